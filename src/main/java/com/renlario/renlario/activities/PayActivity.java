/*
 * Runs an in-app card payment for a message. onCreate reads the message and organization details
 * from the intent extras or from the saved state, builds a custom action bar, shows or hides the
 * form sections those extras select, and wires the click listeners. When a response to the
 * create-intent request arrives, onResponse validates the form, sets up the Stripe client for the
 * connected account named in the response, and launches confirmation of the payment intent with
 * the card from the widget. onActivityResult hands the confirmation result (request code 50000) to
 * the Stripe client, and a response from the paid request shows the success dialog. The Stripe
 * account id is kept in savedStripeAccountID and in the saved state, so the client can be rebuilt
 * after the activity is recreated.
 */
package com.renlario.renlario.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.stripe.android.exception.CardException;

import com.hbb20.CountryCodePicker;
import com.renlario.renlario.R;
import com.renlario.renlario.models.PaymentIntentInfo;
import com.renlario.renlario.models.SuperResponse;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.ShippingInfoWidget;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import kotlinx.coroutines.CoroutineScopeKt;

import com.renlario.renlario.Utils;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import app.settings.PreferenceKeys;

import app.callbacks2.BaseLocationActivity;
import app.callbacks2.PayButtonClickListener;
import app.callbacks2.PayDialogClickListener;
import app.callbacks2.PaymentResultCallback;

import com.stripe.android.Stripe.ActivityResultData;
import com.stripe.android.DefaultFraudDetectionDataRepository;
import com.stripe.android.Stripe.ConfirmPaymentBlock;
import com.stripe.android.Stripe;
import com.stripe.android.Stripe.ResultHandlerBlock;
import com.stripe.android.DefaultFraudDetectionDataRepository.RetrieveAccountBlock;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The activity is also the Retrofit callback for its server requests, and onResponse tells the
 * create-intent and paid requests apart by their URL.
 */
public class PayActivity extends BaseLocationActivity implements Callback<SuperResponse> {

    /**
     * Both default to 0, which onCreate treats as missing: a messageId of 0 closes the activity.
     */
    public long messageId = 0, organizationServerId = 0;
    public ScrollView scrollView;
    /**
     * Stripe client bound to the connected account. It is created in onResponse, or rebuilt in
     * onActivityResult from the stored publishable key when it is null after recreation.
     */
    public Stripe paymentHandler;
    public Button payButton;
    public CardMultilineWidget cardWidget;
    public ShippingInfoWidget shippingWidget;
    public LinearLayout addressData;
    public TextView addressError;
    public TextView payError;
    public EditText fullNameInput, emailInput, phoneInput;
    public LinearLayout noteDescriptionData;
    public EditText noteDescriptionInput;
    public CheckBox legalCheckBox;
    public TextView noteDescriptionTitle;
    /**
     * Extras the form is configured from. validateForm and the success dialog read them too, and
     * onSaveInstanceState copies them into the saved state.
     */
    public Bundle arguments;
    /**
     * Default for missing int extras, so an absent messageID or organizationServerID reads as 0.
     */
    public static final int DEFAULT_FLAGS = 0;
    public CountryCodePicker countryCodePicker;
    /**
     * Connected account id from the last create-intent response, written to and read from the
     * saved state under stripeAccountID.
     */
    private String savedStripeAccountID;

    /**
     * Called upon activity creation
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appContext is used later for the toasts and dialog builders.
        appContext = this;
        setContentView(R.layout.activity_payment_multiline);
        // Without the allow_pay_in_app preference the activity is closed.
        if (!preferences.getBoolean("allow_pay_in_app")) {
            finish();
        }
        // If our savedInstanceState Bundle is not null, extract the data.
        if (savedInstanceState != null) {
            // After a restore the extras are rebuilt from the launch intent extras, and the listed
            // keys are then taken from the saved state.
            arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            // Restores the account id, so onActivityResult can rebuild the Stripe client.
            savedStripeAccountID = savedInstanceState.getString("stripeAccountID");
            arguments.putString("organizationName", savedInstanceState.getString("organizationName"));
            arguments.putInt("organizationID", savedInstanceState.getInt("organizationID"));
            arguments.putInt("organizationServerID", savedInstanceState.getInt("organizationServerID"));
            arguments.putString("organizationImage", savedInstanceState.getString("organizationImage"));
            arguments.putInt("messageID", savedInstanceState.getInt("messageID"));
            arguments.putBoolean("first_read", savedInstanceState.getBoolean("first_read"));
            arguments.putBoolean("notification", savedInstanceState.getBoolean("notification"));
            // show_banner and show_interstitial default to 0 when absent. The other keys fall back
            // to the Bundle defaults of null, 0 or false.
            arguments.putInt("show_banner", savedInstanceState.getInt("show_banner", 0));
            arguments.putInt("show_interstitial", savedInstanceState.getInt("show_interstitial", 0));
            arguments.putBoolean("openedFromURL", savedInstanceState.getBoolean("openedFromURL"));
        }
        // Else, extract the data from the intent extras
        else {
            arguments = getIntent().getExtras();
        }

        if (arguments != null) {
            // The int extras widen into the long fields: for example, messageID 42 gives messageId
            // 42, and a missing key gives 0.
            messageId = arguments.getInt("messageID", PayActivity.DEFAULT_FLAGS);
            organizationServerId = arguments.getInt("organizationServerID", PayActivity.DEFAULT_FLAGS);
        }

        // A message id is required. With 0 the form is never set up and the activity finishes.
        if (messageId != 0) {
            // Set custom action bar
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(false);
            LayoutInflater inflator = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View viewActionBar = inflator.inflate(R.layout.actionbar_organization_title, null);
            TextView textView = viewActionBar.findViewById(R.id.action_bar_organization_name);
            ImageView organizationImageView = viewActionBar.findViewById(R.id.action_bar_organization_image);
            // Click listener on the custom action bar
            viewActionBar.setOnClickListener(new PayButtonClickListener(this, 2));
            if (arguments != null) {
                // Load the image
                String organizationImage = arguments.getString("organizationImage");
                // A null or empty image name falls back to the bundled action bar icon.
                if ((organizationImage != null) && (!organizationImage.isEmpty())) {
                    String mimeType;
                    String S3Url = preferences.getString("logo_img_url", "https://app.example/images/logos");
                    mimeType = preferences.getString("property_images_format", "png");
                    // The logo URL is the logo_img_url preference plus query parameters for the
                    // image name, size, format and app id. The same rounded size is sent as both
                    // width and height.
                    Uri builtUri = Uri.parse(S3Url)
                            .buildUpon()
                            .appendQueryParameter("name", organizationImage)
                            .appendQueryParameter("width", String.valueOf(Utils.roundingUpBy(BaseLocationActivity.baseToRoundImage.longValue(), (int) getResources().getDimension(R.dimen.icon_width_height))))
                            .appendQueryParameter("height", String.valueOf(Utils.roundingUpBy(BaseLocationActivity.baseToRoundImage.longValue(), (int) getResources().getDimension(R.dimen.icon_width_height))))
                            .appendQueryParameter("format", mimeType)
                            .appendQueryParameter("x-kon-appid", String.valueOf(1))
                            .build();

                    // Check if analytics enabled
                    boolean propertyTrackResponse = preferences.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);
                    Utils.loadImage(appState, builtUri.toString(), R.drawable.ic_actionbar, organizationImageView, propertyTrackResponse);
                } else {
                    Utils.loadImage(appState, R.drawable.ic_actionbar, organizationImageView);
                }
            }
            textView.setText(arguments.getString("organizationName"));
            actionBar.setCustomView(viewActionBar);
            actionBar.setDisplayShowCustomEnabled(true);

            // Get views
            scrollView = findViewById(R.id.payScrollView);
            payButton = findViewById(R.id.payButton);
            fullNameInput = findViewById(R.id.input_fullname);
            emailInput = findViewById(R.id.input_email);
            phoneInput = findViewById(R.id.input_phone);
            cardWidget = findViewById(R.id.card_multiline_widget);
            shippingWidget = findViewById(R.id.shipping_info_widget);
            addressData = findViewById(R.id.address_data);
            addressError = findViewById(R.id.address_error);
            payError = findViewById(R.id.pay_error);
            noteDescriptionData = findViewById(R.id.note_description_data);
            noteDescriptionInput = findViewById(R.id.note_description);
            noteDescriptionTitle = findViewById(R.id.note_description_title);
            legalCheckBox = findViewById(R.id.checkBoxLegal);

            // Payment type
            if (arguments.containsKey("pay_type")) {
                payButton.setText(arguments.getString("pay_type"));
            }
            // Payment message title
            if (arguments.containsKey("pay_title")) {
                TextView paymentTitle = findViewById(R.id.payment_form_title);
                paymentTitle.setText(arguments.getString("pay_title"));
            }
            // Payment message need extra field for note_description
            if ((arguments.containsKey("pay_need_address")) && (!arguments.getString("pay_need_address", "").equals(""))) {
                noteDescriptionData.setVisibility(View.VISIBLE);
                noteDescriptionTitle.setText(arguments.getString("pay_need_address", ""));
            } else {
                noteDescriptionData.setVisibility(View.GONE);
            }
            // Payment message need delivery address
            if ((arguments.containsKey("note_description")) && (arguments.getBoolean("note_description"))) {
                addressData.setVisibility(View.VISIBLE);
            } else {
                addressData.setVisibility(View.GONE);
            }
            // PayButton ClickListener
            payButton.setOnClickListener(new PayButtonClickListener(this, 0));
            TextView price = findViewById(R.id.source_list_price);
            // getFloat gives 0.0 when pay_price is missing. For example, 12.5 is shown as 12.5 €.
            price.setText(String.format("%s €", arguments.getFloat("pay_price")));
            countryCodePicker = findViewById(R.id.ccp);
            // Ties the phone field to the country picker, so isValidFullNumber in validateForm
            // checks the number together with the chosen country code.
            countryCodePicker.registerCarrierNumberEditText(phoneInput);
            TextView legalTextClick = findViewById(R.id.legal_text_click);
            legalTextClick.setOnClickListener(new PayButtonClickListener(this, 1));
        } else {
            finish();
        }
    }

    /**
     * Payment result handler
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is ignored here. Only 50000, the payment confirmation result, is passed
        // on to the Stripe client.
        if (requestCode == 1) {
            return;
        }
        PaymentResultCallback paymentResultCallback = new PaymentResultCallback(this, this);
        // After recreation the Stripe client is null, so it is rebuilt from the publishable key
        // stored by onResponse and the account id restored from the saved state. Without a stored
        // key it stays null and the result below is not handled.
        if (paymentHandler == null && savedStripeAccountID != null) {
            String storedKey = new PaymentConfiguration.Store(this).sharedPreferences.getString("key_publishable_key", null);
            if (storedKey != null) {
                paymentHandler = new Stripe(this, storedKey, savedStripeAccountID);
            }
        }
        // Only the payment confirmation request code is handled
        if (data != null && requestCode == 50000 && paymentHandler != null) {
            // The result is processed on the Stripe client's work context and reported to
            // paymentResultCallback.
            ActivityResultData resultBlock = new ActivityResultData(paymentHandler, data, null);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(paymentHandler.workContext), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ResultHandlerBlock(resultBlock, paymentHandler, paymentResultCallback, null));
        }
    }


    /**
     * Validate form fields, card and address widgets
     */
    public final boolean validateForm() {
        // VALIDATE CUSTOM FIELDS
        if (fullNameInput.getText().toString().equals("")) {
            String error = getString(R.string.name_error);
            showFieldError(error, fullNameInput);
            return false;
        }
        Editable emailText = emailInput.getText();
        // A null email text counts as invalid.
        if (emailText != null ? !Patterns.EMAIL_ADDRESS.matcher(emailText).matches() : true) {
            String error = getString(R.string.mail_error);
            showFieldError(error, emailInput);
            return false;
        }
        // The phone must match the general phone pattern and also be a valid full number for the
        // country picked in the picker.
        boolean phoneCheck = (phoneInput.getText() != null) && (Patterns.PHONE.matcher(phoneInput.getText()).matches()) && (countryCodePicker.isValidFullNumber());
        if (!phoneCheck) {
            String error = getString(R.string.phone_error);
            showFieldError(error, phoneInput);
            return false;
        }
        // VALIDATE CARD
        if (!cardWidget.validateAllFields()) {
            payButton.setEnabled(true);
            cardWidget.findFocus();
            scrollView.smoothScrollTo(payError.getLeft(), payError.getTop());
            String error = getString(R.string.card_error);
            payError.setVisibility(View.VISIBLE);
            payError.setError(error);
            payError.setText(error);
            Toast.makeText(appContext, error, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Hide error when is valid
            payError.setVisibility(View.GONE);

        }
        // VALIDATE ADDRESS
        if ((arguments.containsKey("note_description")) && (arguments.getBoolean("note_description"))) {
            if (!shippingWidget.validateAllFields()) {
                addressError.setVisibility(View.VISIBLE);
                String error = getString(R.string.address_error);
                addressError.setError(error);
                addressError.setText(error);
                shippingWidget.findFocus();
                return false;
            } else {
                addressError.setVisibility(View.GONE);
            }
        }

        // VALIDATE NEEDED NOTE_DESCRIPTION
        if ((arguments.containsKey("pay_need_address")) && (!arguments.getString("pay_need_address", "").equals(""))) {
            // Check note field
            if ((arguments.containsKey("pay_need_address")) && (!arguments.getString("pay_need_address", "").equals(""))) {
                // Check note field
                if (noteDescriptionInput.getText().toString().equals("")) {
                    String error = getString(R.string.note_description_error);
                    showFieldError(error, noteDescriptionInput);
                    return false;
                }
            }
        }

        // VALIDATE LEGAL CHECKBOX
        if (legalCheckBox.getVisibility() == View.VISIBLE) {
            if (!legalCheckBox.isChecked()) {
                String error = getString(R.string.check_box_legal_error);
                legalCheckBox.setError(error);
                legalCheckBox.findFocus();
                Toast.makeText(appContext, error, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Hide error
        legalCheckBox.setError(null);
        return true;
    }

    /**
     * Show Field Error
     */
    public final void showFieldError(String error, EditText field) {
        // setError shows the message on the field itself, and the scroll brings the field into
        // view inside the scroll view.
        field.setError(error);
        field.findFocus();
        scrollView.smoothScrollTo(field.getLeft(), field.getTop());
        Toast.makeText(appContext, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles the create-intent and mark-as-paid responses
     */
    @Override
    public final void onResponse(Call<SuperResponse> call, Response<SuperResponse> response) {
        // Retrofit gives a null body for an unsuccessful HTTP status, so such a response takes the
        // empty branch below.
        SuperResponse json = response.body();
        // The request URL selects the branch. create_intent is tested before paid, so a URL
        // containing both is handled as create_intent.
        String url = call.request().url().toString();
        // No message
        if ((json == null) || (json.getListMessages() == null) || (json.getListMessages().isEmpty())) {
            if (url.contains("create_intent")) {
                showPayErrorDialog(null);
                return;
            } else if (url.contains("paid")) {
                finish();
                return;
            }
            dismissProgress();
            if (payButton != null) {
                payButton.setEnabled(true);
            }
            return;
        }
        // Handle payment intent
        String stripeAccountID;
        // With messages, a paid response shows the success dialog, and any other URL that is not
        // create_intent does nothing.
        if (!url.contains("create_intent")) {
            // successful payment
            if (url.contains("paid")) {
                // Show success
                showPaySuccessDialog();
            }
        } else {
            // The form is validated before the payment is confirmed; on failure the method returns
            // with the error already shown.
            if (!validateForm()) {
                // form field validation error is displayed to the user
                return;
            }
            // Check if connected
            if (!Utils.isOnline(appContext)) {
                return;
            }
            // Check if is valid first message
            PaymentIntentInfo paymentIntentInfo = json.getListMessages().get(0).getPaymentIntentInfo();
            if ((paymentIntentInfo == null) || (TextUtils.isEmpty(paymentIntentInfo.getClientSecret())) || (TextUtils.isEmpty(paymentIntentInfo.getStripeUserID()))) {
                dismissProgress();
                showPayErrorDialog(null);
                return;
            }

            // get paymentIntent client secret
            String paymentIntentClientSecret = json.getListMessages().get(0).getPaymentIntentInfo().getClientSecret();

            // Create stripe account object
            stripeAccountID = json.getListMessages().get(0).getPaymentIntentInfo().getStripeUserID();
            // Kept for onSaveInstanceState, so the client can be rebuilt after recreation.
            savedStripeAccountID = stripeAccountID;
            String publishable_key = preferences.getString("stripe_publishable_key");
            // Installs a new global Stripe configuration and stores the key, so the fallback below
            // can rebuild it. The account id is stored as null, and the connected account is
            // passed to the Stripe client instead.
            PaymentConfiguration.c = new PaymentConfiguration(publishable_key, null);
            new PaymentConfiguration.Store(this).sharedPreferences.edit()
                    .putString("key_publishable_key", publishable_key)
                    .putString("key_account_id", null)
                    .apply();
            // When advanced fraud signals are enabled, account data is fetched in the background
            // on the IO dispatcher. launch returns at once, so the payment does not wait for it.
            DefaultFraudDetectionDataRepository accountRepository = new DefaultFraudDetectionDataRepository(this, Dispatchers.getIO());
            if (Stripe.getAdvancedFraudSignalsEnabled()) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(accountRepository.workContext), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RetrieveAccountBlock(accountRepository, null));
            }
            PaymentConfiguration paymentConfiguration = PaymentConfiguration.c;
            // Fallback for a null global configuration: it is rebuilt from the stored keys, or an
            // IllegalStateException is thrown when no key was stored.
            if (paymentConfiguration == null) {
                // Restore the configuration from the stored keys
                SharedPreferences storedPreferences = new PaymentConfiguration.Store(this).sharedPreferences;
                String storedKey = storedPreferences.getString("key_publishable_key", null);
                if (storedKey != null) {
                    paymentConfiguration = new PaymentConfiguration(storedKey, storedPreferences.getString("key_account_id", null));
                }
                if (paymentConfiguration == null) {
                    throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
                }
                PaymentConfiguration.c = paymentConfiguration;
            }
            // The client is bound to the connected account id from the response.
            paymentHandler = new Stripe(this, paymentConfiguration.getPublishableKey(), stripeAccountID);

            // Get credit card widget
            boolean valid = cardWidget.getValidatedCardNumber$payments_core_release() != null;
            cardWidget.b.setShouldShowError(!valid);
            ConfirmPaymentIntentParams confirmParams = null;
            // Builds parameters that create a card payment method from the widget and attach it to
            // the intent identified by the client secret.
            if (valid) {
                PaymentMethodCreateParams.Card paymentMethodCard = cardWidget.getPaymentMethodCard();
                PaymentMethodCreateParams pmcParams = PaymentMethodCreateParams.create(paymentMethodCard);
                confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(pmcParams,
                        paymentIntentClientSecret);
            }
            try {
                if (confirmParams != null) {
                    // Confirmation runs in the activity's lifecycle scope. Without parameters the
                    // error dialog is shown instead.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new ConfirmPaymentBlock(paymentHandler, this, confirmParams, paymentHandler.stripeAccountId, null));
                } else {
                    showPayErrorDialog(null);
                    dismissProgress();
                }
            } catch (Exception exception) {
                dismissProgress();
                String exe = String.valueOf(exception);
            }
        }
    }

    /**
     * Shows the error dialog and reports the failure
     */
    @Override
    public final void onFailure(Call<SuperResponse> call, Throwable t) {
        // Wrapping t in a plain Exception makes showPayErrorDialog take its generic branch, even
        // when t is a CardException.
        showPayErrorDialog(new Exception(t));
        if (payButton != null) {
            payButton.setEnabled(true);
        }
        // The failure is logged and recorded with Crashlytics after the dialog is shown.
        FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.PayActivity: " + t.getMessage());
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    /**
     * OnResume function
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // All extras go into the saved state, so onCreate can rebuild arguments from it. A null
        // account id is stored as null.
        if (arguments != null) {
            outState.putAll(arguments);
        }
        outState.putString("stripeAccountID", savedStripeAccountID);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Back button listener
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Show payment success dialog
     */
    public final void showPaySuccessDialog() {
        // Dismiss actual progress view
        dismissProgress();
        // Show alert Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext, R.style.AlertDialogTheme);
        builder.setTitle(appContext.getString(R.string.pay_success));
        // The pay_completed string is formatted with the organization name from the extras.
        builder.setMessage(String.format(appContext.getString(R.string.pay_completed), arguments.getString("organizationName")));
        // Listener code 1 handles the single positive button.
        builder.setPositiveButton(android.R.string.yes, new PayDialogClickListener(this, 1));
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.show();
    }

    /**
     * Show payment error dialog
     */
    public final void showPayErrorDialog(Exception e) {
        String title, message;
        try {
            // Rethrowing e selects the texts by type: a CardException gets the card error texts,
            // and anything else gets the generic pay error texts. A null e makes throw raise a
            // NullPointerException, which lands in the generic branch.
            throw e;
        } catch (CardException card_exception) {
            // The title is the card error text, a space, the retry text and a question mark.
            title = getString(R.string.card_error) + " " + getString(R.string.retry) + "?";
            message = getString(R.string.card_error);
        } catch (Exception exception) {
            title = getString(R.string.pay_error);
            message = getString(R.string.pay_error_message);
        }
        // Show alert Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext, R.style.AlertDialogTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        // The yes and no buttons use dialog listener codes 3 and 2.
        builder.setPositiveButton(android.R.string.yes, new PayDialogClickListener(this, 3));
        builder.setNegativeButton(android.R.string.no, new PayDialogClickListener(this, 2));
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }
}
