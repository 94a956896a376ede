/*
 * Packs many unrelated one-argument callbacks into one Func1 class. Each instance stores an
 * integer caseId plus two captured objects, and invoke(Object) switches on caseId to run the
 * matching body. Several cases go through helper methods (applyToggle, reduce, disposableEffect,
 * execSql and configureNavigation) that switch on caseId again. A case number must therefore agree
 * between invoke and its helper, and each helper's default branch serves whichever remaining case
 * reaches it. The casts of value, extra and the argument fix the types each case expects. Many
 * cases return the shared UnitValue; others return a built object, a string, an effect result or a
 * new state.
 */
package app.lambdas;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.airbnb.mvrx.MavericksLifecycleAwareFlowKt$startedChannel$observer$1;
import com.airbnb.mvrx.MavericksState;
import com.renlario.renlario.R;
import com.stripe.android.GooglePayJsonFactory$BillingAddressParameters;
import com.stripe.android.financialconnections.FinancialConnectionsSheetState;
import com.stripe.android.financialconnections.FinancialConnectionsSheetViewModel;
import com.stripe.android.financialconnections.features.accountpicker.AccountPickerState;
import com.stripe.android.financialconnections.features.accountpicker.AccountPickerViewModel;
import com.stripe.android.financialconnections.features.manualentry.ManualEntryState;
import com.stripe.android.financialconnections.features.manualentry.ManualEntryViewModel;
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetActivityResult;
import com.stripe.android.financialconnections.model.n1_2;
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity;
import com.stripe.android.paymentsheet.PaymentSheet$CustomerConfiguration;
import com.stripe.android.stripe3ds2.transaction.ChallengeResult;

import arrays.ArraySequence;

import runtime.EffectResult;
import runtime.EffectScope;
import runtime.StateValue;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import nodes.NodeLayout;
import nodes.NodeOwner;
import nodes.NodeRef;

import statestore.AsyncResult;
import statestore.FailedResult;
import statestore.LoadingResult;
import statestore.StateSnapshot;
import statestore.StateStore;
import statestore.StateViewModel;
import statestore.SuccessResult;
import statestore.UninitializedResult;

import toggles.ToggleController;

import accounts.AccountPayload;
import accounts.ItemKeyLambda;
import accounts.SelectionUpdate;
import adapters.GridSpanLambda;
import adapters.MappingLambda;
import app.ui2.ValueLambda;
import binding.ViewBindingRef;
import challenge.ChallengeCompletion;
import checks.KotlinChecks;
import checks.MessageBuilder;
import composables.ComposableBlock;
import composition.Composables;
import config.StarterConfig;
import context.WorkContext;
import core.Resumable;
import core.UnitValue;
import coroutines.Launcher;
import customers.CustomerRepository;
import effects.DisposeResult;
import forms.FieldResolver;
import functions.Func1;
import functions.Func2;
import googlepay.PayEnvironment;
import googlepay.PayRepository;
import graphs.Hierarchy;
import grid.GridInterval;
import grid.GridScope;
import hosts.AuthHost;
import inject.LazyProvider;
import institutions.GridContent;
import institutions.InstitutionList;
import institutions.PlaceholderKey;
import items.ContentAdapter;
import items.ItemContent;
import jvm.ArityLambda;
import jvm.BooleanHolder;
import jvm.LifecycleScopes;
import jvm.ObjectHolder;
import jvm.TypeLookup;
import keys.ConstantLambda;
import launchers.LauncherRegistry;
import layout.IntervalList;
import logging.DefaultLogger;
import logging.Logger;
import modifiers.ModifierChain;
import nav.HtmlSanitizer;
import navigation.AnimationOptions;
import navigation.BackStackEntry;
import navigation.Destination;
import navigation.DestinationGraph;
import navigation.GraphBuilder;
import navigation.HostControl;
import navigation.NavControl;
import navigation.NavOptionsDsl;
import navigation.NavOptionsSpec;
import navigation.PopUpOptions;
import navigators.NavigatorState;
import popup.PopupView;
import popup.PositionProvider;
import reducers.ErrorReducer;
import reflect.Property1;
import routes.Destinations;
import routes.NavigationCommand;
import routes.SuccessRouteArgs;
import schema.SchemaHelper;
import screens.AlphaScreen;
import screens.BetaScreen;
import screens.DeltaScreen;
import screens.EpsilonScreen;
import screens.EtaScreen;
import screens.GammaScreen;
import screens.IotaScreen;
import screens.KappaScreen;
import screens.LambdaScreen;
import screens.ManualEntrySuccessScreen;
import screens.MuScreen;
import screens.NuScreen;
import screens.ThetaScreen;
import screens.XiScreen;
import screens.ZetaScreen;
import semantics.SemanticsKeys;
import semantics.SemanticsProps;
import semantics.SemanticsReceiver;
import sequences.EmptyItemSequence;
import sequences.ItemSequence;
import sequences.SequenceOps;
import shared.SharedLambdas;
import specs.FieldSpec;
import sqlite.Database;
import starters.HostStarter;
import starters.LauncherStarter;
import support.DisposeAction;
import support.StateUtils;
import text.Builders;
import tracking.MutationTracker;
import viewinterop.ViewHolder;

/**
 * One-argument lambda whose body is chosen by {@code caseId}; {@code value} and
 * {@code extra} hold the captured values.
 */
public final class SwitchLambda extends ArityLambda implements Func1 {
    /**
     * Selects the branch in invoke and in each helper. Any value not listed in invoke falls to its
     * default semantics branch.
     */
    public final int caseId;
    /**
     * First captured object, whose type depends on caseId: for example a Context for 22 and 26, or
     * a reducer for 12 and 13.
     */
    public final Object value;
    /**
     * Second captured object, cast per case like value. For case 13 it must be the StateStore
     * whose class name and mutation tracker the purity check uses.
     */
    public final Object extra;

    /**
     * super(1) declares arity one to ArityLambda, matching the single argument invoke takes.
     * Nothing is checked here, so a wrong pairing of caseId and captured types shows up only as a
     * ClassCastException when invoke runs.
     */
    public SwitchLambda(int caseId, Object value, Object extra) {
        super(1);
        this.caseId = caseId;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Used by cases 25 and 28. It reads the current Boolean from the StateValue in extra and
     * writes its negation, so each call flips it. Case 25 writes through element.m of the bound
     * g_2; every other caseId writes to the ToggleController's state. A null Boolean in the
     * StateValue throws NullPointerException on unboxing.
     */
    public final void applyToggle() {
        switch (this.caseId) {
            case 25:
                com.stripe.android.paymentsheet.addresselement.g_2 element = (com.stripe.android.paymentsheet.addresselement.g_2) this.value;
                boolean newValue = !((Boolean) ((StateValue) this.extra).getValue()).booleanValue();
                element.m.update(newValue);
                break;
            default:
                ToggleController controller = (ToggleController) this.value;
                boolean newValue2 = !((Boolean) ((StateValue) this.extra).getValue()).booleanValue();
                controller.state.update(newValue2);
                break;
        }
    }

    /**
     * Serves cases 12 and 13 as state reducers. Everything runs inside one try, so a checked
     * exception from reflective Field.get is rethrown unchanged through sneakyThrow rather than
     * wrapped or declared.
     */
    public final MavericksState reduce(MavericksState mavericksState) {
        try {
            switch (this.caseId) {
                // Case 12 wraps a result reducer. The incoming state and a LoadingResult go to the
                // Func2 in value, and the LoadingResult carries the previous value read through
                // the property in extra.
                case 12: {
                    KotlinChecks.checkParam(mavericksState, "$this$setState");
                    Func2 reducer = (Func2) this.value;
                    Property1 property = (Property1) this.extra;
                    Object previousValue = null;
                    // A null property, or a null AsyncResult behind it, leaves previousValue null,
                    // so the LoadingResult then carries no prior value.
                    if (property != null) {
                        AsyncResult async = (AsyncResult) property.get(mavericksState);
                        if (async != null) {
                            previousValue = async.value();
                        }
                    }
                    return (MavericksState) reducer.invoke(mavericksState, new LoadingResult(previousValue));
                }
                // Case 13, and any caseId that reaches here, runs the reducer in value twice on
                // the same state and requires equal results. A reducer whose two outputs compare
                // unequal is rejected with IllegalArgumentException before any state is returned.
                default: {
                    KotlinChecks.checkParam(mavericksState, "$this$set");
                    Func1 reducer = (Func1) this.value;
                    MavericksState mavericksState2 = (MavericksState) reducer.invoke(mavericksState);
                    MavericksState mavericksState3 = (MavericksState) reducer.invoke(mavericksState);
                    if (!KotlinChecks.areEqual(mavericksState2, mavericksState3)) {
                        // To name the culprit, the declared fields of the first result are
                        // compared one by one between the two results. A class with no declared
                        // fields yields an empty sequence and goes straight to the generic
                        // message.
                        Field[] declaredFields = mavericksState2.getClass().getDeclaredFields();
                        KotlinChecks.checkValue(declaredFields, "firstState::class.java.declaredFields");
                        ItemSequence fields = declaredFields.length == 0 ? EmptyItemSequence.INSTANCE
                                : new ArraySequence(declaredFields, 1);
                        // Each field is passed through this MappingLambda before its value is read
                        // from either state.
                        Func1 makeAccessible = new MappingLambda(17, SharedLambdas.fieldSetup);
                        Object changedField = null;
                        for (Iterator iterator = fields.iterator(); iterator.hasNext();) {
                            Field field = (Field) makeAccessible.invoke(iterator.next());
                            boolean changed;
                            // A field whose value cannot be read counts as unchanged, so the
                            // search moves on. The loop stops at the first field whose two values
                            // differ.
                            try {
                                changed = !KotlinChecks.areEqual(field.get(mavericksState2), field.get(mavericksState3));
                            } catch (Throwable th) {
                                changed = false;
                            }
                            if (changed) {
                                changedField = field;
                                break;
                            }
                        }
                        Field field2 = (Field) changedField;
                        StringBuilder sb = new StringBuilder("Impure reducer set on ");
                        StateStore store = (StateStore) this.extra;
                        // Example: if field items differs, the message reads "Impure reducer set
                        // on <store class>! items changed from <first> to <second>." followed by
                        // the hashCode hint.
                        if (field2 != null) {
                            sb.append(store.getClass().getSimpleName());
                            sb.append("! ");
                            sb.append(field2.getName());
                            sb.append(" changed from ");
                            sb.append(field2.get(mavericksState2));
                            sb.append(" to ");
                            sb.append(field2.get(mavericksState3));
                            sb.append(". Ensure that your state properties properly implement hashCode.");
                            throw new IllegalArgumentException(sb.toString());
                        }
                        // No single differing field was found, so the message prints both whole
                        // states instead.
                        sb.append(store.getClass().getSimpleName());
                        sb.append("! Differing states were provided by the same reducer.Ensure that your state properties properly implement hashCode. First state: ");
                        sb.append(mavericksState2);
                        sb.append(" -> Second state: ");
                        sb.append(mavericksState3);
                        throw new IllegalArgumentException(sb.toString());
                    }
                    // When a tracker is present, its current snapshot is checked first. A mismatch
                    // between the stored hash and hashCode() is reported as a mutated state.
                    // Otherwise the new state becomes the snapshot for the next call, so the check
                    // always compares against the last state this reducer returned.
                    MutationTracker tracker = ((StateStore) this.extra).mutationCheck;
                    if (tracker != null) {
                        KotlinChecks.checkParam(mavericksState2, "newState");
                        StateSnapshot snapshot = (StateSnapshot) tracker.snapshot;
                        if (!(snapshot.hash == snapshot.hashCode())) {
                            throw new IllegalArgumentException((snapshot.state.getClass().getSimpleName() + " was mutated. State classes should be immutable.").toString());
                        }
                        tracker.snapshot = new StateSnapshot(mavericksState2);
                    }
                    return mavericksState2;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows anything raised above as the same object, including the
            // IllegalArgumentExceptions built in this method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the DisposableEffect result for cases 4, 7, 8 and 14. value and extra are read once
     * into locals and cast per case.
     */
    public final EffectResult disposableEffect(EffectScope scope) {
        int i = this.caseId;
        Object boundExtra = this.extra;
        Object boundValue = this.value;
        switch (i) {
            // Case 4 hands the PositionProvider in extra to the popup and then recomputes its
            // position, so the new provider takes effect at once.
            case 4: {
                KotlinChecks.checkParam(scope, "$this$DisposableEffect");
                PopupView popup = (PopupView) boundValue;
                popup.setPositionProvider((PositionProvider) boundExtra);
                popup.updatePosition();
                return new DisposeResult(2);
            }
            // Case 7 defers all work to the DisposeAction built from the navigator state and the
            // back-stack entry.
            case 7: {
                KotlinChecks.checkParam(scope, "$this$DisposableEffect");
                NavigatorState navigatorState = (NavigatorState) boundValue;
                BackStackEntry entry = (BackStackEntry) boundExtra;
                return new DisposeAction(9, navigatorState, entry);
            }
            case 8: {
                KotlinChecks.checkParam(scope, "$this$DisposableEffect");
                BackStackEntry entry = (BackStackEntry) boundValue;
                // Case 8 passes the same observer instance to entry.lifecycle.a and stores it in
                // the DisposeAction. The disposal step therefore works with the exact object that
                // was handed to the lifecycle.
                androidx.lifecycle.w_2 observer = new androidx.lifecycle.w_2(1, (List) boundExtra, entry);
                entry.lifecycle.a(observer);
                return new DisposeAction(10, entry, observer);
            }
            // Case 14, and any other caseId reaching here, pairs the WebView in value with the
            // StateValue in extra.
            default:
                KotlinChecks.checkParam(scope, "$this$DisposableEffect");
                return new DisposeAction(12, (WebView) boundValue, (StateValue) boundExtra);
        }
    }

    public final Object execSql(Database database) {
        int i = this.caseId;
        Object boundExtra = this.extra;
        Object boundValue = this.value;
        switch (i) {
            // Case 9 runs the SQL text in value with the bind-argument array in extra and returns
            // null.
            case 9:
                KotlinChecks.checkParam(database, "db");
                database.execSql((String) boundValue, (Object[]) boundExtra);
                return null;
            default:
                KotlinChecks.checkParam(database, "db");
                SchemaHelper helper = (SchemaHelper) boundValue;
                database.query(null);
                throw null;
        }
    }

    public final void configureNavigation(NavOptionsDsl builder) {
        switch (this.caseId) {
            // Case 6 takes enter and exit animations from running NavLambdas.animOptions on a
            // fresh AnimationOptions. Both pop animations are set to -1.
            case 6: {
                KotlinChecks.checkParam(builder, "$this$navOptions");
                NavLambdas animOptions = NavLambdas.animOptions;
                AnimationOptions animations = new AnimationOptions();
                animOptions.invoke(animations);
                int enter = animations.enter;
                NavOptionsSpec spec = builder.options;
                spec.enterAnim = enter;
                spec.exitAnim = animations.exit;
                spec.popEnterAnim = -1;
                spec.popExitAnim = -1;
                Destination destination = (Destination) this.value;
                boolean popToStart = false;
                // Only a DestinationGraph target can trigger the pop. Any other Destination leaves
                // popToStart false, and the builder then gets only animations.
                if (destination instanceof DestinationGraph) {
                    int kind = Destination.DESTINATION_KIND;
                    // Pop to the start destination unless the current destination's parent is in this graph's hierarchy.
                    popToStart = true;
                    Iterator it = Hierarchy.parents(destination).iterator();
                    while (it.hasNext()) {
                        Destination parent = (Destination) it.next();
                        // The controller's current destination is read on every iteration. When
                        // there is none, each parent is compared against null.
                        Destination current = ((NavControl) this.extra).currentDestination();
                        if (KotlinChecks.areEqual(parent, current != null ? current.parent : null)) {
                            popToStart = false;
                            break;
                        }
                    }
                }
                if (popToStart) {
                    int graphKind = DestinationGraph.GRAPH_KIND;
                    DestinationGraph graph = ((NavControl) this.extra).graph;
                    // A controller with no graph set fails here with IllegalStateException before
                    // any pop option is written.
                    if (graph == null) {
                        throw new IllegalStateException("You must call setGraph() before calling getGraph()".toString());
                    }
                    // Starting from the graph's start node, NavLambdas.startChild produces
                    // successive nodes, and the loop keeps the last node yielded. Its id becomes
                    // the pop target. An empty sequence throws NoSuchElementException.
                    Iterator nodes = SequenceOps.generate(graph.findNode(graph.startId, true), NavLambdas.startChild).iterator();
                    if (!nodes.hasNext()) {
                        throw new NoSuchElementException("Sequence is empty.");
                    }
                    Object last;
                    do {
                        last = nodes.next();
                    } while (nodes.hasNext());
                    int startId = ((Destination) last).id;
                    NavLambdas popOptions = NavLambdas.popOptions;
                    // popUpToId is set with inclusive false first. Then the values
                    // NavLambdas.popOptions writes into a fresh PopUpOptions replace inclusive and
                    // set saveState.
                    builder.popUpToId = startId;
                    builder.inclusive = false;
                    PopUpOptions popUpOptions = new PopUpOptions();
                    popOptions.invoke(popUpOptions);
                    builder.inclusive = popUpOptions.inclusive;
                    builder.saveState = popUpOptions.saveState;
                    return;
                }
                return;
            }
            // Case 21 always navigates single-top. When the host's current back-stack entry has a
            // route and the command asks popUpToCurrent, it also pops up to that route with
            // SharedLambdas.popUpToOptions. A null entry, destination or route skips the pop.
            default: {
                KotlinChecks.checkParam(builder, "$this$navigate");
                builder.launchSingleTop = true;
                BackStackEntry entry = (BackStackEntry) ((HostControl) this.value).backStackFlow.current();
                String str = null;
                if (entry != null) {
                    Destination destination = entry.destination;
                    if (destination != null) {
                        str = destination.route;
                    }
                }
                if (str != null && ((NavigationCommand) this.extra).popUpToCurrent) {
                    builder.popUpTo(str, SharedLambdas.popUpToOptions);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Entry point for every caseId. found, text and output are scratch locals reused by several
     * cases, and unit is returned by every case that breaks out of the switch.
     */
    @Override
    public final Object invoke(Object arg) {
        UnitValue unit = UnitValue.INSTANCE;
        Object boundExtra = this.extra;
        Object boundValue = this.value;
        Object found = null;
        String text = "";
        Object output = null;
        switch (this.caseId) {
            // Case 0 renders one edit command as a log line. The prefix " > " marks the edit that
            // is the very object held in value (identity, not equals); three spaces mark any other
            // edit.
            case 0: {
                TextEdit edit = (TextEdit) arg;
                KotlinChecks.checkParam(edit, "it");
                StringBuilder line = Builders.startWith(((TextEdit) boundValue) == edit ? " > " : "   ");
                // Commit and composing edits report the text length and cursor position rather
                // than the text itself. The six other listed kinds use their own toString.
                if (edit instanceof CommitText) {
                    StringBuilder sb = new StringBuilder("CommitTextCommand(text.length=");
                    CommitText commit = (CommitText) edit;
                    sb.append(commit.text.chars.length());
                    sb.append(", newCursorPosition=");
                    output = MessageBuilder.appendWithSuffix(sb, commit.newCursorPosition, ')');
                } else if (edit instanceof ComposingText) {
                    StringBuilder sb2 = new StringBuilder("SetComposingTextCommand(text.length=");
                    ComposingText composing = (ComposingText) edit;
                    sb2.append(composing.text.chars.length());
                    sb2.append(", newCursorPosition=");
                    output = MessageBuilder.appendWithSuffix(sb2, composing.newCursorPosition, ')');
                } else if ((edit instanceof ComposingRegion) || (edit instanceof DeleteAround) || (edit instanceof DeleteAroundCodePoints) || (edit instanceof SelectionChange) || (edit instanceof FinishComposing) || (edit instanceof DeleteAll)) {
                    output = edit.toString();
                } else {
                    String name = TypeLookup.classOf(edit.getClass()).simpleName();
                    output = "Unknown EditCommand: ".concat(name == null ? "{anonymous EditCommand}" : name);
                }
                line.append(output);
                return line.toString();
            }
            // Case 1 ignores the View itself. It passes the binding held in the NodeRef to the
            // callback in extra only when that binding is non-null.
            case 1: {
                KotlinChecks.checkParam((View) arg, "it");
                ViewBindingRef binding = (ViewBindingRef) ((NodeRef) boundValue).value;
                if (binding != null) {
                    ((Func1) boundExtra).invoke(binding);
                    break;
                }
                break;
            }
            // Case 2 chains the modifier in extra after the incoming one and sets the combined
            // chain on the layout node.
            case 2: {
                ModifierChain modifier = (ModifierChain) arg;
                KotlinChecks.checkParam(modifier, "it");
                ((NodeLayout) boundValue).setModifier(modifier.then((ModifierChain) boundExtra));
                break;
            }
            // Case 3: for an AndroidComposeView owner it first calls z with a v_2 built from the
            // owner and holder. Then, for any owner, it moves the holder's view into the
            // ObjectHolder in extra and clears it from the holder.
            case 3: {
                NodeOwner owner = (NodeOwner) arg;
                KotlinChecks.checkParam(owner, "owner");
                AndroidComposeView androidComposeView = owner instanceof AndroidComposeView ? (AndroidComposeView) owner : null;
                if (androidComposeView != null) {
                    ViewHolder holder = (ViewHolder) boundValue;
                    KotlinChecks.checkParam(holder, "view");
                    androidComposeView.z(new androidx.compose.ui.platform.v_2(0, androidComposeView, holder));
                }
                ObjectHolder releasedView = (ObjectHolder) boundExtra;
                ViewHolder viewHolder = (ViewHolder) boundValue;
                releasedView.value = viewHolder.getView();
                viewHolder.setView$ui_release(null);
                break;
            }
            case 4:
                return disposableEffect((EffectScope) arg);
            // Case 5: found stays null when liveData.e is the m0_2.k_3 marker; otherwise it takes
            // that value. arg goes to liveData.i on the first call, or whenever it differs from
            // found. A null found with a non-null arg counts as different; null with null does
            // not. Example: after the first call, with found equal to "a", arg "a" is skipped and
            // arg "b" is passed.
            case 5: {
                androidx.lifecycle.q0_2 liveData = (androidx.lifecycle.q0_2) boundValue;
                Object current = liveData.e;
                if (current != androidx.lifecycle.m0_2.k_3) {
                    found = current;
                }
                BooleanHolder firstTime = (BooleanHolder) boundExtra;
                if (firstTime.value || (found == null && arg != null) || (found != null && !KotlinChecks.areEqual(found, arg))) {
                    firstTime.value = false;
                    liveData.i(arg);
                }
                break;
            }
            // Cases that share a helper method dispatch there. The helper's own switch picks the
            // branch by the same caseId.
            case 6:
                configureNavigation((NavOptionsDsl) arg);
                break;
            case 7:
                return disposableEffect((EffectScope) arg);
            case 8:
                return disposableEffect((EffectScope) arg);
            case 9:
                return execSql((Database) arg);
            case 10:
                return execSql((Database) arg);
            case 11:
                ((androidx.lifecycle.v_2) boundValue).b((MavericksLifecycleAwareFlowKt$startedChannel$observer$1) boundExtra);
                break;
            case 12:
                return reduce((MavericksState) arg);
            case 13:
                return reduce((MavericksState) arg);
            case 14:
                return disposableEffect((EffectScope) arg);
            case 15: {
                FinancialConnectionsSheetState dordeVikSheetState = (FinancialConnectionsSheetState) arg;
                KotlinChecks.checkParam(dordeVikSheetState, "it");
                FinancialConnectionsSheetViewModel.i((FinancialConnectionsSheetViewModel) boundValue, dordeVikSheetState, (FinancialConnectionsSheetActivityResult) boundExtra);
                break;
            }
            // Case 16 handles an account click. Selection mode ordinal 0 gives
            // SelectionUpdate(account, 0). Ordinal 1 gives kind 1 when account.c is already in the
            // state's f() collection, and kind 2 otherwise. Any other ordinal sends no update.
            case 16: {
                AccountPickerState accountPickerState = (AccountPickerState) arg;
                KotlinChecks.checkParam(accountPickerState, "state");
                AccountPayload payload = (AccountPayload) accountPickerState.d().value();
                if (payload != null) {
                    StateViewModel accountPickerViewModel = (AccountPickerViewModel) boundValue;
                    n1_2 account = (n1_2) boundExtra;
                    int mode = StateUtils.ordinalOf(payload.selectionMode);
                    selection: {
                        SelectionUpdate update;
                        if (mode != 0) {
                            if (mode != 1) {
                                break selection;
                            }
                            update = accountPickerState.f().contains(account.c) ? new SelectionUpdate(account, 1) : new SelectionUpdate(account, 2);
                        } else {
                            update = new SelectionUpdate(account, 0);
                        }
                        AccountPickerViewModel.Companion companion = AccountPickerViewModel.Companion;
                        StateStore store = accountPickerViewModel.store;
                        store.setState(update);
                    }
                    found = unit;
                }
                // A null payload leaves found null, so an error is logged. An unrecognized
                // selection mode still sets found, so nothing is logged in that case.
                if (found == null) {
                    ((DefaultLogger) ((AccountPickerViewModel) boundValue).j).error("account clicked without available payload.");
                    break;
                }
                break;
            }
            // Case 17 fills the institution grid from the result in value.
            case 17: {
                GridScope gridScope = (GridScope) arg;
                KotlinChecks.checkParam(gridScope, "$this$LazyVerticalGrid");
                AsyncResult institutions = (AsyncResult) boundValue;
                IntervalList intervals = gridScope.intervals;
                // An uninitialized or loading result adds one placeholder item, keyed by the
                // constant PlaceholderKey with the loading content, and marks the scope as having
                // custom spans.
                if (KotlinChecks.areEqual(institutions, UninitializedResult.INSTANCE) || (institutions instanceof LoadingResult)) {
                    PlaceholderKey placeholderKey = PlaceholderKey.INSTANCE;
                    ComposableBlock content = GridContent.loadingItem;
                    KotlinChecks.checkParam(content, "content");
                    intervals.add(1, new GridInterval(null, new ConstantLambda(placeholderKey, 3), new ValueLambda(null, 4), Composables.wrap(new ContentAdapter(content, 1), true, -1504808184)));
                    gridScope.hasCustomSpans = true;
                } else if (!(institutions instanceof FailedResult) && institutions instanceof SuccessResult) {
                    List list = ((InstitutionList) ((SuccessResult) institutions).value).items;
                    Func2 onItemClick = (Func2) boundExtra;
                    SharedLambdas itemKey = SharedLambdas.itemKey;
                    int size = list.size();
                    // One interval covers the whole list. The list size is its item count, keys
                    // come from SharedLambdas.itemKey over the list, and each item's content
                    // receives the click callback in extra. An empty list adds an interval of size
                    // zero.
                    ItemKeyLambda keyLambda = new ItemKeyLambda(itemKey, list, 4);
                    ComposableBlock itemContent = Composables.wrap(new ItemContent(2, list, onItemClick), true, 699646206);
                    GridSpanLambda span = gridScope.defaultSpan;
                    intervals.add(size, new GridInterval(null, span, keyLambda, itemContent));
                }
                return unit;
            }
            // Case 18 drops selections while the result in value is loading. Any other state,
            // including a failure, forwards the selection to the callback in extra.
            case 18: {
                n1_2 selected = (n1_2) arg;
                KotlinChecks.checkParam(selected, "selected");
                if (!(((AsyncResult) boundValue) instanceof LoadingResult)) {
                    ((Func1) boundExtra).invoke(selected);
                    break;
                }
                break;
            }
            // Case 19 validates the account number against the confirmation text in value; a null
            // number counts as empty. Examples: "" maps to account-required, and 18 characters to
            // too-long. Neither error reaches the reducer; each only suppresses the mismatch
            // check.
            case 19: {
                ManualEntryState manualEntryState = (ManualEntryState) arg;
                KotlinChecks.checkParam(manualEntryState, "it");
                String accountNumber = manualEntryState.b();
                if (accountNumber != null) {
                    text = accountNumber;
                }
                String str = (String) boundValue;
                KotlinChecks.checkParam(str, "accountConfirmInput");
                Integer num = text.length() == 0 ? Integer.valueOf(R.string.stripe_validation_account_required) : text.length() > 17 ? Integer.valueOf(R.string.stripe_validation_account_too_long) : null;
                // The reducer gets the mismatch message only when there is no length error and the
                // texts differ. Example: "123" against "124" sets the mismatch, while "123"
                // against "123" passes null.
                ErrorReducer reducer = new ErrorReducer(num == null && !KotlinChecks.areEqual(text, str) ? Integer.valueOf(R.string.stripe_validation_account_confirm_mismatch) : null, 21);
                ManualEntryViewModel.Companion companion = ManualEntryViewModel.Companion;
                StateStore store = ((StateViewModel) ((ManualEntryViewModel) boundExtra)).store;
                store.setState(reducer);
                break;
            }
            // Case 20 adds fifteen screens to the host graph, each built with the same activity
            // and nav controller. Only the manual entry success route carries argument
            // definitions, and it passes 4 instead of 6 as the last argument.
            case 20: {
                GraphBuilder graphBuilder = (GraphBuilder) arg;
                KotlinChecks.checkParam(graphBuilder, "$this$NavHost");
                String startRoute = Destinations.alpha.route;
                FinancialConnectionsSheetNativeActivity activity = (FinancialConnectionsSheetNativeActivity) boundValue;
                HostControl navController = (HostControl) boundExtra;
                HtmlSanitizer.addScreen(graphBuilder, startRoute, null, Composables.wrap(new AlphaScreen(activity, navController), true, 1907206597), 6);
                HtmlSanitizer.addScreen(graphBuilder, Destinations.beta.route, null, Composables.wrap(new BetaScreen(activity, navController), true, 1561035580), 6);
                HtmlSanitizer.addScreen(graphBuilder, "manual_entry_success?microdeposits={microdeposits},last4={last4}", SuccessRouteArgs.arguments, Composables.wrap(new ManualEntrySuccessScreen(activity, navController), true, -789959811), 4);
                HtmlSanitizer.addScreen(graphBuilder, Destinations.gamma.route, null, Composables.wrap(new GammaScreen(activity, navController), true, 1154012094), 6);
                HtmlSanitizer.addScreen(graphBuilder, Destinations.delta.route, null, Composables.wrap(new DeltaScreen(activity, navController), true, -1196983297), 6);
                HtmlSanitizer.addScreen(graphBuilder, Destinations.epsilon.route, null, Composables.wrap(new EpsilonScreen(activity, navController), true, 746988608), 6);
                HtmlSanitizer.addScreen(graphBuilder, Destinations.zeta.route, null, Composables.wrap(new ZetaScreen(activity, navController), true, -1604006783), 6);
                HtmlSanitizer.addScreen(graphBuilder, Destinations.eta.route, null, Composables.wrap(new EtaScreen(activity, navController), true, 339965122), 6);
                HtmlSanitizer.addScreen(graphBuilder, Destinations.theta.route, null, Composables.wrap(new ThetaScreen(activity, navController), true, -2011030269), 6);
                HtmlSanitizer.addScreen(graphBuilder, Destinations.iota.route, null, Composables.wrap(new IotaScreen(activity, navController), true, -67058364), 6);
                HtmlSanitizer.addScreen(graphBuilder, Destinations.kappa.route, null, Composables.wrap(new KappaScreen(activity, navController), true, 1531574978), 6);
                HtmlSanitizer.addScreen(graphBuilder, Destinations.lambda.route, null, Composables.wrap(new LambdaScreen(activity, navController), true, -819420413), 6);
                HtmlSanitizer.addScreen(graphBuilder, Destinations.mu.route, null, Composables.wrap(new MuScreen(activity, navController), true, 1124551492), 6);
                HtmlSanitizer.addScreen(graphBuilder, Destinations.nu.route, null, Composables.wrap(new NuScreen(activity, navController), true, -1226443899), 6);
                HtmlSanitizer.addScreen(graphBuilder, Destinations.xi.route, null, Composables.wrap(new XiScreen(activity, navController), true, 717528006), 6);
                break;
            }
            case 21:
                configureNavigation((NavOptionsDsl) arg);
                break;
            // Case 22 builds a PayRepository for the given environment, with the Context in value
            // and the Logger in extra. The billing parameters and the two boolean arguments are
            // fixed.
            case 22: {
                PayEnvironment environment = (PayEnvironment) arg;
                KotlinChecks.checkParam(environment, "environment");
                return new PayRepository((Context) boundValue, environment, new GooglePayJsonFactory$BillingAddressParameters(false, 1, false), true, true, (Logger) boundExtra);
            }
            // Case 23 launches a ChallengeCompletion in the activity's lifecycle coroutine scope
            // and returns whatever Launcher.launch returns.
            case 23: {
                ChallengeResult challengeResult = (ChallengeResult) arg;
                KotlinChecks.checkParam(challengeResult, "challengeResult");
                Stripe3ds2TransactionActivity activity = (Stripe3ds2TransactionActivity) boundValue;
                LifecycleCoroutineScopeImpl scope = LifecycleScopes.of(activity);
                return Launcher.launch(scope, null, 0, new ChallengeCompletion(activity, challengeResult, (Resumable) boundExtra, null), 3);
            }
            // Case 24 takes the launcher from the lazily provided registry on each call. If one is
            // present it is preferred; otherwise it falls back to a starter built from the host
            // and the StarterConfig in extra.
            case 24: {
                AuthHost host = (AuthHost) arg;
                KotlinChecks.checkParam(host, "host");
                androidx.activity.result.d_2 activityResultCaller = ((LauncherRegistry) ((LazyProvider) boundValue).get()).launcher;
                if (activityResultCaller != null) {
                    return new LauncherStarter(activityResultCaller);
                }
                return new HostStarter(host, (StarterConfig) boundExtra);
            }
            // The Boolean argument is unboxed but not used, since applyToggle flips the stored
            // value instead. A null argument throws NullPointerException on unboxing.
            case 25:
            case 28:
                ((Boolean) arg).booleanValue();
                applyToggle();
                break;
            // Case 26 accepts a null configuration. The repository is then built with a null
            // string in place of configuration.a.
            case 26: {
                PaymentSheet$CustomerConfiguration paymentSheet$CustomerConfiguration = (PaymentSheet$CustomerConfiguration) arg;
                Context context = (Context) boundValue;
                if (paymentSheet$CustomerConfiguration != null) {
                    output = paymentSheet$CustomerConfiguration.a;
                }
                return new CustomerRepository(context, (String) output, (WorkContext) boundExtra);
            }
            // Case 27 looks up a field spec by the string argument and returns its label resource
            // resolved through the Application. When no spec matches, it returns the empty string
            // rather than null.
            case 27: {
                FieldSpec fieldSpec = ((FieldResolver) boundValue).specs.find((String) arg);
                if (fieldSpec != null) {
                    output = ((Application) boundExtra).getString(fieldSpec.labelRes);
                }
                return output != null ? output : "";
            }
            // Every caseId not handled above sets the semantics content description from value and
            // stores the text in extra under SemanticsKeys.textKey.
            default: {
                SemanticsReceiver receiver = (SemanticsReceiver) arg;
                KotlinChecks.checkParam(receiver, "$this$semantics");
                SemanticsProps.setDescription(receiver, (String) boundValue);
                String str2 = (String) boundExtra;
                KotlinChecks.checkParam(str2, "<set-?>");
                SemanticsKeys.textKey.setValue(receiver, SemanticsProps.PROPERTIES[0], str2);
                break;
            }
        }
        return unit;
    }

    /** Rethrows a checked exception (from reflective field access) without wrapping it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException can occur. Declaring a
        // RuntimeException return type lets callers write throw sneakyThrow(...) to end a branch.
        throw (T) thrown;
    }
}
