/*
 * Exercises the settings screen end to end under Robolectric. Each test reaches
 * ConfigurationActivity from the main screen's drawer through openSettings. It then drives login,
 * signup or a preference change and checks both the views and what MessageServer stored. The tests
 * share the app's preferences file and the Firebase auth instance, so the login tests sign out
 * first. tearDown restores the device time zone and calls AppHost.reset to stop the server and
 * close the database.
 */
package com.renlario.renlario.activities;

import static com.renlario.renlario.AppHost.nextStarted;
import static com.renlario.renlario.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.renlario.renlario.AppHost;
import com.renlario.renlario.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import server.MessageServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {

    /**
     * Captured when the test instance is built, before any test changes the default, so tearDown
     * can restore the zone the genre test replaces.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
        AppHost.reset();
    }

    @Test
    public void signUpAndLogInFromSettingsShowsUserAndSavesItOnServer() throws Exception {
        // Starts from no signed-in Firebase user, so the login and signup screens are reached from
        // a logged-out state.
        FirebaseAuth.getInstance().signOut();
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationActivity settings = openSettings().get();

        // Each screen is built from the intent the previous one started; nextStarted checks that
        // it names the expected class, since Robolectric does not start activities by itself.
        settings.findViewById(R.id.goto_login_button).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();
        login.findViewById(R.id.btn_signup).performClick();
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, nextStarted(SignupActivity.class)).setup().get();
        ((EditText) signup.findViewById(R.id.fullname)).setText("Ann Example");
        ((EditText) signup.findViewById(R.id.email)).setText("ann@mail.example");
        ((EditText) signup.findViewById(R.id.password)).setText("secret77");
        signup.findViewById(R.id.sign_up_button).performClick();
        // Signup hands back to the login screen, but the login instance already built is reused
        // and its fields are filled directly; the new intent only serves to check the class.
        nextStarted(LoginActivity.class);

        login.emailInput.setText("ann@mail.example");
        login.passwordInput.setText("secret77");
        login.findViewById(R.id.btn_login).performClick();
        ConfigurationActivity back = Robolectric.buildActivity(ConfigurationActivity.class, nextStarted(ConfigurationActivity.class)).setup().get();

        // The authorization code saved in the app's preferences identifies this install to the
        // server; it reads as empty when absent.
        String code = app.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE).getString("authorizationCode", "");
        // The server is updated asynchronously after login, so the main looper is idled until the
        // stored account carries the e-mail before anything is asserted.
        waitFor(() -> "ann@mail.example".equals(MessageServer.account(code).get("email")));
        assertEquals("ann@mail.example", ((TextView) back.findViewById(R.id.sign_email)).getText().toString());
        assertEquals("Ann Example", ((TextView) back.findViewById(R.id.sign_name)).getText().toString());
        assertEquals(View.GONE, back.findViewById(R.id.sign_out_button).getVisibility());
        Map<String, String> account = MessageServer.account(code);
        assertEquals("Ann Example", account.get("name"));
        // The uid stored on the server must be the signed-in Firebase user's, tying the server
        // account to that identity.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), account.get("uid"));
    }

    @Test
    public void logInAfterTheServerForgotTheInstallStillShowsTheUser() throws Exception {
        FirebaseAuth.getInstance().signOut();
        ConfigurationActivity settings = openSettings().get();
        settings.findViewById(R.id.goto_login_button).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();
        login.findViewById(R.id.btn_signup).performClick();
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, nextStarted(SignupActivity.class)).setup().get();
        ((EditText) signup.findViewById(R.id.fullname)).setText("Bob Example");
        ((EditText) signup.findViewById(R.id.email)).setText("bob@mail.example");
        ((EditText) signup.findViewById(R.id.password)).setText("secret77");
        signup.findViewById(R.id.sign_up_button).performClick();
        nextStarted(LoginActivity.class);
        // The server restarts on the same address and no longer knows this install: it answers 401 with no body.
        MessageServer.start(new URL(MessageServer.baseUrl()).getPort());

        login.emailInput.setText("bob@mail.example");
        login.passwordInput.setText("secret77");
        login.findViewById(R.id.btn_login).performClick();
        ConfigurationActivity back = Robolectric.buildActivity(ConfigurationActivity.class, nextStarted(ConfigurationActivity.class)).setup().get();
        // Gives the 401 answers time to reach the main looper; an exception there would end the test.
        long answered = System.currentTimeMillis() + 3000;
        // Used here as a plain 3 s idle loop: the condition turns true only by elapsed time, and 3
        // s is well inside waitFor's 20 s limit, so it cannot fail by timeout.
        waitFor(() -> System.currentTimeMillis() > answered);

        // Name and e-mail are still shown even though the restarted server answered the install's
        // requests with 401.
        assertEquals("bob@mail.example", ((TextView) back.findViewById(R.id.sign_email)).getText().toString());
        assertEquals("Bob Example", ((TextView) back.findViewById(R.id.sign_name)).getText().toString());
    }

    @Test
    public void changedGenreShowsItsEntryAndStampsTheChangeInUtc() throws Exception {
        ActivityController<ConfigurationActivity> settings = openSettings();
        PreferenceFragment fragment = (PreferenceFragment) settings.get().getFragmentManager().findFragmentById(R.id.settings_container);
        // The preference is looked up in the fragment by its key, and its own SharedPreferences
        // are used, so the test reads exactly what the screen writes.
        ListPreference genre = (ListPreference) fragment.findPreference("genre_preference");
        SharedPreferences preferences = genre.getSharedPreferences();
        // The splash stamps the first run; only the settings screen's pause stamps it again.
        preferences.edit().remove("modificationDatePreferences").commit();
        // A device west of UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));

        genre.setValue("male");
        settings.pause();

        // The summary shows the entry label Male for the stored value male, not the value itself.
        assertEquals("Male", genre.getSummary().toString());
        String stamp = preferences.getString("modificationDatePreferences", "");
        // The stamp is parsed as UTC with the pattern dd-MM-yyyy HH:mm:ss; had it been written in
        // Los Angeles time, it would land seven or eight hours off and fail the 120 000 ms
        // (two-minute) window.
        SimpleDateFormat utc = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertTrue(Math.abs(utc.parse(stamp).getTime() - System.currentTimeMillis()) < 120000);
    }

    /** From the app's start: the main screen's drawer opens the settings screen. */
    private static ActivityController<ConfigurationActivity> openSettings() throws Exception {
        // Starts from the splash's intent, then drains every activity started so far, so
        // nextStarted below sees the settings intent first.
        MainOrganizationsActivity main = AppHost.openMainScreen();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // performIdentifierAction runs the drawer item's handler as a tap would, without opening
        // the drawer.
        menu.performIdentifierAction(R.id.submenu_settings, 0);
        return Robolectric.buildActivity(ConfigurationActivity.class, nextStarted(ConfigurationActivity.class)).setup();
    }
}
