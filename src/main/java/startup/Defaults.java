/*
 * Holds one shared constant, a boxed Boolean false.
 */
package startup;

public abstract class Defaults {
    public static final Boolean FALSE_FLAG = Boolean.FALSE;
}
