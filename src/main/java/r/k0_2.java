/*
 * Three states, PreEnter, Visible and PostExit, whose ordinals follow declaration order.
 */
package r;

public enum k0_2 {
    PreEnter,
    Visible,
    PostExit;

    k0_2() {
    }
}
