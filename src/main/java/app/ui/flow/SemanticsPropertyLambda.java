/*
 * Thirty shared static instances cover density conversion, state savers, intrinsic size queries,
 * composable bodies that only run a skip check, layout node property setters, matrix handling and
 * semantics merge rules. Bodies shared by several kinds live in intrinsicSize, skipIfPossible and
 * mergeUnsupported, and invoke forwards those kinds to them. Arguments arrive as Object and are
 * cast per kind, so passing the wrong types to an instance fails with a ClassCastException at call
 * time.
 */
package app.ui.flow;

import android.graphics.Matrix;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

// Several small two-argument lambdas share this class; kind selects the body.
public final class SemanticsPropertyLambda extends lambdas.BaseLambda implements functions.TwoArgFunction {
    /**
     * Each constant fixes one kind number that invoke and the helpers switch on, so a constant and
     * its branch must stay in step.
     */
    public static final SemanticsPropertyLambda ToDpLambda = new SemanticsPropertyLambda(0);
    public static final SemanticsPropertyLambda SaverRestoreLambda = new SemanticsPropertyLambda(1);
    public static final SemanticsPropertyLambda IntrinsicMinWidthLambda = new SemanticsPropertyLambda(2);
    public static final SemanticsPropertyLambda IntrinsicMaxWidthLambda = new SemanticsPropertyLambda(3);
    public static final SemanticsPropertyLambda IntrinsicMinHeightLambda = new SemanticsPropertyLambda(4);
    public static final SemanticsPropertyLambda IntrinsicMaxHeightLambda = new SemanticsPropertyLambda(5);
    public static final SemanticsPropertyLambda IntrinsicMinWidthAltLambda = new SemanticsPropertyLambda(6);
    public static final SemanticsPropertyLambda IntrinsicMaxWidthAltLambda = new SemanticsPropertyLambda(7);
    public static final SemanticsPropertyLambda IntrinsicMinHeightAltLambda = new SemanticsPropertyLambda(8);
    public static final SemanticsPropertyLambda IntrinsicMaxHeightAltLambda = new SemanticsPropertyLambda(9);
    public static final SemanticsPropertyLambda DrawBackgroundLambda = new SemanticsPropertyLambda(10);
    public static final SemanticsPropertyLambda DrawForegroundLambda = new SemanticsPropertyLambda(11);
    public static final SemanticsPropertyLambda SaverMapLambda = new SemanticsPropertyLambda(12);
    public static final SemanticsPropertyLambda SaverValueLambda = new SemanticsPropertyLambda(13);
    public static final SemanticsPropertyLambda JoinToStringLambda = new SemanticsPropertyLambda(14);
    public static final SemanticsPropertyLambda DrawSkipLambda = new SemanticsPropertyLambda(15);
    public static final SemanticsPropertyLambda SetDelegateLambda = new SemanticsPropertyLambda(16);
    public static final SemanticsPropertyLambda SetLayoutLambda = new SemanticsPropertyLambda(17);
    public static final SemanticsPropertyLambda SetModifierLambda = new SemanticsPropertyLambda(18);
    public static final SemanticsPropertyLambda SetModifierAltLambda = new SemanticsPropertyLambda(19);
    public static final SemanticsPropertyLambda SetSemanticsLambda = new SemanticsPropertyLambda(20);
    public static final SemanticsPropertyLambda SetMatrixLambda = new SemanticsPropertyLambda(21);
    public static final SemanticsPropertyLambda SetRenderMatrixLambda = new SemanticsPropertyLambda(22);
    public static final SemanticsPropertyLambda ChildListLambda = new SemanticsPropertyLambda(23);
    public static final SemanticsPropertyLambda MergeDialogLambda = new SemanticsPropertyLambda(24);
    public static final SemanticsPropertyLambda MergePopupLambda = new SemanticsPropertyLambda(25);
    public static final SemanticsPropertyLambda MergeClickLambda = new SemanticsPropertyLambda(26);
    public static final SemanticsPropertyLambda MergeTitleLambda = new SemanticsPropertyLambda(27);
    public static final SemanticsPropertyLambda MergeFallbackLambda = new SemanticsPropertyLambda(28);
    public static final SemanticsPropertyLambda MergeDefaultLambda = new SemanticsPropertyLambda(29);

    /**
     * Values 0 to 29 match the static instances, and any other value falls into the default branch
     * of invoke.
     */
    public final int kind;

    public SemanticsPropertyLambda(int kind) {
        super(2);
        this.kind = kind;
    }

    /**
     * Serves kinds 2 to 9. Kinds 2 and 6 ask for min width, 3 and 7 for max width, 4 and 8 for min
     * height, and 9 or any other kind for max height, each against parentSize after a null check.
     * Kinds 6 to 9 behave exactly like 2 to 5.
     */
    public final Integer intrinsicSize(measure.IntrinsicSizeSource intrinsicMeasurable, int parentSize) {
        switch (kind) {
            case 2: support.KotlinChecks.checkParameter(intrinsicMeasurable, "intrinsicMeasurable"); return intrinsicMeasurable.minIntrinsicWidth(parentSize);
            case 3: support.KotlinChecks.checkParameter(intrinsicMeasurable, "intrinsicMeasurable"); return intrinsicMeasurable.maxIntrinsicWidth(parentSize);
            case 4: support.KotlinChecks.checkParameter(intrinsicMeasurable, "intrinsicMeasurable"); return intrinsicMeasurable.minIntrinsicHeight(parentSize);
            case 5: support.KotlinChecks.checkParameter(intrinsicMeasurable, "intrinsicMeasurable"); return intrinsicMeasurable.maxIntrinsicHeight(parentSize);
            case 6: support.KotlinChecks.checkParameter(intrinsicMeasurable, "intrinsicMeasurable"); return intrinsicMeasurable.minIntrinsicWidth(parentSize);
            case 7: support.KotlinChecks.checkParameter(intrinsicMeasurable, "intrinsicMeasurable"); return intrinsicMeasurable.maxIntrinsicWidth(parentSize);
            case 8: support.KotlinChecks.checkParameter(intrinsicMeasurable, "intrinsicMeasurable"); return intrinsicMeasurable.minIntrinsicHeight(parentSize);
            default: support.KotlinChecks.checkParameter(intrinsicMeasurable, "intrinsicMeasurable"); return intrinsicMeasurable.maxIntrinsicHeight(parentSize);
        }
    }

    
    /**
     * Both branches apply the same test: skip only when changed masked with 11 is exactly 2 and
     * the composer is skipping. A changed value of 2 or 6 qualifies, while 3 or 10 does not.
     */
    public final void skipIfPossible(runtime.ComposeContext composer, int changed) {
        if (kind == 10 || kind == 11 || kind == 15) {
            if ((changed & 11) == 2) {
                runtime.ComposeContextImpl composerImpl = (runtime.ComposeContextImpl) composer;
                if (composerImpl.isSkipping()) {
                    composerImpl.skipToGroupEnd();
                }
            }
        } else {
            if ((changed & 11) == 2) {
                runtime.ComposeContextImpl composerImpl = (runtime.ComposeContextImpl) composer;
                if (composerImpl.isSkipping()) {
                    composerImpl.skipToGroupEnd();
                }
            }
        }
    }

    /**
     * Serves kinds 25 to 27 and checks only the child value for null. Kind 25 then returns
     * normally, kind 26 throws with the IsDialog message, and any other kind throws with the
     * IsPopup message.
     */
    public final void mergeUnsupported(core.UnitValue parentValue, core.UnitValue childValue) {
        if (kind == 25) {
            support.KotlinChecks.checkParameter(childValue, "<anonymous parameter 1>");
        } else if (kind == 26) {
            support.KotlinChecks.checkParameter(childValue, "<anonymous parameter 1>");
            throw new IllegalStateException("merge function called on unmergeable property IsDialog. A dialog should not be a child of a clickable/focusable node.");
        } else {
            support.KotlinChecks.checkParameter(childValue, "<anonymous parameter 1>");
            throw new IllegalStateException("merge function called on unmergeable property IsPopup. A popup should not be a child of a clickable/focusable node.");
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        core.UnitValue unitResult = core.UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                dimension.DensityScope $this$null = (dimension.DensityScope) p1;
                ((Number) p2).floatValue();
                // Converts the fixed value 56 through the density scope, and the numeric second
                // argument is unboxed and dropped.
                support.KotlinChecks.checkParameter($this$null, "$this$null");
                return $this$null.toDp(56);
            }
            case 1: {
                saveable.SaverContext saverScope = (saveable.SaverContext) p1;
                SheetVisibilityState itState = (SheetVisibilityState) p2;
                support.KotlinChecks.checkParameter(saverScope, "$this$Saver");
                support.KotlinChecks.checkParameter(itState, "it");
                // The sheet saver keeps only the swipe state's current value, cast to
                // SheetVisibility, as the saved form.
                return (SheetVisibility) itState.swipeState.currentValue();
            }
            case 2:
                // Kinds 2 to 9 unbox the second argument as the size bound and delegate to
                // intrinsicSize, which switches on kind again.
                return intrinsicSize((measure.IntrinsicSizeSource) p1, ((Number) p2).intValue());
            case 3:
                return intrinsicSize((measure.IntrinsicSizeSource) p1, ((Number) p2).intValue());
            case 4:
                return intrinsicSize((measure.IntrinsicSizeSource) p1, ((Number) p2).intValue());
            case 5:
                return intrinsicSize((measure.IntrinsicSizeSource) p1, ((Number) p2).intValue());
            case 6:
                return intrinsicSize((measure.IntrinsicSizeSource) p1, ((Number) p2).intValue());
            case 7:
                return intrinsicSize((measure.IntrinsicSizeSource) p1, ((Number) p2).intValue());
            case 8:
                return intrinsicSize((measure.IntrinsicSizeSource) p1, ((Number) p2).intValue());
            case 9:
                return intrinsicSize((measure.IntrinsicSizeSource) p1, ((Number) p2).intValue());
            case 10:
                // Kinds 10, 11, 15 and 21 only run the skip check and return Unit.
                skipIfPossible((runtime.ComposeContext) p1, ((Number) p2).intValue());
                return unitResult;
            case 11:
                skipIfPossible((runtime.ComposeContext) p1, ((Number) p2).intValue());
                return unitResult;
            case 12: {
                saveable.SaverContext saverScope = (saveable.SaverContext) p1;
                saveable.SaveableRegistry itSaver = (saveable.SaveableRegistry) p2;
                support.KotlinChecks.checkParameter(saverScope, "$this$Saver");
                support.KotlinChecks.checkParameter(itSaver, "it");
                // The saver starts from toMutableMap of the restored values, then gives that map
                // to saveInto of every registered entry.
                Map<String, List<Object>> result = maps.MapCopies.toMutableMap(itSaver.restoredValues);
                for (saveable.SaveableEntry entry : (Collection<saveable.SaveableEntry>) itSaver.valueProviders.values()) {
                    entry.saveInto(result);
                }
                // An empty result is reported as null rather than an empty map. For example, no
                // restored values and entries that add nothing give null.
                return result.isEmpty() ? null : result;
            }

            case 13: {
                saveable.SaverContext saverScope = (saveable.SaverContext) p1;
                support.KotlinChecks.checkParameter(saverScope, "$this$Saver");
                // Identity saver that returns the value as given once the scope passes its null
                // check.
                return p2;
            }
            case 14: {
                String accumulator = (String) p1;
                ui.ModifierElement element = (ui.ModifierElement) p2;
                support.KotlinChecks.checkParameter(accumulator, "acc");
                support.KotlinChecks.checkParameter(element, "element");
                // Joins element strings with ", ": from an empty accumulator, elements A then B
                // give "A" and then "A, B".
                boolean isEmpty = accumulator.length() == 0;
                return isEmpty ? element.toString() : accumulator + ", " + element;
            }
            case 15:
                skipIfPossible((runtime.ComposeContext) p1, ((Number) p2).intValue());
                return unitResult;
            case 16: {
                node.UiNode composeNode = (node.UiNode) p1;
                dimension.DensityScope newDensityParam = (dimension.DensityScope) p2;
                support.KotlinChecks.checkParameter(composeNode, "$this$null");
                support.KotlinChecks.checkParameter(newDensityParam, "it");
                node.LayoutNodeImpl nodeImpl = (node.LayoutNodeImpl) composeNode;
                // Density is set without comparing it to the current value.
                nodeImpl.setDensity(newDensityParam);
                return unitResult;
            }

            case 17: {
                node.UiNode composeNode = (node.UiNode) p1;
                dimension.LayoutDir newLayoutDirectionParam = (dimension.LayoutDir) p2;
                support.KotlinChecks.checkParameter(composeNode, "$this$null");
                support.KotlinChecks.checkParameter(newLayoutDirectionParam, "it");
                node.LayoutNodeImpl nodeImpl = (node.LayoutNodeImpl) composeNode;
                // Only a real change of direction does any work: the node remeasures, its parent
                // relayouts if there is one, and its layers are invalidated. Passing the current
                // direction again does nothing.
                if (nodeImpl.layoutDirection != newLayoutDirectionParam) {
                    nodeImpl.layoutDirection = newLayoutDirectionParam;
                    nodeImpl.requestRemeasure();
                    node.LayoutNodeImpl parentNode = nodeImpl.getParentNode();
                    if (parentNode != null) {
                        parentNode.requestRelayout();
                    }
                    nodeImpl.invalidateLayers();
                }
                return unitResult;
            }

            case 18: {
                node.UiNode composeNode = (node.UiNode) p1;
                measure.MeasureRule measurePolicyParam = (measure.MeasureRule) p2;
                // Both the node and the measure rule must be non-null before setMeasurePolicy is
                // called.
                support.KotlinChecks.checkParameter(composeNode, "$this$null");
                support.KotlinChecks.checkParameter(measurePolicyParam, "it");
                ((node.LayoutNodeImpl) composeNode).setMeasurePolicy(measurePolicyParam);
                return unitResult;
            }

            case 19: {
                node.UiNode composeNode = (node.UiNode) p1;
                ui.UiModifier newModifierParam = (ui.UiModifier) p2;
                support.KotlinChecks.checkParameter(composeNode, "$this$null");
                support.KotlinChecks.checkParameter(newModifierParam, "it");
                ((node.LayoutNodeImpl) composeNode).setModifier(newModifierParam);
                return unitResult;
            }

            case 20: {
                node.UiNode composeNode = (node.UiNode) p1;
                androidx.compose.ui.platform.n2_2 ownerParam = (androidx.compose.ui.platform.n2_2) p2;
                // Unlike the setters above, this one assigns the n2_2 value directly to the node's
                // field.
                support.KotlinChecks.checkParameter(composeNode, "$this$null");
                support.KotlinChecks.checkParameter(ownerParam, "it");
                ((node.LayoutNodeImpl) composeNode).viewConfiguration = ownerParam;
                return unitResult;
            }

            case 21:
                skipIfPossible((runtime.ComposeContext) p1, ((Number) p2).intValue());
                return unitResult;
            case 22: {
                androidx.compose.ui.platform.i1_2 renderNode = (androidx.compose.ui.platform.i1_2) p1;
                Matrix matrix = (Matrix) p2;
                support.KotlinChecks.checkParameter(renderNode, "rn");
                support.KotlinChecks.checkParameter(matrix, "matrix");
                renderNode.I(matrix);
                return unitResult;
            }

            case 23: {
                View view = (View) p1;
                Matrix matrix = (Matrix) p2;
                support.KotlinChecks.checkParameter(view, "view");
                support.KotlinChecks.checkParameter(matrix, "matrix");
                // Copies the view's current matrix into the caller's matrix, overwriting its
                // previous contents.
                matrix.set(view.getMatrix());
                return unitResult;
            }

            case 24: {
                List<Object> parentList = (List) p1;
                List<Object> childList = (List) p2;
                support.KotlinChecks.checkParameter(childList, "childValue");
                // When the parent list is null, the child list comes back as is. Otherwise the
                // result is toMutableList of the parent with the child's items appended, so [a]
                // and [b] give [a, b].
                if (parentList != null) {
                    ArrayList merged = collections.ListCopies.toMutableList(parentList);
                    merged.addAll(childList);
                    childList = merged;
                }
                return childList;
            }

            case 25: {
                core.UnitValue parentValue = (core.UnitValue) p1;
                core.UnitValue childValue = (core.UnitValue) p2;
                // mergeUnsupported decides the outcome: kind 25 gets the parent value back, while
                // kinds 26 and 27 throw before this return.
                mergeUnsupported(parentValue, childValue);
                return parentValue;
            }

            case 26: {
                core.UnitValue parentValue = (core.UnitValue) p1;
                core.UnitValue childValue = (core.UnitValue) p2;
                mergeUnsupported(parentValue, childValue);
                return parentValue;
            }

            case 27: {
                core.UnitValue parentValue = (core.UnitValue) p1;
                core.UnitValue childValue = (core.UnitValue) p2;
                mergeUnsupported(parentValue, childValue);
                return parentValue;
            }

            case 28: {
                String parentStr = (String) p1;
                String childStr = (String) p2;
                // After the null check on the child, this branch always throws.
                support.KotlinChecks.checkParameter(childStr, "<anonymous parameter 1>");
                throw new IllegalStateException("merge function called on unmergeable property PaneTitle.");
            }
            default: {
                // The default merge returns the first argument unchanged, but the second must
                // still be an ActionValue for its cast to succeed.
                semantics.ActionValue $this$mergeOrAdd = (semantics.ActionValue) p1;
                int paneAction = ((semantics.ActionValue) p2).value;
                return $this$mergeOrAdd;
            }
        }
    }
}
