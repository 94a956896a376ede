/*
 * Semantics or sheet-moving callback whose behaviour is fixed by which constructor built it. The
 * (sheetState, scope) constructor sets kind 0 and the (scope, sheetState) constructor sets kind 1;
 * the argument order alone picks the branch. Kind 0 configures actions only while the sheet is
 * visible. Kind 1 hands the move off to a launched coroutine and returns at once.
 */
package app.ui.flow;

import checks.KotlinChecks;
import common.CommonFunctions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import semantics.AccessibilityAction;
import semantics.SemanticsActions;
import semantics.SemanticsConfig;
import semantics.SemanticsKey;
import semantics.SemanticsProperties;
import semantics.SemanticsReceiver;

/**
 * Kind 0 adds the sheet's accessibility actions, kind 1 moves the sheet to a target value.
 */
public final class SheetStateListener extends Lambda implements Function1 {
    /**
     * Only 0 or 1 is ever stored; any value other than 0 falls into the default branch.
     */
    public final int kind;
    public final SheetState sheetState;
    public final CoroutineScope scope;

    /**
     * Argument order (state first) selects kind 0, the semantics branch.
     */
    public SheetStateListener(SheetState sheetState, CoroutineScope scope) {
        super(1);
        kind = 0;
        this.sheetState = sheetState;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = this.scope;
        int kind = this.kind;
        SheetState sheetState = this.sheetState;
        switch (kind) {
            case 0:
                {
                    SemanticsReceiver receiver = (SemanticsReceiver) obj;
                    KotlinChecks.checkNotNullParameter(receiver, "$this$semantics");
                    // A hidden sheet gets no actions at all, not even dismiss.
                    if (sheetState.isVisible()) {
                        // Each SheetAction shares the same sheet and scope but carries its own
                        // code: 1 for dismiss, 2 for the expand key and 3 for the collapse key.
                        SemanticsProperties.dismiss(receiver, new SheetAction(sheetState, scope, 1));
                        SwipeState swipeState = sheetState.swipeState;
                        Object current = swipeState.getCurrentValue();
                        SheetValue halfExpanded = SheetValue.HalfExpanded;
                        // When the sheet sits at HalfExpanded, only expand is offered.
                        if (current == halfExpanded) {
                            SheetAction action = new SheetAction(sheetState, scope, 2);
                            SemanticsKey expand = SemanticsActions.expand;
                            AccessibilityAction accessibilityAction = new AccessibilityAction(null, action);
                            ((SemanticsConfig) receiver).set(expand, accessibilityAction);
                        } else if (swipeState.getAnchors().containsKey(halfExpanded)) {
                            SheetAction action = new SheetAction(sheetState, scope, 3);
                            SemanticsKey collapse = SemanticsActions.collapse;
                            AccessibilityAction accessibilityAction = new AccessibilityAction(null, action);
                            ((SemanticsConfig) receiver).set(collapse, accessibilityAction);
                        }
                    }
                    return unit;
                }
            default:
                {
                    SheetValue target = (SheetValue) obj;
                    KotlinChecks.checkNotNullParameter(target, "target");
                    // The move runs in the launched coroutine, so Unit is returned before the
                    // sheet reaches the target.
                    CommonFunctions.launch(scope, null, 0, new SheetMoveTask(sheetState, target, null), 3);
                    return unit;
                }
        }
    }

    /**
     * Argument order (scope first) selects kind 1, the move-to-target branch.
     */
    public SheetStateListener(CoroutineScope scope, SheetState sheetState) {
        super(1);
        kind = 1;
        this.scope = scope;
        this.sheetState = sheetState;
    }
}
