/*
 * Receives the outcome of a Stripe payment confirmation for the payment activity. Errors show the
 * error dialog. A Succeeded intent is turned into a map via Gson and then either reported to the
 * configured paid-intent endpoint or answered with the success dialog, depending on a preference.
 * Any other status re-enables paying and shows the generic error dialog. Both callbacks stop early
 * once the weakly referenced activity has been collected.
 */
package app.callbacks2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renlario.renlario.activities.PayActivity;
import com.renlario.renlario.controllers.RestfulService;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.core.model.StripeModel;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import com.renlario.renlario.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.PreferenceKeys;
import app.settings.SettingsStore;
import com.stripe.android.ApiResultCallback;

public final class PaymentResultCallback implements ApiResultCallback {

    public final PayActivity activity;
    /**
     * Only this reference is checked for liveness; the strong activity field is the one the
     * callbacks act on.
     */
    public final WeakReference activityRef;

    /**
     * Instantiates a new instance of this class.
     */
    public PaymentResultCallback(PayActivity activity, PayActivity referencedActivity) {
        this.activity = activity;
        this.activityRef = new WeakReference<>(referencedActivity);
    }

    @Override
    public final void onError(Exception exception)
    {
        // A cleared reference means the referenced activity was garbage collected, so nothing is
        // shown.
        if ((PayActivity) activityRef.get() == null) {
            return;
        }

        activity.showPayErrorDialog(exception);

        exception.toString();
    }

    @Override
    public final void onSuccess(StripeModel result) {
        // The cast assumes the confirmation result is a PaymentIntentResult; any other model
        // throws ClassCastException.
        final PaymentIntentResult stripeResult = (PaymentIntentResult) result;
        if ((PayActivity) activityRef.get() == null) {
            return;
        }

    final PaymentIntent paymentIntent = stripeResult.getIntent();
    final StripeIntent.Status status;

        status = paymentIntent.getStatus();
        HashMap map = null;
        if (status == StripeIntent.Status.Succeeded)
        {
            // Payment completed successfully
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            try
            {
                // Gson serializes the intent's fields into JSON text, which is reparsed and
                // flattened to a map by Utils.jsonToMap.
                final JSONObject json = new JSONObject(gson.toJson(paymentIntent));
                HashMap emptyMap = new HashMap<>();
                map = json != JSONObject.NULL ? Utils.jsonToMap(json) : emptyMap;

            } catch (JSONException e) {
                // On a parse failure map stays null, and that null map is still sent to the server
                // below.
                e.printStackTrace();
            }

            boolean markToSeverPaySucceded = activity.preferences.getBoolean("mark_pay_succeeded_to_server");

            if (markToSeverPaySucceded)
            {
                RestfulService restfulService = activity.restfulService;
                long organizationServerId = activity.organizationServerId;
                PayActivity callback = (PayActivity) activity.appContext;
                String defaultPath = (String) PreferenceKeys.DEFAULT_PATHS.get("paid_intent_path");
                String path = SettingsStore.getString("paid_intent_path", defaultPath);
                String defaultUrl = (String) PreferenceKeys.DEFAULT_URLS.get("paid_intent_url");
                String url = SettingsStore.getString("paid_intent_url", defaultUrl);
                // Switch to the configured server when it differs from the current one
                if (url != null && !url.equals("") && !url.equals(RestfulService.baseUrl)) {
                    restfulService.updateBaseUrl(url);
                }
                // The {orgId} placeholder is filled with the organization's server id; for
                // example, orgs/{orgId}/paid with id 42 becomes orgs/42/paid.
                String organizationPath = path.replace("{orgId}", String.valueOf(organizationServerId));
                // The activity, reached through appContext, receives the server's reply.
                restfulService.restClient.paidPaymentIntent(organizationPath, map).enqueue(callback);
            }
            else activity.showPaySuccessDialog();
        }
        else
        {
            // Any status other than Succeeded closes the progress view, re-enables paying and
            // shows the generic error dialog.
            activity.dismissProgress();
            activity.payButton.setEnabled(true);
            activity.showPayErrorDialog(null);

            String.valueOf(paymentIntent.getLastPaymentError());
        }

    }

}
