/*
 * Captures every argument of SurfaceContent.render and replays that call when invoked with a
 * composer, so the surface can be recomposed on its own. The numeric second argument is unboxed
 * but ignored, and the captured integerFlag drives the changed bits instead.
 */
package app.ui.flow;

public final class SurfaceContentLambda extends lambdas.BaseLambda implements functions.TwoArgFunction {
    public final float elevation;
    public final int integerFlag;
    public final ui.UiModifier modifier;
    public final functions.TwoArgFunction previewContent;
    public final boolean isEnabled;
    public final functions.TwoArgFunction contentComposable;
    public final functions.TwoArgFunction chatPreview;
    public final functions.ThreeArgFunction onAnimationEnd;
    public final functions.TwoArgFunction callbackAction;
    public final arrangement.InnerPadding padding;

    /**
     * Stores each argument unchecked into its own field, in the same order that render later takes
     * them, so the two lists must stay aligned.
     */
    public SurfaceContentLambda(ui.UiModifier arg1, functions.TwoArgFunction arg2, functions.TwoArgFunction arg3, functions.ThreeArgFunction arg4,
            functions.TwoArgFunction arg5, functions.TwoArgFunction arg6, boolean arg7,
            float arg8, arrangement.InnerPadding arg9, int arg10) {
        super(2);
        modifier = arg1;
        previewContent = arg2;
        contentComposable = arg3;
        onAnimationEnd = arg4;
        this.callbackAction = arg5;
        this.chatPreview = arg6;
        isEnabled = arg7;
        elevation = arg8;
        padding = arg9;
        integerFlag = arg10;
    }

    @Override
    public final Object invoke(Object icon, Object title) {
        runtime.ComposeContext composer = (runtime.ComposeContext) icon;
        ((Number) title).intValue();

        // Bit 0 is forced on before updateChangedFlags, so a captured flag of 48 goes in as 49.
        int finalFlag = helpers.ComposeHelpers.updateChangedFlags(integerFlag | 1);
        SurfaceContent.render(
                modifier,
                previewContent,
                contentComposable,
                onAnimationEnd,
                callbackAction,
                chatPreview,
                isEnabled,
                elevation,
                padding,
                composer,
                finalFlag
        );

        return core.UnitValue.INSTANCE;
    }
}
