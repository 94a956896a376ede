/*
 * Shows a legal notice in a WebView and sends the user's accepted legal options back to a server.
 * When the server setting is on and the device is online, onLocationReady fetches the text;
 * otherwise the bundled asset page is shown. The activity is the Retrofit callback for both the
 * fetch and the submission, and onResponse and onFailure tell them apart by whether the request
 * URL contains the configured fetch or send path. superResponse holds the latest body and feeds
 * the option checks, the option marking and the exit dialog's text. sendLegalResponse stores the
 * acceptance flags before its request is sent.
 */
package com.renlario.renlario.activities;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renlario.renlario.R;
import com.renlario.renlario.applications.MyApplication;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.LegalInfo;
import com.renlario.renlario.models.LegalInfoOption;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.SuperResponse;

import dialogs.DialogButtonListener;

import java.util.ArrayList;
import java.util.Locale;

import com.renlario.renlario.Utils;

import loaders.DelayedWebLoader;

import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

import app.callbacks2.BaseLocationActivity;
import app.callbacks2.DialogClickListener;
import app.callbacks2.LegalInfoClickListener;
import app.callbacks2.LegalInfoScrollListener;
import app.callbacks2.LegalInfoShowListener;

import webclients.LegalWebViewClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.appcompat.app.ActionBar;

public class LegalInformationActivity extends BaseLocationActivity implements Callback<SuperResponse> {

    /**
     * Holds the latest body from either request. It is overwritten before any check in onResponse,
     * so a null body clears the previous one.
     */
    public SuperResponse superResponse;
    public ScrollView scrollView;
    public LinearLayout legalLayout;
    public LinearLayout optionsLayout;
    public LinearLayout contentLayout;
    public Button actionButton;
    /**
     * Raw list of LegalInfoOption. markAllOptionsChecked and validateRequiredOptions replace it
     * with a new list rather than clearing it.
     */
    public ArrayList checkedOptions;
    /**
     * Serves both as the first index and as the zero threshold in size checks, so "size() >
     * defaultIndex" means the list is non-empty.
     */
    public final static int defaultIndex= 0;
    public Integer resumeCount = 0;
    public final Integer maxCount = 5;

    public LegalInformationActivity() {
        checkedOptions = new ArrayList();
    }

    /**
     * Works only when the last response has a non-empty option list; otherwise checkedOptions is
     * left as it was. For three options, all three are set checked and checkedOptions ends with
     * exactly those three.
     */
    public static void markAllOptionsChecked(LegalInformationActivity activity){
        if(activity.superResponse != null && activity.superResponse.getLegalInfo() != null && activity.superResponse.getLegalInfo().getListLegalInfoOptions() != null && activity.superResponse.getLegalInfo().getListLegalInfoOptions().size() > defaultIndex){
            activity.checkedOptions = new ArrayList();
            for(LegalInfoOption option : activity.superResponse.getLegalInfo().getListLegalInfoOptions()){
                option.setChecked(true);
                activity.checkedOptions.add(option);
            }
        }
    }

    @Override
    public void onLocationReady() {
        // Both conditions must hold. Without the setting or a connection, the asset page loads at
        // once and no progress dialog is shown.
        if(preferences.getBoolean("get_legal_information_from_server", PreferenceKeys.LEGAL_INFORMATION_FROM_SERVER_DEFAULT) && Utils.isOnline(appContext)){
            showProgress(this, this.getString(R.string.search_dialog));
            RestfulService service = restfulService;
            String path = service.settings.getString("legal_information_path", PreferenceKeys.DEFAULT_PATHS.get("legal_information_path"));
            String url = service.settings.getString("legal_information_url", PreferenceKeys.DEFAULT_URLS.get("legal_information_url"));
            // Switch the base URL only when a different one is configured
            if (!url.equals("") && !url.equals(RestfulService.baseUrl)) {
                service.updateBaseUrl(url);
            }
            // The request adds the device language as a query parameter, so a path "legal" on a
            // Spanish locale becomes "legal?language=es". The progress dialog shown above is
            // dismissed in onResponse or onFailure.
            service.restClient.getLegalInformation(path + "?language=" + Locale.getDefault().getLanguage()).enqueue(this);
        } else {
            loadLegalText(null);
        }
    }

    /**
     * getCallingActivity is non-null only when this activity was started for a result. That
     * caller's class is then loaded by name and started with a new Intent. A missing caller or an
     * unloadable class both lead to SplashScreenActivity.
     */
    public void returnToCallingActivity(){
        try {
            ComponentName componentName = getCallingActivity();
            if (componentName != null){
                Class newclass = Class.forName(componentName.getClassName());
                Intent i = new Intent(getBaseContext(), newclass);
                startActivity(i);
            } else {
                Intent i = new Intent(getBaseContext(), SplashScreenActivity.class);
                startActivity(i);
            }
        } catch (ClassNotFoundException e) {
            FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.LegalInformationActivity: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Intent i = new Intent(getBaseContext(), SplashScreenActivity.class);
            startActivity(i);
        }
    }

    public void sendLegalResponse(ArrayList legalInfoOptions){
        // Acceptance is recorded here, before the request, so the flags stay set even if the
        // submission fails. The flag is stored as the string "false", not a boolean.
        SettingsStore.preferences().edit().putString("necessary_accept_legal_information", "false").apply();
        SettingsStore.preferences().edit().putString("current_version_legal_info_accepted", preferences.getString("last_version_legal_info")).apply();
        showProgress(this, this.getString(R.string.search_dialog));
        RestfulService service = restfulService;
        String path = service.settings.getString("send_legal_information_response_path", PreferenceKeys.DEFAULT_PATHS.get("send_legal_information_response_path"));
        String url = service.settings.getString("send_legal_information_response_url", PreferenceKeys.DEFAULT_URLS.get("send_legal_information_response_url"));
        // Switch the base URL only when a different one is configured
        if (!url.equals("") && !url.equals(RestfulService.baseUrl)) {
            service.updateBaseUrl(url);
        }
        // The answer returns to this activity's onResponse, which detects the submission by the
        // send path in the URL.
        service.restClient.sendLegalInformationResponse(path + "?language=" + Locale.getDefault().getLanguage(), legalInfoOptions).enqueue(this);
    }

    /**
     * A null text loads the bundled asset page; any other text is loaded as UTF-8 HTML. Any
     * exception, such as a missing WebView, is logged to Crashlytics and swallowed, which leaves
     * the view unchanged.
     */
    public void loadLegalText(String text) {
        try {
            WebView webView = (WebView) findViewById(R.id.webView);
            webView.setOnTouchListener(new androidx.appcompat.widget.j2_2(this, 4));
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setWebViewClient(new LegalWebViewClient(this, 1));
            if (text == null){
                webView.loadUrl("file:///android_asset/" + "aviso_legal.html");
                webView.getSettings().setJavaScriptEnabled(true);
                try {
                    // The asset branch also posts a DelayedWebLoader to run 2000 ms later. A
                    // no-argument Handler throws on a thread without a Looper, so this call has
                    // its own catch.
                    new Handler().postDelayed(new DelayedWebLoader(this, webView, 8), 2000);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.LegalInformationActivity: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
            }
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.LegalInformationActivity: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void showLegalDialog(){
        String exitText = this.getString(R.string.new_legal_text);
        // Server exit text replaces the default string resource only when it is neither null nor
        // empty.
        if(superResponse != null && superResponse.getLegalInfo() != null && superResponse.getLegalInfo().getExitText() != null && !superResponse.getLegalInfo().getExitText().equals("")){
            exitText = superResponse.getLegalInfo().getExitText();
        }

        final AlertDialog alert = new AlertDialog.Builder(this, R.style.BaseDialog)
                .setMessage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(exitText, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(exitText))
                .setPositiveButton(this.getString(R.string.continue_legal), new DialogClickListener(0))
                .setNegativeButton(this.getString(R.string.sign_out), new DialogButtonListener(this, 2))
                .setTitle(R.string.action_legal)
                .create();

        // Set before show() so that the listener runs on the dialog's first display.
        alert.setOnShowListener(new LegalInfoShowListener(this, alert));

        alert.show();
    }

    /**
     * Each option is matched to the CheckBox whose view id equals its server ID. Options with no
     * matching box are neither checked nor added to checkedOptions. With required A unchecked and
     * optional B checked, invalids holds A, the dialog appears, and the method returns false.
     * checkedOptions is still rebuilt with both options and their box states.
     */
    public boolean validateRequiredOptions(){
        if(superResponse.getLegalInfo() != null && superResponse.getLegalInfo().getListLegalInfoOptions() != null && superResponse.getLegalInfo().getListLegalInfoOptions().size() > defaultIndex){
            LinearLayout layout = (LinearLayout) findViewById(R.id.lineLegalActionsOptions);
            int count = layout.getChildCount();

            ArrayList<CheckBox> invalids = new ArrayList();
            checkedOptions = new ArrayList();
            for(LegalInfoOption option : superResponse.getLegalInfo().getListLegalInfoOptions()){
                // Every child is scanned for each option, so two boxes sharing an option's id
                // would add that option twice. Children that are not CheckBoxes are skipped.
                for (int i = defaultIndex; i < count; i++) {
                    View v = layout.getChildAt(i);
                    if(v instanceof  CheckBox){
                        CheckBox box = (CheckBox) v;
                        if(box.getId() == option.getServerID()){
                            if(option.isRequired() && !box.isChecked()){
                                invalids.add(box);
                            }
                            option.setChecked(box.isChecked());
                            checkedOptions.add(option);
                        }
                    }
                }
            }

            if(invalids.size() > defaultIndex){
                showLegalDialog();
                ScrollView view = (ScrollView) findViewById(R.id.scrool);
                // defaultIndex supplies x = 0, and y is the bottom edge of the options layout.
                view.scrollTo(defaultIndex, layout.getBottom());
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    //region Overrides

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_information);

        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(false);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View mCustomView = mInflater.inflate(R.layout.actionbar_title, null);
        TextView header = (TextView) mCustomView.findViewById(R.id.actionbar_header);
        header.setText(R.string.title_activity_legal_information);

        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);

        // The title view and both buttons use LegalInfoClickListener, each built with a different
        // integer.
        mCustomView.setOnClickListener(new LegalInfoClickListener(this, 2));

        scrollView = (ScrollView) findViewById(R.id.scrool);
        optionsLayout = (LinearLayout) findViewById(R.id.lineLegalActionsOptions);
        actionButton = (Button) findViewById(R.id.acceptLegalButton);
        actionButton.setOnClickListener(new LegalInfoClickListener(this, 1));
        findViewById(R.id.cancelLegalButton).setOnClickListener(new LegalInfoClickListener(this, 0));
        // Registered on the scroll view's tree observer, so the listener receives the accept
        // button on every scroll change.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new LegalInfoScrollListener(this, actionButton));
    }

    @Override
    public void onFailure(Call<SuperResponse> call, Throwable t) {
        FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.LegalInformationActivity: " + t.getMessage());
        FirebaseCrashlytics.getInstance().recordException(t);

        // The asset page is loaded after any failed call, including a failed submission.
        loadLegalText(null);
        dismissProgress();
        try {
            String originalUrl = call.request().url().toString();
            // Only a failed submission leaves the screen. The path is read from preferences, with
            // the same default used to build the request.
            if (originalUrl.contains(preferences.getString("send_legal_information_response_path", PreferenceKeys.DEFAULT_PATHS.get("send_legal_information_response_path")))) {
                returnToCallingActivity();
            }
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.LegalInformationActivity: " + t.getMessage());
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }

    @Override
    public void onResponse(Call<SuperResponse> call, Response<SuperResponse> response) {
        SuperResponse body = response.body();
        String originalUrl = call.request().url().toString();

        superResponse = body;
        // A body counts as usable only with at least one message or a non-empty legal HTML
        // description; a null HTML description counts as empty.
        if(body != null && ((body.getListMessages() != null && !body.getListMessages().isEmpty()) ||
                            (body.getLegalInfo() != null && body.getLegalInfo().getHtmlDescription() != null && !body.getLegalInfo().getHtmlDescription().isEmpty()))){
            if (originalUrl.contains(preferences.getString("legal_information_path", PreferenceKeys.DEFAULT_PATHS.get("legal_information_path")))) {
                Message message = (body.getListMessages() != null && !body.getListMessages().isEmpty()) ? body.getListMessages().get(defaultIndex) : null;
                LegalInfo legalInfo = (body.getLegalInfo() != null && body.getLegalInfo().getHtmlDescription() != null && !body.getLegalInfo().getHtmlDescription().isEmpty()) ? body.getLegalInfo() : null;

                if(legalInfo != null && legalInfo.getHtmlDescription() != null && !legalInfo.getHtmlDescription().equals("")){
                    loadLegalText(legalInfo.getHtmlDescription());
                } else if(message != null && message.getDescription() != null && !message.getDescription().equals("")) {
                    loadLegalText(message.getDescription());
                } else {
                    loadLegalText(null);
                }
                dismissProgress();
                // Returning here keeps the final dismissProgress from running a second time.
                return;
            } else if (originalUrl.contains(preferences.getString("send_legal_information_response_path", PreferenceKeys.DEFAULT_PATHS.get("send_legal_information_response_path")))) {
                returnToCallingActivity();
            }
        } else if (originalUrl.contains(preferences.getString("legal_information_path", PreferenceKeys.DEFAULT_PATHS.get("legal_information_path")))) {
            loadLegalText(null);
            dismissProgress();
            return;
        } else if (originalUrl.contains(preferences.getString("send_legal_information_response_path", PreferenceKeys.DEFAULT_PATHS.get("send_legal_information_response_path")))) {
            // no action for an empty response to the submission
        }
        dismissProgress();
    }

    @Override
    public void onBackPressed() {
        // While the shown check reports unaccepted information, Back opens the exit dialog instead
        // of leaving.
        if (hasUnacceptedLegalInfo()){
            showLegalDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (hasUnacceptedLegalInfo()){
            // With unaccepted information, Home opens the dialog and consumes the event. Other
            // items return false without the base class seeing them.
            switch (item.getItemId()) {
                case android.R.id.home:
                    showLegalDialog();
                    return true;
                default:
                    item.toString();
                    return false;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        MyApplication.getInstance().sendScreenView("com.renlario.renlario.activities.LegalInformationActivity");
        analytics.setCurrentScreen(this, "LegalInformationActivity", null);
        // Reset on every resume.
        resumeCount = 0;
    }

    @Override
    public void onStart() {
        // Only delegates to the base class.
        super.onStart();

    }

    //endregion
}
