/*
 * Packs up to three objects and two integers into one Function2, so that a composable call can be
 * replayed later by calling invoke with a Composer and an int. invoke forwards to renderContent,
 * which picks the target call by switchId, casts the stored objects to that call's parameter types
 * and adds the Composer plus a flags value built from a stored integer. The constructors differ
 * only in how switchId is set: fixed at 15, fixed at 0, or passed in. Every field is final, so one
 * instance always replays the same call.
 */
package app.render;

import com.stripe.android.financialconnections.domain.PartnerNotice;

import app.state.flows.Density;

import material.PanelState;
import material.Panels;

import layout.SubcomposeState;

import app.broadcast.ActionBarHelper;

import format.StringFormat;

import functions.Function0;

import functions.Function1;

import functions.Function2;

import functions.Function3;

import lambdas.Dialogs;
import lambdas.Lambda;

import ui.Modifier;

import runtime.Composer;

import util.ComposeUtils;
import util.TextRows;

import sections.Sections;

import pages.Pages;

import forms.Forms;

import window.DialogProperties;

import texts.Texts;

import styles.Style;

import buttons.Buttons;

import containers.Containers;

import core.Unit;

public final class ContentLambda extends Lambda implements Function2 {
    /**
     * Branch selector for renderContent: 0 to 7 and 9 to 14 have their own cases, and every other
     * value, 8 included, takes the default Containers.container call.
     */
    public final int switchId;
    /**
     * first, second and third are stored untyped and their meaning depends on switchId; for
     * example, third is a Modifier in cases 1 to 5, a DialogProperties in case 7 and a String in
     * case 9.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * In case 0, paramA is passed as an ordinary argument and paramB feeds the flags; in every
     * other branch, paramA feeds the flags and paramB is passed as the last argument.
     */
    public final int paramA;
    public final int paramB;

    /**
     * Fixes switchId at 15, so this instance always renders through the default branch, with first
     * as a Function2, second as a Function3 and third as a Modifier.
     */
    public ContentLambda(Function2 first, Function3 second, Modifier third, int paramA, int paramB) {
        super(2);
        switchId = 15;
        this.first = first;
        this.second = second;
        this.third = third;
        this.paramA = paramA;
        this.paramB = paramB;
    }

    /**
     * Each branch ORs 1 into the stored flag integer before ComposeUtils.updateChangedFlags, so a
     * stored 6 becomes 7. A stored object of the wrong type for its branch fails with
     * ClassCastException here, not at construction.
     */
    public final void renderContent(Composer composer, int changed) {
        int paramA = this.paramA;
        Object second = this.second;
        int paramB = this.paramB;
        int switchId = this.switchId;
        Object first = this.first;
        Object third = this.third;
        switch (switchId) {
            case 0:
                Density.renderItem(second, paramA, (LazyItemProvider) third, (Function2) first, composer, ComposeUtils.updateChangedFlags(paramB | 1));
                return;
            case 1:
                Panels.panel((Function3) second, (Modifier) third, (Function3) first, composer, ComposeUtils.updateChangedFlags(paramA | 1), this.paramB);
                return;
            case 2:
                // second is passed only to StringFormat.check; the section call itself receives
                // third, first and the flags.
                StringFormat.check(second);
                Sections.section((Modifier) third, (Function3) first, composer, ComposeUtils.updateChangedFlags(paramA | 1), paramB);
                return;
            case 3:
                Sections.stateSection((PanelState) second, (Modifier) third, (Function3) first, composer, ComposeUtils.updateChangedFlags(paramA | 1), this.paramB);
                return;
            case 4:
                androidx.compose.ui.layout.a_2.b((SubcomposeState) second, (Modifier) third, (Function2) first, composer, ComposeUtils.updateChangedFlags(paramA | 1), this.paramB);
                return;
            case 5:
                Pages.contentPage((Function3) second, (Modifier) third, (Function1) first, composer, ComposeUtils.updateChangedFlags(paramA | 1), this.paramB);
                return;
            case 6:
                Forms.form((Function1) second, (Modifier) third, (Function1) first, composer, ComposeUtils.updateChangedFlags(paramA | 1), this.paramB);
                return;
            case 7:
                Dialogs.dialog((Function0) second, (DialogProperties) third, (Function2) first, composer, ComposeUtils.updateChangedFlags(paramA | 1), this.paramB);
                return;
            case 9:
                Texts.textBlock((String) second, (String) third, (String) first, composer, ComposeUtils.updateChangedFlags(paramA | 1), this.paramB);
                return;
            case 10:
                TextRows.textRow((Modifier) second, (String) third, (String) first, composer, ComposeUtils.updateChangedFlags(paramA | 1), this.paramB);
                return;
            case 11:
                Sections.noticeSection((Modifier) second, (PartnerNotice) third, (Function1) first, composer, ComposeUtils.updateChangedFlags(paramA | 1), this.paramB);
                return;
            case 12:
                ActionBarHelper.title((String) second, (Modifier) third, (Style) first, composer, ComposeUtils.updateChangedFlags(paramA | 1), this.paramB);
                return;
            case 13:
                Buttons.button((String) second, (Function0) third, (Modifier) first, composer, ComposeUtils.updateChangedFlags(paramA | 1), this.paramB);
                return;
            case 14:
                Pages.pollingPage((com.stripe.android.paymentsheet.paymentdatacollection.polling.o_2) second, (Function0) third, (Modifier) first, composer, ComposeUtils.updateChangedFlags(paramA | 1), this.paramB);
                return;
            default:
                Containers.container((Function2) first, (Function3) second, (Modifier) third, composer, ComposeUtils.updateChangedFlags(paramA | 1), this.paramB);
        }
    }

    /**
     * Every case makes the same call: the first argument must be a Composer and the second a
     * Number, whose int value is passed on, and the result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        Unit result = Unit.INSTANCE;
        switch (this.switchId) {
            case 0: renderContent((Composer) o, ((Number) o1).intValue()); return result;
            case 1: renderContent((Composer) o, ((Number) o1).intValue()); return result;
            case 2: renderContent((Composer) o, ((Number) o1).intValue()); return result;
            case 3: renderContent((Composer) o, ((Number) o1).intValue()); return result;
            case 4: renderContent((Composer) o, ((Number) o1).intValue()); return result;
            case 5: renderContent((Composer) o, ((Number) o1).intValue()); return result;
            case 6: renderContent((Composer) o, ((Number) o1).intValue()); return result;
            case 7: renderContent((Composer) o, ((Number) o1).intValue()); return result;
            case 9: renderContent((Composer) o, ((Number) o1).intValue()); return result;
            case 10: renderContent((Composer) o, ((Number) o1).intValue()); return result;
            case 11: renderContent((Composer) o, ((Number) o1).intValue()); return result;
            case 12: renderContent((Composer) o, ((Number) o1).intValue()); return result;
            case 13: renderContent((Composer) o, ((Number) o1).intValue()); return result;
            case 14: renderContent((Composer) o, ((Number) o1).intValue()); return result;
            default: renderContent((Composer) o, ((Number) o1).intValue()); return result;
        }
    }

    /**
     * Fixes switchId at 0, the Density.renderItem branch, where paramA travels as an argument
     * rather than as flags.
     */
    public ContentLambda(Object second, int paramA, LazyItemProvider third, Function2 first, int paramB) {
        super(2);
        switchId = 0;
        this.second = second;
        this.paramA = paramA;
        this.third = third;
        this.first = first;
        this.paramB = paramB;
    }

    /**
     * The caller supplies switchId and must pass objects matching that branch's casts; note the
     * parameter order second, third, first.
     */
    public ContentLambda(Object second, Object third, Object first, int paramA, int paramB, int switchId) {
        super(2);
        this.switchId = switchId;
        this.second = second;
        this.third = third;
        this.first = first;
        this.paramA = paramA;
        this.paramB = paramB;
    }
}
