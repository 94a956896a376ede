/*
 * Launches the splash screen through AppHost against MessageServer. On a first run the splash must
 * register a user the server knows, fill the organizations table and hand over to
 * MainOrganizationsActivity. When the server cannot be reached, it starts no next screen and shows
 * initial_load_error in an alert dialog.
 */
package com.renlario.renlario.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;

import com.renlario.renlario.AppHost;
import com.renlario.renlario.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import app.data.OrganizationContract;
import server.MessageServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @After
    public void stopServer() {
        // Stops any server a test started, so the next test begins without one.
        MessageServer.stop();
    }

    @Test
    public void firstRunCreatesUserAndOpensMainScreen() throws Exception {
        // The returned intent names the screen the splash launched next.
        Intent next = AppHost.start();

        assertEquals(MainOrganizationsActivity.class.getName(), next.getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE);
        // The authorization code stored in the app's default preferences must belong to a user the
        // server has registered.
        assertTrue(MessageServer.hasUser(preferences.getString("authorizationCode", "")));
        try (Cursor organizations = app.getContentResolver().query(OrganizationContract.organizationsUri, null, null, null, null)) {
            assertTrue(organizations.getCount() > 0);
        }
    }

    @Test
    public void failedLoadShowsRetryDialog() throws Exception {
        // Starting and then stopping the server gives a base URL that no longer answers; the
        // settings are pointed at it.
        MessageServer.start(0);
        String closedServer = MessageServer.baseUrl();
        MessageServer.stop();
        AppHost.pointSettingsAt(closedServer);

        // A null result means no next screen started, which leaves the error dialog as the latest
        // alert.
        assertNull(AppHost.launch(3000));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.initial_load_error),
                Shadows.shadowOf(dialog).getMessage());
    }
}
