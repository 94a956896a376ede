/*
 * Holds one of two callbacks, picked by variant, that share the same captured message, leading,
 * trailing and action slots plus maxLines, clickEnabled, onLayout and a changed mask. Variant 0 is
 * a subcompose measure block: it sizes itself to the incoming maximum constraints and leaves
 * placement to SubcomposeMeasureLambda. Variant 1 replays SlotContent.render with the captured
 * arguments. The constructor fixes the variant, and the two constructors take their arguments in
 * different orders.
 */
package app.ui.flow;

public final class AnimatedContentLambda extends lambdas.BaseLambda implements functions.TwoArgFunction {
    public final int variant;
    public final functions.TwoArgFunction message;
    public final functions.TwoArgFunction trailingContent;
    public final functions.TwoArgFunction leadingContent;
    public final boolean clickEnabled;
    public final int maxLines;
    public final functions.TwoArgFunction actionContent;
    public final functions.ThreeArgFunction onLayout;
    public final int changedMask;

    /**
     * Builds variant 0, the measure callback. Its parameter order differs from the variant 1
     * constructor below, so swapping calls would assign the wrong fields.
     */
    public AnimatedContentLambda(functions.TwoArgFunction arg1, functions.TwoArgFunction arg2, functions.TwoArgFunction arg3, int arg4, boolean arg5,
            functions.TwoArgFunction arg6, int arg7, functions.ThreeArgFunction arg8) {
        super(2);
        variant = 0;
        message = arg1;
        trailingContent = arg2;
        leadingContent = arg3;
        maxLines = arg4;
        clickEnabled = arg5;
        actionContent = arg6;
        changedMask = arg7;
        onLayout = arg8;
    }

    public AnimatedContentLambda(boolean arg1, int arg2, functions.TwoArgFunction arg3, functions.ThreeArgFunction arg4,
            functions.TwoArgFunction arg5, functions.TwoArgFunction arg6, functions.TwoArgFunction arg7,
            int arg8) {
        super(2);
        variant = 1;
        clickEnabled = arg1;
        maxLines = arg2;
        message = arg3;
        onLayout = arg4;
        trailingContent = arg5;
        leadingContent = arg6;
        actionContent = arg7;
        changedMask = arg8;
    }

    @Override
    public final Object invoke(Object contentSpec, Object eventSink) {
        switch (variant) {
            case 0: { // Layout logic with constraints
                measure.SubcomposeContext scope = (measure.SubcomposeContext) contentSpec;
                // The second argument arrives boxed as SizeConstraints, and its packed long value
                // is unwrapped once for the helpers below.
                long constraint = ((dimension.SizeConstraints) eventSink).value;
                support.KotlinChecks.checkParameter(scope, "$this$SubcomposeLayout");
                int maxWidth = dimension.SizeConstraints.maxWidthOf(constraint);
                int maxHeight = dimension.SizeConstraints.maxHeightOf(constraint);
                // minConstraint is derived from the incoming constraint by copyWithDefaults and
                // goes to the measure block beside the two maximum bounds.
                long minConstraint = dimension.SizeConstraints.copyWithDefaults(constraint, 0, 0, 0, 0, 10);

                SubcomposeMeasureLambda measureLambda = new SubcomposeMeasureLambda(
                        scope, message, trailingContent, leadingContent,
                        maxLines, maxWidth, clickEnabled,
                        maxHeight, minConstraint, actionContent, changedMask,
                        onLayout
                );

                // The layout always reports maxWidth by maxHeight with no alignment lines, and
                // measuring and placing the slots happens inside measureLambda.
                return scope.layout(maxWidth, maxHeight, collections.EmptyMapping.INSTANCE, measureLambda);
            }

            // Any variant other than 0 lands here. The boxed int argument is unboxed but not used,
            // and the captured changedMask drives the changed bits instead.
            default: { // UI composition with composer and bitmask
                runtime.ComposeContext composer = (runtime.ComposeContext) contentSpec;
                ((Number) eventSink).intValue();

                // Bit 0 is forced on before updateChangedFlags, so a captured mask of 6 goes in as
                // 7.
                int newMask = changedMask | 1;
                int overrideFlag = helpers.ComposeHelpers.updateChangedFlags(newMask);

                SlotContent.render(
                        clickEnabled, maxLines, message,
                        onLayout, trailingContent, leadingContent,
                        actionContent, composer, overrideFlag
                );

                return core.UnitValue.INSTANCE;
            }
        }
    }
}
