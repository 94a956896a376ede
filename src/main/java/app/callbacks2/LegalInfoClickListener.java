/*
 * Click handler shared by several controls of the legal-information screen, with the mode chosen
 * at construction selecting the action. Mode 0 logs a cancel event and shows the legal dialog
 * again. Mode 1 logs an accept event, marks every option checked and sends the response. Any other
 * mode is a tap counter: clicks raise the activity's resumeCount until it equals maxCount, and
 * then each click appends device details and every stored preference to the page in the web view.
 * All branches read and write the activity's public fields directly.
 */
package app.callbacks2;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.settings.SettingsStore;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.LegalInformationActivity;
import com.renlario.renlario.models.LegalInfoOption;

import org.json.JSONObject;

import java.util.Map;
import java.util.Objects;

public final class LegalInfoClickListener implements View.OnClickListener
{
    /**
     * Chosen by the creator and never changed: 0 is cancel, 1 is accept, and any other value is
     * the counting branch.
     */
    public final int mode;
    public final LegalInformationActivity activity;

    public LegalInfoClickListener(LegalInformationActivity context, int conditional)
    {
        this.mode = conditional;
        this.activity = context;
    }

    @Override
    public final void onClick(View v)
    {
        switch(this.mode)
        {
            default:
            {
                // The counter only grows in the else branch, so once it equals maxCount every
                // later click appends another copy of the details. For example, with resumeCount 3
                // and maxCount 5, two clicks bring it to 5 and the third click appends.
                if (this.activity.resumeCount.intValue() == this.activity.maxCount)
                {
                    try
                    {
                        WebView webView = (WebView) this.activity.findViewById(R.id.webView);
                        // JavaScript has to be on because the text is appended through the
                        // javascript: URL loaded at the end.
                        webView.getSettings().setJavaScriptEnabled(true);
                        String postInfoOfDevice = "";
                        // The store is constructed before its static preferences() is read; only
                        // that returned object is used afterwards.
                        new SettingsStore(this.activity.getApplicationContext(), this.activity.remoteConfig);
                        SharedPreferences preferences = SettingsStore.preferences();
                        try
                        {
                            PackageManager manager = this.activity.getPackageManager();
                            // If Play services is not installed, NameNotFoundException skips this
                            // line. Only a positive version code is added.
                            int googlePlayServicesVersionCode = manager.getPackageInfo("com.google.android.gms", 0).versionCode;
                            if (googlePlayServicesVersionCode > 0)
                            {
                                postInfoOfDevice += "<br >GOOGLE_PLAY_SERVICES_PACKAGE_VERSION:  " + googlePlayServicesVersionCode + "<br >";
                            }
                        }
                        catch (PackageManager.NameNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                        // Each entry with a non-null key and value becomes a "key: value" line.
                        // Both parts are HTML-escaped, so characters such as < and & show as text
                        // instead of markup. Entries with a null value add nothing.
                        for (Map.Entry<String, ?> currentEntry : preferences.getAll().entrySet())
                        {
                            try
                            {
                                if ( currentEntry != null &&  currentEntry.getKey() != null &&  currentEntry.getValue() != null)
                                {
                                    postInfoOfDevice += "<br > " + TextUtils.htmlEncode(currentEntry.getKey()) + ": " + TextUtils.htmlEncode(currentEntry.getValue().toString()) + "<br >";
                                }
                                else if ( currentEntry != null &&  currentEntry.getKey() != null)
                                {
                                    String key = currentEntry.getKey();
                                    Objects.toString(currentEntry.getValue());
                                }
                            }
                            catch (Exception e)
                            {
                                FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.LegalInformationActivity: " + e.getMessage());
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                        // JSONObject.quote turns the HTML into a quoted, escaped JavaScript string
                        // literal, so the script sets the body's innerHTML to its old value plus
                        // the new lines.
                        webView.loadUrl("javascript:document.getElementsByTagName('body')[0].innerHTML = document.getElementsByTagName('body')[0].innerHTML + " + JSONObject.quote(postInfoOfDevice) + ";");
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                }
                else
                {
                    this.activity.resumeCount = Integer.valueOf(this.activity.resumeCount + 1);
                }
                break;
            }
            case 0:
            {
                // The cancel event carries the stored accepted version, the user's authorization
                // code and, when it differs, the version offered. The legal dialog is then shown
                // again.
                Bundle bundle = new Bundle();
                bundle.putString("current_version_legal_info_accepted", this.activity.preferences.getString("last_version_legal_info"));
                // bagVersion is added only when the list is non-empty and the first option's
                // version, as a string, differs from the stored one. For example, a stored "3" and
                // an option version of 4 add bagVersion "4".
                if (this.activity.checkedOptions != null && this.activity.checkedOptions.size() > 0 && !String.valueOf(((LegalInfoOption) this.activity.checkedOptions.get(0)).getVersion()).equals(this.activity.preferences.getString("last_version_legal_info")))
                {
                    bundle.putString("bagVersion", String.valueOf(((LegalInfoOption) this.activity.checkedOptions.get(0)).getVersion()));
                }
                bundle.putString("userID", this.activity.getAuthorizationCode());
                this.activity.logEvent(bundle, "cancel_legal_info");
                this.activity.showLegalDialog();
                break;
            }
            case 1:
            {
                try
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("current_version_legal_info_accepted", this.activity.preferences.getString("last_version_legal_info"));
                    if (this.activity.checkedOptions != null && this.activity.checkedOptions.size() > 0 && !String.valueOf(((LegalInfoOption) this.activity.checkedOptions.get(0)).getVersion()).equals(this.activity.preferences.getString("last_version_legal_info")))
                    {
                        bundle.putString("bagVersion", String.valueOf(((LegalInfoOption) this.activity.checkedOptions.get(0)).getVersion()));
                    }
                    bundle.putString("userID", this.activity.getAuthorizationCode());
                    // The event is logged before the options are marked, and marking happens
                    // before the send, so sendLegalResponse receives the list after
                    // markAllOptionsChecked has run.
                    this.activity.logEvent(bundle, "accept_legal_info");
                    LegalInformationActivity.markAllOptionsChecked(this.activity);
                    this.activity.sendLegalResponse(this.activity.checkedOptions);
                }
                catch (Exception e)
                {
                    FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
                    StringBuilder builder = new StringBuilder("com.renlario.renlario.activities.LegalInformationActivity: ");
                    crashLogger.log(builder.append(e.getMessage()).toString());
                    crashLogger.recordException(e);
                }
                break;
            }
        }
    }
}
