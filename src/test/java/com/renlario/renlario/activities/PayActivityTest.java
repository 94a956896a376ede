/*
 * Drives PayActivity through Robolectric against MessageServer. payForm walks from the main screen
 * through an organization's messages and an offer's detail to the pay form, then fills every
 * field. Remote-config defaults decide whether in-app payment is allowed and whether a success is
 * reported to the server. Each test clicks pay, answers the activity the form starts for request
 * code 50000, and then checks the latest AlertDialog and the statuses MessageServer records under
 * 15001. Stripe's test switch decides whether the confirmation succeeds. tearDown resets that
 * switch, the defaults and AppHost, so a test's settings don't reach the next one.
 */
package com.renlario.renlario.activities;

import static com.renlario.renlario.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlario.renlario.AppHost;
import com.renlario.renlario.R;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import server.MessageServer;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @After
    public void tearDown() {
        // These are static or singleton settings, so leaving them set would change the outcome of
        // later tests.
        Stripe.setPaymentsSucceedForTests(false);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        AppHost.reset();
    }

    @Test
    public void unpaidPaymentShowsErrorAndServerHasNothingPaid() throws Exception {
        // Payments fail by default, so this confirmation ends in the error dialog.
        PayActivity pay = openPayForm(false);
        pay.noteDescriptionInput.setText("Tenor");
        confirmPayment(pay);

        // After the failure, the note stays visible, m_Dialog is no longer showing and the pay
        // button is enabled again for another try. The server holds the single status
        // requires_payment_method.
        assertEquals(View.VISIBLE, pay.noteDescriptionData.getVisibility());
        assertEquals(pay.getString(R.string.pay_error_message), dialogMessage());
        assertFalse(pay.m_Dialog.isShowing());
        assertTrue(pay.payButton.isEnabled());
        assertEquals(Arrays.asList("requires_payment_method"), MessageServer.paymentStatuses(15001));
    }

    @Test
    public void succeededPaymentIsMarkedPaidOnServer() throws Exception {
        // With the switch on and mark_pay_succeeded_to_server true, the confirmation succeeds and
        // the server records succeeded.
        Stripe.setPaymentsSucceedForTests(true);
        PayActivity pay = openPayForm(true);
        pay.noteDescriptionInput.setText("Tenor");
        confirmPayment(pay);

        // The completion text is the pay_completed format filled with the organization picked in
        // payForm.
        assertEquals(String.format(pay.getString(R.string.pay_completed), "Harbour Concert Hall"), dialogMessage());
        assertEquals(Arrays.asList("succeeded"), MessageServer.paymentStatuses(15001));
    }

    @Test
    public void invalidEmailIsRefused() throws Exception {
        PayActivity pay = openPayForm(false);
        pay.noteDescriptionInput.setText("Tenor");
        // This malformed address is refused before any billing activity starts, so no status
        // reaches the server.
        pay.emailInput.setText("ana.example.com");
        pay.payButton.performClick();

        assertEquals(pay.getString(R.string.mail_error), String.valueOf(pay.emailInput.getError()));
        assertTrue(pay.payButton.isEnabled());
        assertTrue(MessageServer.paymentStatuses(15001).isEmpty());
    }

    @Test
    public void recreatedFormKeepsPriceAndNoteAndHandlesTheLaterResult() throws Exception {
        // Keeps the controller rather than the activity, so the form can be recreated while its
        // billing request is still pending.
        ActivityController<PayActivity> form = payForm(false);
        form.get().noteDescriptionInput.setText("Tenor");
        form.get().payButton.performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Waits for request code 50000 before recreating, so the result delivered below answers a
        // request made by the previous instance.
        waitFor(() -> (started[0] = shadowOf(form.get()).getNextStartedActivityForResult()) != null && started[0].requestCode == 50000);

        // The recreated instance must not finish, and it must restore the price text, the visible
        // note field and the note's question.
        PayActivity pay = form.recreate().get();
        assertFalse(pay.isFinishing());
        assertEquals("15.0 €", ((TextView) pay.findViewById(R.id.source_list_price)).getText().toString());
        assertEquals(View.VISIBLE, pay.noteDescriptionData.getVisibility());
        assertEquals("Which voice do you sing?", pay.noteDescriptionTitle.getText().toString());

        // The late result goes to the new instance; with payments failing by default it still has
        // to show the error dialog and re-enable the button.
        shadowOf(pay).receiveResult(started[0].intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(pay.getString(R.string.pay_error_message), dialogMessage());
        assertTrue(pay.payButton.isEnabled());
    }

    private static PayActivity openPayForm(boolean markPaid) throws Exception {
        return payForm(markPaid).get();
    }

    /** From the app's start to the filled-in payment form of the "Choir workshop" offer. */
    @SuppressWarnings("unchecked")
    private static ActivityController<PayActivity> payForm(boolean markPaid) throws Exception {
        // The flags are set as defaults before the main screen opens; markPaid chooses whether a
        // succeeded payment is reported to the server.
        Map<String, Object> flags = new HashMap<>();
        flags.put("allow_pay_in_app", true);
        flags.put("show_recommendation_list", true);
        flags.put("mark_pay_succeeded_to_server", markPaid);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(flags);

        Activity main = AppHost.openMainScreen();
        Activity messages = open(main, "Harbour Concert Hall").get();
        Activity detail = open(messages, "Choir workshop").get();
        // A null text makes open look for the visible pay button on the detail screen, which
        // starts PayActivity; hence the unchecked cast.
        ActivityController<PayActivity> form = (ActivityController<PayActivity>) open(detail, null);
        PayActivity pay = form.get();
        // Every field gets valid data, including Stripe's well-known test card, so a test can
        // break exactly one field, as invalidEmailIsRefused does with the email.
        pay.fullNameInput.setText("Ana Diaz");
        pay.emailInput.setText("ana@example.com");
        pay.countryCodePicker.setCountryForNameCode("ES");
        pay.phoneInput.setText("612345678");
        pay.cardWidget.setCardNumber("4242424242424242");
        pay.cardWidget.setExpiryDate(12, 2030);
        pay.cardWidget.setCvcCode("123");
        pay.legalCheckBox.setChecked(true);
        return form;
    }

    /** Clicks the view showing text (the pay button when null) and builds the screen it starts. */
    private static ActivityController<? extends Activity> open(Activity from, String text) throws Exception {
        // The screen may still be loading, so wait until the view exists, then look it up again to
        // click it.
        waitFor(() -> find(from.getWindow().getDecorView(), text) != null);
        View view = find(from.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The matched view is often a plain text inside a clickable row, so the loop above climbs
        // to the first ancestor with a click listener.
        view.performClick();
        // The intent comes from the application's shadow, and the class it names is built and set
        // up as the next screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    private static void confirmPayment(PayActivity pay) throws Exception {
        pay.payButton.performClick();
        // The billing service's screen answers the confirmation it was started for.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The request-code check skips any other activity the form starts for a result; the
        // one-slot array lets the lambda hand out the match.
        waitFor(() -> (started[0] = shadowOf(pay).getNextStartedActivityForResult()) != null && started[0].requestCode == 50000);
        // Answers with RESULT_OK and an empty intent; whether the payment succeeded is decided by
        // Stripe.setPaymentsSucceedForTests.
        shadowOf(pay).receiveResult(started[0].intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    private static String dialogMessage() {
        // Reads the text of the latest dialog's standard message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static View find(View view, String text) {
        // With null, only the pay button counts, and only while it is visible and actually shown;
        // otherwise any TextView whose text equals the string. The search is depth-first, so the
        // first match in child order wins.
        if (text == null ? view.getId() == R.id.payButton && view.getVisibility() == View.VISIBLE && view.isShown()
                : view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
