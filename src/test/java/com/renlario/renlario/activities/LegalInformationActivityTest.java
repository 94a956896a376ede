/*
 * Tests the legal-information screen, which the app reaches from its start when the Remote Config
 * defaults ask to confirm legal version 2. openLegalScreen drives the app there and waits for the
 * terms to load. The tests then tap accept or cancel and read the server's stored option back over
 * HTTP through serverOptionChecked, or stop the server to force the bundled text. tearDown stops
 * the server, closes the database and clears the Remote Config defaults set here.
 */
package com.renlario.renlario.activities;

import static com.renlario.renlario.AppHost.nextStarted;
import static com.renlario.renlario.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlario.renlario.AppHost;
import com.renlario.renlario.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import server.MessageServer;

@RunWith(RobolectricTestRunner.class)
public class LegalInformationActivityTest {

    @After
    public void tearDown() throws Exception {
        AppHost.reset();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
    }

    @Test
    public void acceptSendsAnswerAndOpensNextScreen() throws Exception {
        LegalInformationActivity legal = openLegalScreen();

        legal.findViewById(R.id.acceptLegalButton).performClick();
        // Accepting returns to the splash screen; nextStarted fails if another screen starts first
        // or none starts within 20 s.
        nextStarted(SplashScreenActivity.class);

        // Legal option 1 must now be checked on the server for this install's authorization code.
        assertTrue(serverOptionChecked(legal.getAuthorizationCode(), 1));
    }

    @Test
    public void cancelShowsLegalDialogAndSendsNothing() throws Exception {
        LegalInformationActivity legal = openLegalScreen();

        legal.findViewById(R.id.cancelLegalButton).performClick();

        // getLatestAlertDialog gives the most recently created AlertDialog, here the one the
        // cancel tap opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Leave", shadowOf(dialog).getMessage().toString());
        // 500 ms with no started activity shows that cancel keeps the user on this screen, and the
        // option stays unchecked on the server.
        assertNull(AppHost.nextActivity(500));
        assertFalse(serverOptionChecked(legal.getAuthorizationCode(), 1));
    }

    @Test
    public void failedLegalRequestDismissesProgressAndShowsBundledText() throws Exception {
        Map<String, Object> flags = new HashMap<>();
        flags.put("confirm_legal_information", true);
        flags.put("last_version_legal_info", "2");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(flags);
        AppHost.openMainScreen();
        Intent legalIntent = nextStarted(LegalInformationActivity.class);
        // The server is stopped after the splash chose this screen but before the screen is built,
        // so the screen's own legal request fails.
        MessageServer.stop();

        LegalInformationActivity legal = Robolectric.buildActivity(LegalInformationActivity.class, legalIntent).setup().get();

        WebView webView = legal.findViewById(R.id.webView);
        // The failure path loads the bundled asset by URL rather than through loadDataWithBaseURL;
        // waitFor idles until that URL is the last one loaded.
        waitFor(() -> "file:///android_asset/aviso_legal.html".equals(shadowOf(webView).getLastLoadedUrl()));
        // The progress dialog must be dismissed on failure as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** From the app's start with a newer legal version to confirm, to the loaded legal screen. */
    private static LegalInformationActivity openLegalScreen() throws Exception {
        Map<String, Object> flags = new HashMap<>();
        flags.put("confirm_legal_information", true);
        flags.put("last_version_legal_info", "2");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(flags);

        AppHost.openMainScreen();
        LegalInformationActivity legal = Robolectric.buildActivity(LegalInformationActivity.class, nextStarted(LegalInformationActivity.class)).setup().get();

        WebView webView = legal.findViewById(R.id.webView);
        // On success the terms arrive as HTML passed to loadDataWithBaseURL, so the test waits for
        // that call rather than for a URL.
        waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Terms of use"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return legal;
    }

    /** What the server holds for this user's legal option, read back through its legal/info path. */
    private static boolean serverOptionChecked(String authorizationCode, int optionId) throws Exception {
        // Reads the server's state directly, authenticating with the install's authorization code
        // in the x-kon-auth header.
        HttpURLConnection connection = (HttpURLConnection) new URL(MessageServer.baseUrl() + "legal/info").openConnection();
        connection.setRequestProperty("x-kon-auth", authorizationCode);
        try (InputStream in = connection.getInputStream()) {
            JSONArray options = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("legalInfo").getJSONArray("listLegalInfoOptions");
            // Linear search by serverID; the checked flag of the first match is returned.
            for (int i = 0; i < options.length(); i++) {
                if (options.getJSONObject(i).getInt("serverID") == optionId) {
                    return options.getJSONObject(i).getBoolean("checked");
                }
            }
        }
        // An absent option fails the test rather than reading as unchecked, so the cancel test
        // cannot pass just because the option is missing.
        throw new AssertionError("no legal option " + optionId);
    }
}
