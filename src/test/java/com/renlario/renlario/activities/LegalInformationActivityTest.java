package com.renlario.renlario.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.data.DatabaseHelper;
import server.MessageServer;

@RunWith(RobolectricTestRunner.class)
public class LegalInformationActivityTest {

    @After
    public void tearDown() throws Exception {
        MessageServer.stop();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        if (DatabaseHelper.instance != null) DatabaseHelper.instance.close();
        DatabaseHelper.instance = null;
    }

    @Test
    public void acceptSendsAnswerAndOpensNextScreen() throws Exception {
        LegalInformationActivity legal = openLegalScreen();

        legal.findViewById(R.id.acceptLegalButton).performClick();
        Intent next = waitForNextActivity(10000);

        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(serverOptionChecked(legal.getAuthorizationCode(), 1));
    }

    @Test
    public void cancelShowsLegalDialogAndSendsNothing() throws Exception {
        LegalInformationActivity legal = openLegalScreen();

        legal.findViewById(R.id.cancelLegalButton).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Leave", shadowOf(dialog).getMessage().toString());
        assertNull(waitForNextActivity(500));
        assertFalse(serverOptionChecked(legal.getAuthorizationCode(), 1));
    }

    /** From the app's start with a newer legal version to confirm, to the loaded legal screen. */
    private static LegalInformationActivity openLegalScreen() throws Exception {
        MessageServer.start(0);
        AppHost.pointSettingsAt(MessageServer.baseUrl());
        Map<String, Object> flags = new HashMap<>();
        flags.put("confirm_legal_information", true);
        flags.put("last_version_legal_info", "2");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(flags);

        Intent main = AppHost.launch(20000);
        Robolectric.buildActivity(MainOrganizationsActivity.class, main).setup();
        Intent legalIntent = waitForNextActivity(5000);
        assertEquals(LegalInformationActivity.class.getName(), legalIntent.getComponent().getClassName());
        LegalInformationActivity legal = Robolectric.buildActivity(LegalInformationActivity.class, legalIntent).setup().get();

        WebView webView = legal.findViewById(R.id.webView);
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(webView).getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Terms of use"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return legal;
    }

    private static Intent waitForNextActivity(long timeoutMillis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMillis;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return next;
    }

    /** What the server holds for this user's legal option, read back through its legal/info path. */
    private static boolean serverOptionChecked(String authorizationCode, int optionId) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(MessageServer.baseUrl() + "legal/info").openConnection();
        connection.setRequestProperty("x-kon-auth", authorizationCode);
        try (InputStream in = connection.getInputStream()) {
            JSONArray options = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("legalInfo").getJSONArray("listLegalInfoOptions");
            for (int i = 0; i < options.length(); i++) {
                if (options.getJSONObject(i).getInt("serverID") == optionId) {
                    return options.getJSONObject(i).getBoolean("checked");
                }
            }
        }
        throw new AssertionError("no legal option " + optionId);
    }
}
