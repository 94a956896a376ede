/*
 * Checks the main screen's navigation drawer and its server alert under Robolectric. Each test
 * starts the app through AppHost.openMainScreen. Started activities are read from the shadow
 * application's queue rather than launched. tearDown stops the server and empties the Remote
 * Config defaults.
 */
package com.renlario.renlario.activities;

import static com.renlario.renlario.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlario.renlario.AppHost;
import com.renlario.renlario.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainOrganizationsActivityTest {

    @After
    public void tearDown() {
        AppHost.reset();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        MainOrganizationsActivity main = AppHost.openMainScreen();
        Application app = RuntimeEnvironment.getApplication();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Item 1 appears only after an asynchronous load; waiting for it keeps the category tap
        // below from hitting an absent item, and the drain that follows empties the queue of
        // earlier starts.
        waitFor(() -> menu.findItem(1) != null);
        while (shadowOf(app).getNextStartedActivity() != null) ;

        // Each tap queues one intent, read back at once with getNextStartedActivity, so the
        // assertions pair each item with its own screen.
        menu.performIdentifierAction(R.id.submenu_settings, 0);
        assertEquals(ConfigurationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.submenu_legal, 0);
        assertEquals(LegalInformationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The device's mail app.
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        // Registering an activity for ACTION_SENDTO with the mailto scheme gives the contact item
        // a target to resolve to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, mailto);
        menu.performIdentifierAction(R.id.submenu_contact, 0);
        // The contact item wraps its mail intent in a chooser, and the real intent sits in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mailIntent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // getSchemeSpecificPart drops the mailto: scheme, leaving the address, which must equal
        // app_email.
        assertEquals(main.getString(R.string.app_email), mailIntent.getData().getSchemeSpecificPart());
        assertEquals(main.getString(R.string.email_contract_header), mailIntent.getStringExtra(Intent.EXTRA_SUBJECT));

        // Entry 0 of item 1's submenu must open the search screen with categoryID 1; getIntExtra's
        // default 0 would show a missing extra.
        menu.findItem(1).getSubMenu().performIdentifierAction(0, 0);
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(OrganizationSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("categoryID", 0));
    }

    @Test
    public void serverAlertShowsAlertButtonAndDialog() throws Exception {
        // The flag is set before openMainScreen so it is already in place when the app starts.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("show_alert_message", true));
        MainOrganizationsActivity main = AppHost.openMainScreen();

        // Searches every shown dialog rather than only the latest, so a dialog opened after the
        // alert cannot hide it.
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && "Town hall closed on Friday".equals(shadowOf((AlertDialog) dialog).getTitle().toString())) return true;
            }
            return false;
        });
        // Besides the dialog, the floating alert button must have a click listener attached.
        assertTrue(main.alertFloatingButton.hasOnClickListeners());
    }
}
