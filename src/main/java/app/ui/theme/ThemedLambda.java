/*
 * Restartable composable block shared by three call shapes, chosen by the constructor used and
 * recorded in arity. Arity 0 calls widgets.Controls.button again. Arity 1 builds a focus-, key-
 * and semantics-aware modifier for one form field and renders it through FormFields.inputField.
 * Arity 2 calls inputField again with the captured values directly. The nine captured values sit
 * in generic slots whose names follow the first constructor, so what each slot means depends on
 * arity. invoke unboxes the Composer and the changed int and hands both to render, which copies
 * the slots into locals and branches on arity.
 */
package app.ui.theme;

import form.FieldFocusListener;
import form.FieldOptions;
import form.FormState;

import input.FieldKeyHandler;

import slots.Slots;

import runtime.ComposerImpl;
import runtime.State;

import helpers.ComposeSupport;

import lang.Unit;

import layout.SizeModifiers;

public final class ThemedLambda extends lambda.Lambda implements functions.Function2 {
    public final Object subject;
    /**
     * In arity 1, modifierArg holds the field State, styleArg the FocusHandle and focusArg the
     * FocusController. In arity 2, subject holds the text, styleArg the FormState and modifierArg
     * the real Modifier.
     */
    public final Object modifierArg;
    public final int extraArg;
    public final boolean enabledArg;
    public final Object styleArg;
    public final int indexArg;
    public final Object focusArg;
    public final Object contentArg;
    public final boolean flagArg;
    /**
     * Selects the branch in render. It is final, so a given instance always renders the same way.
     */
    public final int arity;

    /**
     * Arity 0: the slots map straight onto Controls.button's arguments, with padding stored in
     * focusArg and changed in indexArg.
     */
    public ThemedLambda(functions.Function0 onClick, ui.Modifier modifier, style.ButtonStyle buttonStyle, sizing.ButtonSizing padding, boolean instant, boolean haptic, functions.Function3 content, int changed, int defaults) {
        super(2);
        this.arity = 0;
        this.subject = onClick;
        this.modifierArg = modifier;
        this.styleArg = buttonStyle;
        this.focusArg = padding;
        this.enabledArg = instant;
        this.flagArg = haptic;
        this.contentArg = content;
        this.indexArg = changed;
        this.extraArg = defaults;
    }

    /**
     * Arity 1: index must name a text flow in the form model. flags ends up in extraArg and feeds
     * the bit-shuffled mask passed to inputField.
     */
    public ThemedLambda(FormState formState, int index, State fieldState, boolean enabled, focus.FocusHandle focusHandle, focus.FocusController focusController, boolean flag, FieldOptions options, int flags) {
        super(2);
        this.arity = 1;
        this.subject = formState;
        this.indexArg = index;
        this.modifierArg = fieldState;
        this.enabledArg = enabled;
        this.styleArg = focusHandle;
        this.focusArg = focusController;
        this.flagArg = flag;
        this.contentArg = options;
        this.extraArg = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        // All three cases call render the same way; the real branch on arity happens inside
        // render.
        switch (this.arity) {
            case 0:
                render((runtime.Composer) p1, ((Number) p2).intValue());
                return unit;
            case 1:
                render((runtime.Composer) p1, ((Number) p2).intValue());
                return unit;
            default:
                render((runtime.Composer) p1, ((Number) p2).intValue());
                return unit;
        }
    }

    public final void render(runtime.Composer composer, int changed) {
        int index = this.indexArg;
        int extra = this.extraArg;
        Object contentValue = this.contentArg;
        Object focusValue = this.focusArg;
        Object styleValue = this.styleArg;
        Object modifierValue = this.modifierArg;
        Object subjectValue = this.subject;
        switch (this.arity) {
            case 0: {
                // The stored changed mask is forwarded with bit 0 set, and extra passes through
                // unchanged.
                widgets.Controls.button((functions.Function0) subjectValue, (ui.Modifier) modifierValue, (style.ButtonStyle) styleValue, (sizing.ButtonSizing) focusValue, this.enabledArg, this.flagArg, (functions.Function3) contentValue, composer, ComposeSupport.updateChangedFlags(index | 1), extra);
                break;
            }
            case 1: {
                // The body is skipped only when changed & 0xB equals 2 and the composer reports it
                // is skipping. For example, changed 2 gives 2 and may skip, changed 6 gives 2 and
                // may skip, and changed 3 gives 3 and always runs.
                if ((changed & 0xB) == 2) {
                    ComposerImpl skippingComposer = (ComposerImpl) composer;
                    if (skippingComposer.isSkipping()) {
                        skippingComposer.skipToGroupEnd();
                        return;
                    }
                }
                // Input field bound to the form's text flow at this index.
                FormState formState = (FormState) subjectValue;
                // Subscribes to the form's text flow at index, with an empty initial value until
                // the flow emits. Each new value recomposes this block.
                State text = ComposeSupport.collectAsState((kotlinx.coroutines.flow.f_2) formState.model.textFlows.get(index), "", null, composer, 2);
                ui.Modifier sized = SizeModifiers.sized(ui.EmptyModifier.INSTANCE, 56);
                State fieldState = (State) modifierValue;
                Integer boxedIndex = index;
                boolean enabled = this.enabledArg;
                Boolean boxedEnabled = enabled;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceableGroup(1618982084);
                boolean stateChanged = composerImpl.changed(fieldState);
                // Uses | rather than || so that every changed() call runs and records its argument
                // in the slot table. Short-circuiting would leave the later comparisons stale on
                // the next recomposition.
                boolean invalid = composerImpl.changed(boxedIndex) | stateChanged | composerImpl.changed(boxedEnabled);
                Object focusListener = composerImpl.rememberedValue();
                sentinel.Sentinel empty = Slots.EMPTY;
                // The listener is rebuilt only when fieldState, index or enabled changed, or on
                // first composition, when the remembered slot still holds Slots.EMPTY. Otherwise
                // the same FieldFocusListener is reused.
                if (invalid || focusListener == empty) {
                    focusListener = new FieldFocusListener(index, enabled, fieldState);
                    composerImpl.updateRememberedValue(focusListener);
                }
                composerImpl.end(false);
                focus.FocusController focusController;
                // Applies the focus listener to the sized modifier, then attaches a key handler
                // that receives index, the FocusController, the form and the collected text State.
                ui.Modifier withKeys = util.ComposeExtensions.handleKeys(androidx.compose.ui.focus.a_2.u(sized, (functions.Function1) focusListener),
                        new FieldKeyHandler(index, focusController = (focus.FocusController) focusValue, formState, text));
                Integer boxedIndexAgain = index;
                composerImpl.startReplaceableGroup(1157296644);
                boolean indexChanged = composerImpl.changed(boxedIndexAgain);
                Object semanticsBlock = composerImpl.rememberedValue();
                // Same remember pattern, keyed only on index, producing the semantics block.
                if (indexChanged || semanticsBlock == empty) {
                    semanticsBlock = new lambdas.IndexSemantics(index, 10);
                    composerImpl.updateRememberedValue(semanticsBlock);
                }
                composerImpl.end(false);
                ui.Modifier withSemantics = util.ComposeExtensions.semantics(withKeys, false, (functions.Function1) semanticsBlock);
                // Only the first field requests focus.
                ui.Modifier fieldModifier = index == 0 ? androidx.compose.ui.focus.a_2.k(withSemantics, (focus.FocusHandle) styleValue) : withSemantics;
                fields.FormFields.inputField((String) text.getValue(), this.enabledArg, formState, this.indexArg, focusController, fieldModifier, this.flagArg, (FieldOptions) contentValue, composerImpl,
                        extra << 18 & 0x380000 | 0x8200 | extra << 12 & 0x1c00000);
                break;
            }
            default: {
                // Replays the captured call in inputField's parameter order: styleArg supplies the
                // FormState and modifierArg the Modifier, and extra is forwarded with bit 0 set.
                fields.FormFields.inputField((String) subjectValue, this.enabledArg, (FormState) styleValue, index, (focus.FocusController) focusValue, (ui.Modifier) modifierValue, this.flagArg, (FieldOptions) contentValue, composer, ComposeSupport.updateChangedFlags(extra | 1));
            }
        }
    }

    /**
     * Arity 2: replays an inputField call; changed is stored in extraArg.
     */
    public ThemedLambda(String text, boolean enabled, FormState formState, int index, focus.FocusController focusController, ui.Modifier modifier, boolean error, FieldOptions options, int changed) {
        super(2);
        this.arity = 2;
        this.subject = text;
        this.enabledArg = enabled;
        this.styleArg = formState;
        this.indexArg = index;
        this.focusArg = focusController;
        this.modifierArg = modifier;
        this.flagArg = error;
        this.contentArg = options;
        this.extraArg = changed;
    }
}
