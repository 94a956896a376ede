/*
 * Handles clicks on the payment screen, choosing its action by the mode fixed at construction.
 * Mode 0 checks connectivity and validates the form. It then collects receipt, price and optional
 * address and note fields into a request map, points the shared REST client at the configured
 * create-intent server and posts the map, with the payment activity receiving the reply. Mode 1
 * shows a legal-text dialog, and any other mode opens the organization detail screen. The listener
 * reads and changes the activity's public fields directly, so those views and the arguments bundle
 * must be set before a click.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import com.renlario.renlario.R;
import com.renlario.renlario.activities.OrganizationDetailActivity;
import com.renlario.renlario.activities.PayActivity;
import com.renlario.renlario.controllers.RestfulService;

import java.util.HashMap;

import androidx.appcompat.app.AlertDialog;
import app.settings.PreferenceKeys;
import app.settings.SettingsStore;
import com.renlario.renlario.Utils;

public final class PayButtonClickListener implements View.OnClickListener {

    public final PayActivity activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        
        switch (mode) {
            case 0:
                // Offline taps skip all form work and only show the connection error dialog in the
                // else branch.
                if (Utils.isOnline(activity.appContext)) {
                    activity.showProgress(activity.appContext, activity.getString(R.string.search_dialog));
                    // The button is disabled before validation so repeat taps cannot post a second
                    // intent while one is being prepared; the failed-validation branch below
                    // undoes both this and the progress dialog.
                    activity.payButton.setEnabled(false);
                    if (!activity.validateForm()) {
                        activity.payButton.setEnabled(true);
                        activity.dismissProgress();
                    } else {
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("receipt_email", activity.emailInput.getText().toString());
                        params.put("receipt_phone", activity.countryCodePicker.getFullNumber());
                        params.put("receipt_name", activity.fullNameInput.getText().toString());
                        params.put("messageId", String.valueOf(activity.messageId));
                        // A missing pay_price key reads as 0.0f from the bundle, so the server
                        // receives "0.0"; a price of 12.5f is sent as "12.5".
                        params.put("price", String.valueOf(Float.valueOf(activity.arguments.getFloat("pay_price"))));


                        // When the boolean argument note_description is true, the shipping
                        // widget's name, phone and six address fields are nested as their own map
                        // under address.
                        if (activity.arguments.containsKey("note_description") &&
                                activity.arguments.getBoolean("note_description")) {

                            HashMap addressParams = new HashMap<>();
                            addressParams.put("name", activity.shippingWidget.getShippingInformation().getName());
                            addressParams.put("phone", activity.shippingWidget.getShippingInformation().getPhone());
                            addressParams.put("city", activity.shippingWidget.getShippingInformation().getAddress().getCity());
                            addressParams.put("country", activity.shippingWidget.getShippingInformation().getAddress().getCountry());
                            addressParams.put("line1", activity.shippingWidget.getShippingInformation().getAddress().getLine1());
                            addressParams.put("line2", activity.shippingWidget.getShippingInformation().getAddress().getLine2());
                            addressParams.put("postalCode", activity.shippingWidget.getShippingInformation().getAddress().getPostalCode());
                            addressParams.put("state", activity.shippingWidget.getShippingInformation().getAddress().getState());
                            params.put("address", addressParams);

                        }
                        // The note field's text is sent under note_description, gated on the
                        // pay_need_address argument.
                        if (activity.arguments.containsKey("pay_need_address") &&
                                activity.arguments.getString("pay_need_address", "") != "") {
                            params.put("note_description", activity.noteDescriptionInput.getText().toString());
                        }
                        RestfulService restfulService = activity.restfulService;
                        // The reply is delivered to the activity itself, so appContext must be the
                        // PayActivity instance or this cast throws ClassCastException.
                        PayActivity callback = (PayActivity) activity.appContext;
                        // Path and server URL come from stored settings, falling back to the
                        // built-in defaults keyed by create_intent_path and create_intent_url.
                        String defaultPath = (String) PreferenceKeys.DEFAULT_PATHS.get("create_intent_path");
                        String path = SettingsStore.getString("create_intent_path", defaultPath);
                        String defaultUrl = (String) PreferenceKeys.DEFAULT_URLS.get("create_intent_url");
                        String url = SettingsStore.getString("create_intent_url", defaultUrl);
                        // Switch to the configured server when it differs from the current one
                        if (!url.equals("") && !url.equals(RestfulService.baseUrl)) {
                            restfulService.updateBaseUrl(url);
                        }
                        // The request is queued asynchronously, so onClick returns with the
                        // progress dialog still showing and the button still disabled.
                        restfulService.restClient.getPaymentIntent(path, params).enqueue(callback);
                    }
                } else {
                    // Its Yes button uses PayDialogClickListener mode 0, which does nothing, so
                    // the dialog simply closes; no progress was shown on this path, so nothing
                    // needs undoing.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity.appContext, R.style.AlertDialogTheme);

                    dialog.setTitle(activity.getString(R.string.connection_error));
                    dialog.setMessage(activity.getString(R.string.connection_error_message));
                    // Setting Positive "Yes" Button
                    dialog.setPositiveButton(android.R.string.yes, new PayDialogClickListener(activity, 0));
                    dialog.setIcon(android.R.drawable.ic_dialog_alert);
                    //display dialog
                    dialog.show();
                }


                break;
            case 1:
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity.appContext, R.style.AlertDialogTheme);

                dialog.setTitle("Texto Legal");
                dialog.setMessage("Are you sure you want to delete this entry?");
                // Setting Positive "Yes" Button
                dialog.setPositiveButton(android.R.string.yes, new DialogClickListener(1));

                dialog.setIcon(android.R.drawable.ic_dialog_alert);
                //display dialog
                dialog.show();

                break;

            default:
                // Any mode other than 0 or 1 forwards the whole arguments bundle to the
                // organization detail screen, under request code 1.
                Intent intent = new Intent(activity.getBaseContext(), OrganizationDetailActivity.class);
                intent.putExtras(activity.arguments);
                activity.startActivityForResult(intent, 1);

                break;
        }
    }

    /**
     * Instantiates a new instance of this class.
     */
    public PayButtonClickListener(PayActivity activity, final int mode) {

        this.activity = activity;
        this.mode = mode;
    }
}
