/*
 * One FlowCollector class serves many unrelated collectors. The tag picks a branch in emit, and
 * the untyped target is cast to whatever type that branch expects, so pairing a tag with the wrong
 * target fails with ClassCastException. Branches track active interactions and forward values to
 * channels, state flows, view models, activities, text fields and primary buttons. Tags 8 and 10
 * route through handleResult, and 11 and 13 through updateSearchQuery; both helpers switch on the
 * same tag again. Branches that call a suspending function return COROUTINE_SUSPENDED when that
 * call does; the rest return Unit directly.
 */
package app.ui.flow;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renlario.renlario.R;
import com.stripe.android.financialconnections.presentation.FinancialConnectionsSheetNativeViewModel;
import com.stripe.android.link.LinkPaymentDetails;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract$Result;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountResultInternal;
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.PaymentOptionResult;
import com.stripe.android.paymentsheet.PaymentOptionsActivity;
import com.stripe.android.paymentsheet.PaymentSheet$Address;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.addresselement.AddressDetails;
import com.stripe.android.paymentsheet.model.PaymentSelection;
import com.stripe.android.paymentsheet.ui.PaymentSheetPrimaryButtonContainerFragment;
import com.stripe.android.paymentsheet.ui.PrimaryButton;
import com.stripe.android.view.CardNumberEditText;

import bankaccount.BankAccountEvent;
import bankaccount.CollectFinishedEvent;
import bankaccount.OpenConnectionsEvent;
import bindings.ButtonContainerBinding;
import bundles.Bundles;
import buttonconfig.PrimaryButtonConfig;
import buttons.ButtonProcessingState;
import buttons.ButtonUiUpdate;
import buttons.FinishProcessingState;
import buttons.PrimaryButtonHost;
import buttons.StartProcessingState;
import cardinput.CardNumberUpdateTask;
import channels.ChannelSink;
import channels.Sink;
import checks.KotlinChecks;
import common.CommonFunctions;
import connections.CloseSheetEvent;
import connections.ConnectionsEvent;
import connections.ResetEvent;
import connections.StateUpdateEvent;
import editing.QueryElement;
import fields.ClearIcon;
import fields.TrailingIcon;
import holder.HolderState;
import holder.HolderStatus;
import holder.StateHolder;
import inputs.ClearTextAction;
import inputs.TextInputController;
import interactions.FocusGained;
import interactions.FocusLost;
import interactions.HoverEnter;
import interactions.HoverExit;
import interactions.Interaction;
import interactions.Press;
import interactions.PressCancel;
import interactions.PressRelease;
import kotlin.NotImplementedError;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import lifecycle.ViewModelScopes;
import mapping.ButtonStateMapper;
import proxy.ConnectionsProxy;
import screens.ScreenEvent;
import sheet.BottomSheetController;
import sheet.DetailsCollectedEvent;
import sheet.ErrorEvent;
import sheet.PaymentResultTask;
import sheet.ProcessingEvent;
import sheet.ResultEvent;
import sheet.SavedMethodEvent;
import sheet.SimpleProcessingEvent;
import snapshots.SnapshotList;
import statemodel.StateStore;
import statemodel.StateViewModel;
import timing.DurationValue;
import values.FlowValues;

/**
 * Flow collector whose handling of each emitted value is chosen by the tag given at construction.
 */
public final class TaggedFlowCollector implements FlowCollector {
    /**
     * Tags 0 to 17 have their own branches in emit; any other value runs the card-number branch in
     * default.
     */
    public final int tag;
    /**
     * Receiver of every branch, cast per tag: a snapshot list, channel sink, view model, activity,
     * fragment, function or text view.
     */
    public final Object target;

    public TaggedFlowCollector(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Returned unchanged by branches whose call suspends, so the flow machinery resumes this
        // collector later.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object unit = Unit.INSTANCE;
        int kind = tag;
        // Stays null; tag 17 passes it to the button when the emitted config is null.
        ButtonProcessingState noState = null;
        // Only tag 12 assigns this; it stays null when neither the held details nor the emitted
        // details carry the flag.
        Boolean mergedFlag = null;
        Object owner = this.target;
        switch (kind) {
            case 0:
                {
                    // Keeps the list of currently active interactions up to date
                    Interaction interaction = (Interaction) value;
                    // Start interactions (HoverEnter, FocusGained, Press) fall through to the add
                    // at the end. End interactions remove the start they point to. Example: Press
                    // p is added, then PressRelease with press = p removes p. Any other
                    // interaction type is ignored.
                    if (!(interaction instanceof HoverEnter)) {
                        SnapshotList list;
                        Object start;
                        if (interaction instanceof HoverExit) {
                            list = (SnapshotList) owner;
                            start = ((HoverExit) interaction).enter;
                            list.remove(start);
                            return unit;
                        }
                        if (!(interaction instanceof FocusGained)) {
                            if (interaction instanceof FocusLost) {
                                list = (SnapshotList) owner;
                                start = ((FocusLost) interaction).focus;
                                list.remove(start);
                                return unit;
                            }
                            if (!(interaction instanceof Press)) {
                                if (interaction instanceof PressRelease) {
                                    list = (SnapshotList) owner;
                                    start = ((PressRelease) interaction).press;
                                } else {
                                    // Interactions of any other kind leave the list untouched.
                                    if (!(interaction instanceof PressCancel)) {
                                        return unit;
                                    }
                                    list = (SnapshotList) owner;
                                    start = ((PressCancel) interaction).press;
                                }
                                list.remove(start);
                                return unit;
                            }
                        }
                    }
                    ((SnapshotList) owner).add(interaction);
                    return unit;
                }
            case 1:
                {
                    // The number is narrowed to float before being stored in the target's state
                    // value.
                    float floatValue = ((Number) value).floatValue();
                    ((androidx.compose.ui.platform.t1_2) owner).a.setValue(floatValue);
                    return unit;
                }
            case 2:
                {
                    // send may suspend when the channel cannot take the value yet; propagating the
                    // marker makes the flow wait instead of dropping the value.
                    Object sent = ((ChannelSink) (Sink) owner).send(value, continuation);
                    return sent == suspended ? sent : unit;
                }
            case 3:
                FlowValues.consume(value);
                return unit;
            case 4:
                {
                    ConnectionsEvent event = (ConnectionsEvent) value;
                    // State updates and resets each install a reducer through the view model's
                    // store. A close event passes its result on with null and 2. Other event types
                    // do nothing.
                    if (event instanceof StateUpdateEvent) {
                        StateViewModel viewModel = (FinancialConnectionsSheetNativeViewModel) owner;
                        com.stripe.android.financialconnections.presentation.b_2 reducer = new com.stripe.android.financialconnections.presentation.b_2(event);
                        FinancialConnectionsSheetNativeViewModel.Companion companion = FinancialConnectionsSheetNativeViewModel.Companion;
                        StateStore store = viewModel.store;
                        // getClass() acts as a null check: it throws NullPointerException before
                        // setState if store is null.
                        store.getClass();
                        store.setState(reducer);
                    } else if (KotlinChecks.areEqual(event, ResetEvent.INSTANCE)) {
                        StateViewModel viewModel = (FinancialConnectionsSheetNativeViewModel) owner;
                        com.stripe.android.financialconnections.presentation.c_2 reducer = com.stripe.android.financialconnections.presentation.c_2.a;
                        FinancialConnectionsSheetNativeViewModel.Companion companion = FinancialConnectionsSheetNativeViewModel.Companion;
                        StateStore store = viewModel.store;
                        store.getClass();
                        store.setState(reducer);
                    } else if (event instanceof CloseSheetEvent) {
                        FinancialConnectionsSheetNativeViewModel.i((FinancialConnectionsSheetNativeViewModel) owner,
                                ((CloseSheetEvent) event).result, null, 2);
                    }
                    return unit;
                }
            case 5:
                {
                    HolderStatus status = (HolderStatus) value;
                    MutableStateFlow state = ((StateHolder) owner).state;
                    Object current;
                    // Compare-and-set loop: if another writer changed the state between getValue
                    // and compareAndSet, it rereads and retries, so the status is applied to the
                    // latest state without losing the other update.
                    while (!state.compareAndSet(current = state.getValue(), HolderState.copy((HolderState) current, status, false, false, null, 30))) {}
                    return unit;
                }
            case 6:
                {
                    BankAccountEvent event = (BankAccountEvent) value;
                    if (event instanceof OpenConnectionsEvent) {
                        CollectBankAccountActivity activity = (CollectBankAccountActivity) owner;
                        OpenConnectionsEvent open = (OpenConnectionsEvent) event;
                        ConnectionsProxy proxy = activity.a0;
                        // The proxy is a late-initialised field; presenting before it is set
                        // raises the uninitialised-property error instead of a
                        // NullPointerException.
                        if (proxy == null) {
                            KotlinChecks.throwUninitialized("dordeVikPaymentsProxy");
                            throw null;
                        }
                        proxy.present(open.sessionSecret, open.publishableKey, open.accountId);
                    } else if (event instanceof CollectFinishedEvent) {
                        Activity activity = (CollectBankAccountActivity) owner;
                        CollectFinishedEvent finished = (CollectFinishedEvent) event;
                        int classValue = CollectBankAccountActivity.c0;
                        activity.getClass();
                        Intent intent = new Intent();
                        CollectBankAccountResultInternal internalResult = finished.result;
                        CollectBankAccountContract$Result result = new CollectBankAccountContract$Result(internalResult);
                        // -1 is Activity.RESULT_OK; the wrapped result goes into a bundle under
                        // the contract's extra key before the activity finishes, so the caller
                        // receives it.
                        activity.setResult(-1,
                                intent.putExtras(Bundles.bundleOf(new Pair("com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract.extra_result",
                                result))));
                        activity.finish();
                    }
                    return unit;
                }
            case 7:
                {
                    PaymentOptionResult result = (PaymentOptionResult) value;
                    PaymentOptionsActivity activity = (PaymentOptionsActivity) owner;
                    int classValue = PaymentOptionsActivity.j0;
                    // The activity records the result first; then the bottom sheet is hidden.
                    activity.K(result);
                    BottomSheetController controller = (BottomSheetController) activity.a0.getValue();
                    BottomSheetBehavior behavior = controller.behavior;
                    // 5 is the hidden sheet state
                    if (behavior.L == 5) {
                        controller.hideRequests.post(Boolean.TRUE);
                    } else {
                        behavior.D(5);
                    }
                    return unit;
                }
            case 8:
                {
                    // handleResult casts the target to the view model type that matches tag 8.
                    handleResult((ProcessingEvent) value);
                    return unit;
                }
            case 9:
                {
                    PaymentSheetResult result = (PaymentSheetResult) value;
                    PaymentSheetActivity activity = (PaymentSheetActivity) owner;
                    int classValue = PaymentSheetActivity.j0;
                    // Same flow as tag 7: record the result, then either post a hide request or
                    // drive the sheet to state 5.
                    activity.M(result);
                    BottomSheetController controller = (BottomSheetController) activity.a0.getValue();
                    BottomSheetBehavior behavior = controller.behavior;
                    if (behavior.L == 5) {
                        controller.hideRequests.post(Boolean.TRUE);
                    } else {
                        behavior.D(5);
                    }
                    return unit;
                }
            case 10:
                {
                    // Tag 10 takes handleResult's default branch, with a different view model type
                    // than tag 8.
                    handleResult((ProcessingEvent) value);
                    return unit;
                }
            case 11:
                {
                    // Tag 11 updates the clear icon of a text input controller.
                    updateSearchQuery((String) value);
                    return unit;
                }
            case 12:
                {
                    // Merges the emitted details with the ones already held
                    AddressDetails details = (AddressDetails) value;
                    com.stripe.android.paymentsheet.addresselement.g_2 viewModel = (com.stripe.android.paymentsheet.addresselement.g_2) owner;
                    AddressDetails current = (AddressDetails) viewModel.g.getValue();
                    String text;
                    // Per field, the held value wins for a, c and d, while the emitted value wins
                    // for the address b; each falls back to the other side when its preferred side
                    // is null. Example: held a = "A", emitted a = "B" keeps "A"; held b = X,
                    // emitted b = Y gives Y.
                    if (current == null || (text = current.a) == null) {
                        if (details != null) {
                            text = details.a;
                        } else {
                            text = null;
                        }
                    }
                    PaymentSheet$Address address;
                    if (details == null || (address = details.b) == null) {
                        if (current != null) {
                            address = current.b;
                        } else {
                            address = null;
                        }
                    }
                    String otherText;
                    if (current == null || (otherText = current.c) == null) {
                        if (details != null) {
                            otherText = details.c;
                        } else {
                            otherText = null;
                        }
                    }
                    Boolean flag;
                    if (current != null && (flag = current.d) != null) {
                        mergedFlag = flag;
                    } else if (details != null) {
                        mergedFlag = details.d;
                    }
                    AddressDetails merged = new AddressDetails(text, address, otherText, mergedFlag);
                    // The merged details are written back to the same flow the current value was
                    // read from, so the next emission merges against them.
                    viewModel.g.a(merged, continuation);
                    return unit;
                }
            case 13:
                {
                    // Tag 13 forwards the text to a query field's controller.
                    updateSearchQuery((String) value);
                    return unit;
                }
            case 14:
                {
                    // The raw duration value is copied into the polling state with the same
                    // compare-and-set retry as tag 5.
                    long raw = ((DurationValue) value).rawValue;
                    MutableStateFlow pollingState = ((com.stripe.android.paymentsheet.paymentdatacollection.polling.a0_2) owner).g;
                    Object current;
                    while (!pollingState.compareAndSet(current = pollingState.getValue(),
                            com.stripe.android.paymentsheet.paymentdatacollection.polling.o_2.a((com.stripe.android.paymentsheet.paymentdatacollection.polling.o_2) current,
                            raw, null, 2))) {}
                    return unit;
                }
            case 15:
                {
                    ButtonUiUpdate update = (ButtonUiUpdate) value;
                    ButtonContainerBinding binding = ((PrimaryButtonHost) owner).binding;
                    // The binding exists only while the view is attached, and the button may be
                    // absent, so either being null makes this emission a no-op.
                    if (binding != null) {
                        PrimaryButton button = (PrimaryButton) binding.primaryButton;
                        if (button != null) {
                            button.d(update);
                        }
                    }
                    return unit;
                }
            case 16:
                {
                    ScreenEvent event = (ScreenEvent) value;
                    ((Function1) owner).invoke(event);
                    return unit;
                }
            case 17:
                {
                    PrimaryButtonConfig config = (PrimaryButtonConfig) value;
                    ButtonContainerBinding binding = ((PaymentSheetPrimaryButtonContainerFragment) owner).v0;
                    if (binding != null) {
                        PrimaryButton button = (PrimaryButton) binding.primaryButton;
                        if (button != null) {
                            // A null config clears the button state by passing null; otherwise the
                            // config is mapped to a processing state first.
                            button.c(config != null ? ButtonStateMapper.toProcessingState(config) : noState);
                        }
                    }
                    return unit;
                }
            default:
                {
                    boolean booleanValue = (Boolean) value;
                    kotlinx.coroutines.scheduling.d_2 scheduler = kotlinx.coroutines.m0_2.a;
                    kotlinx.coroutines.q1_2 dispatcher = kotlinx.coroutines.internal.r_2.a;
                    CardNumberEditText text = (CardNumberEditText) owner;
                    // The card-number update runs inside withContext on the given dispatcher; if
                    // it suspends, the marker is returned so collection waits for it to finish.
                    Object result = CommonFunctions.withContext(continuation, dispatcher, new CardNumberUpdateTask(text, booleanValue, null));
                    return result == suspended ? result : unit;
                }
        }
    }

    /**
     * Picks its branch from the same tag as emit: tag 11 sets the trailing icon on a text input
     * controller, and any other tag (13 in practice) feeds a query element.
     */
    public final Object updateSearchQuery(String text) {
        Unit unit = Unit.INSTANCE;
        int kind = tag;
        Object owner = this.target;
        switch (kind) {
            case 11:
                // Here text must be non-null, since length() is called on it directly. Empty text
                // removes the trailing icon; any other text shows a clear icon.
                if (text.length() == 0) {
                    MutableStateFlow trailingIcon = ((TextInputController) owner).config.trailingIcon;
                    Object previous;
                    do {
                        Object current;
                        previous = current = trailingIcon.getValue();
                        TrailingIcon icon = (TrailingIcon) current;
                    } while (!trailingIcon.compareAndSet(previous, null));
                } else {
                    TextInputController controller = (TextInputController) owner;
                    MutableStateFlow trailingIcon = controller.config.trailingIcon;
                    Object previous;
                    do {
                        Object current;
                        previous = current = trailingIcon.getValue();
                        TrailingIcon icon = (TrailingIcon) current;
                    } while (!trailingIcon.compareAndSet(previous, new ClearIcon(R.drawable.stripe_ic_clear, true, new ClearTextAction(controller, 2), 2)));
                }
                return unit;
            default:
                // A null query is ignored; otherwise the text goes through the field's normal
                // value-change path.
                if (text != null) {
                    ((QueryElement) owner).controller.textField.onValueChange(text);
                }
                return unit;
        }
    }

    /**
     * Maps one processing event onto one of two view model types, chosen by the tag: tag 8 uses
     * the first branch and any other tag the default branch. Both branches set the button to the
     * start state on START_PROCESSING and to the finish state on FINISH_PROCESSING. They differ in
     * how canceled, result, error, launched and details events are handled.
     */
    public final Unit handleResult(ProcessingEvent event) {
        // Starts as the finish state and is swapped for the start state only on START_PROCESSING.
        ButtonProcessingState buttonState = FinishProcessingState.INSTANCE;
        SimpleProcessingEvent completed = SimpleProcessingEvent.COMPLETED;
        StartProcessingState startState = StartProcessingState.INSTANCE;
        SimpleProcessingEvent finishProcessing = SimpleProcessingEvent.FINISH_PROCESSING;
        SimpleProcessingEvent startProcessing = SimpleProcessingEvent.START_PROCESSING;
        SimpleProcessingEvent launched = SimpleProcessingEvent.LAUNCHED;
        Unit unit = Unit.INSTANCE;
        SimpleProcessingEvent canceled = SimpleProcessingEvent.CANCELED;
        int kind = tag;
        Unit handled = null;
        Object owner = this.target;
        switch (kind) {
            case 8:
                {
                    com.stripe.android.paymentsheet.d_2 viewModel = (com.stripe.android.paymentsheet.d_2) owner;
                    viewModel.getClass();
                    PaymentResult paymentResult;
                    // Canceled becomes the canceled payment result. A ResultEvent supplies its own
                    // result. Both paths end by saving processing = false; the result itself is
                    // only null-checked.
                    if (KotlinChecks.areEqual(event, canceled)) {
                        paymentResult = PaymentResult.Canceled.a;
                    } else {
                        if (event instanceof SavedMethodEvent) {
                            // In this branch a saved-method event is not supported and always
                            // throws NotImplementedError.
                            throw new NotImplementedError("An operation is not implemented: This can't happen. Will follow up to remodel the states better.");
                        }
                        if (!(event instanceof ResultEvent)) {
                            if (event instanceof ErrorEvent) {
                                String message = ((ErrorEvent) event).message;
                                viewModel.W.k(message);
                                return unit;
                            }
                            // LAUNCHED skips all handling and returns. COMPLETED and
                            // DetailsCollectedEvent with null details both reach the v() call
                            // below. Events matching nothing else return without effect.
                            if (!KotlinChecks.areEqual(event, launched)) {
                                if (!(event instanceof DetailsCollectedEvent)) {
                                    if (KotlinChecks.areEqual(event, startProcessing)) {
                                        buttonState = startState;
                                        viewModel.L.k(buttonState);
                                        return unit;
                                    }
                                    if (KotlinChecks.areEqual(event, finishProcessing)) {
                                        viewModel.L.k(buttonState);
                                        return unit;
                                    }
                                    if (!KotlinChecks.areEqual(event, completed)) {
                                        return unit;
                                    }
                                } else {
                                    LinkPaymentDetails.New details = ((DetailsCollectedEvent) event).details;
                                    // Non-null details first become an inline Link selection, then
                                    // v() runs and the method returns; null details fall through
                                    // to the single v() call below.
                                    if (details != null) {
                                        viewModel.u(new PaymentSelection.New.LinkInline(details));
                                        viewModel.v();
                                        handled = unit;
                                    }
                                    if (handled != null) {
                                        return unit;
                                    }
                                }
                                viewModel.v();
                            }
                            return unit;
                        }
                        paymentResult = ((ResultEvent) event).result;
                    }
                    KotlinChecks.checkNotNullParameter(paymentResult, "paymentResult");
                    Boolean processing = Boolean.FALSE;
                    viewModel.l.d(processing, "processing");
                    return unit;
                }
            default:
                {
                    com.stripe.android.paymentsheet.o_2 viewModel = (com.stripe.android.paymentsheet.o_2) owner;
                    viewModel.getClass();
                    // A cancel clears the error message with A(null).
                    if (KotlinChecks.areEqual(event, canceled)) {
                        viewModel.A(null);
                    } else {
                        boolean saved = event instanceof SavedMethodEvent;
                        kotlinx.coroutines.flow.m0_2 selection = viewModel.F;
                        if (!saved) {
                            if (event instanceof ResultEvent) {
                                PaymentResult paymentResult = ((ResultEvent) event).result;
                                KotlinChecks.checkNotNullParameter(paymentResult, "paymentResult");
                                // The result is handled in a coroutine on the view model's scope,
                                // so this method returns before that work completes.
                                CommonFunctions.launch(ViewModelScopes.scopeOf(viewModel), null, 0, new PaymentResultTask(viewModel, paymentResult, null), 3);
                                return unit;
                            }
                            if (event instanceof ErrorEvent) {
                                viewModel.A(((ErrorEvent) event).message);
                                return unit;
                            }
                            if (KotlinChecks.areEqual(event, launched)) {
                                // A launched event calls B with 2.
                                viewModel.B(2);
                                return unit;
                            }
                            if (event instanceof DetailsCollectedEvent) {
                                LinkPaymentDetails.New details = ((DetailsCollectedEvent) event).details;
                                // Non-null details are stored as an inline Link selection before x
                                // reads the current selection; either way x runs exactly once.
                                if (details != null) {
                                    viewModel.u(new PaymentSelection.New.LinkInline(details));
                                    viewModel.x((PaymentSelection) selection.getValue(), 2);
                                    handled = unit;
                                }
                                if (handled == null) {
                                    viewModel.x((PaymentSelection) selection.getValue(), 2);
                                }
                                return unit;
                            }
                            if (KotlinChecks.areEqual(event, startProcessing)) {
                                buttonState = startState;
                                viewModel.L.k(buttonState);
                                return unit;
                            }
                            if (KotlinChecks.areEqual(event, finishProcessing)) {
                                viewModel.L.k(buttonState);
                                return unit;
                            }
                            if (!KotlinChecks.areEqual(event, completed)) {
                                return unit;
                            }
                        } else {
                            // A saved method becomes a saved selection tagged Link, and then falls
                            // through to the shared x call below, like COMPLETED.
                            viewModel.u(new PaymentSelection.Saved(((SavedMethodEvent) event).paymentMethod,
                                    com.stripe.android.paymentsheet.model.h_2.Link));
                        }
                        viewModel.x((PaymentSelection) selection.getValue(), 2);
                    }
                    return unit;
                }
        }
    }
}
