package com.renlario.renlario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.renlario.renlario.activities.MainOrganizationsActivity;
import com.renlario.renlario.controllers.RestfulService;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import app.data.DatabaseHelper;
import server.MessageServer;

/**
 * Does the host's part for the tests and the start command: points the app's settings at the
 * server stand-in, binds RestfulService as Android would, launches the manifest's launcher
 * activity and runs the main looper until the next screen is started. Also holds the tests' shared
 * waits and their clean-up.
 */
public final class AppHost {

    public static void pointSettingsAt(String baseUrl) {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the settings are stored before launch reads them.
        // baseUrl needs a trailing '/' because the image paths are appended to it directly.
        app.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE).edit()
                .putString("ws_server", baseUrl)
                .putString("ip_ws_server", baseUrl)
                .putString("logo_img_url", baseUrl + "images/logos")
                .putString("category_img_url", baseUrl + "images/categories")
                .putString("cover_img_url", baseUrl + "images/covers")
                .putString("message_img_url", baseUrl + "images/messages")
                .commit();
    }

    /** Launches the launcher activity and returns the intent of the next screen it starts. */
    public static Intent launch(long timeoutMillis) throws InterruptedException {
        // On a device Retrofit hands its answers to the main thread; it tells a device by this name.
        System.setProperty("java.vm.name", "Dalvik");
        Application app = RuntimeEnvironment.getApplication();
        // With this registration, bindService for RestfulService connects to this instance's
        // binder.
        RestfulService service = Robolectric.setupService(RestfulService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RestfulService.class), service.onBind(null));
        // The launcher is read from the manifest, so the run follows whichever activity the
        // manifest names.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcherClass;
        try {
            launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // setup takes the activity through create, start and resume, as on a device.
        Robolectric.buildActivity(launcherClass, launcher).setup();
        return nextActivity(timeoutMillis);
    }

    /** Starts the server stand-in, points the settings at it and launches; returns the next screen's intent. */
    public static Intent start() throws Exception {
        // Port 0 asks for any free port, so the address is read only after start.
        MessageServer.start(0);
        pointSettingsAt(MessageServer.baseUrl());
        // The splash gets 20 s to start the next screen.
        return launch(20000);
    }

    /** From the app's start, the main screen the splash opens. */
    public static MainOrganizationsActivity openMainScreen() throws Exception {
        return Robolectric.buildActivity(MainOrganizationsActivity.class, start()).setup().get();
    }

    /** Runs the main looper until the app starts a screen; its intent, or null after the timeout. */
    public static Intent nextActivity(long timeoutMillis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The sleep between idles lets background threads post their answers to the main looper.
        long end = System.currentTimeMillis() + timeoutMillis;
        Intent next;
        // Each call removes the intent it returns from the queue, so the next call sees only later
        // starts.
        while ((next = shadowOf(app).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return next;
    }

    /** The intent of the next screen the app starts, which must be this one. */
    public static Intent nextStarted(Class<? extends Activity> screen) throws InterruptedException {
        Intent next = nextActivity(20000);
        assertNotNull("timed out", next);
        // Only the class names are compared, for example "...LoginActivity".
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // A condition that already holds returns at once, without running the looper.
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The text view under view showing text, or null. */
    public static TextView findText(View view, String text) {
        // The search is depth-first with children in order, and the first match wins.
        // contentEquals also matches styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Stops the server stand-in and closes the app's database, as each test ends. */
    public static void reset() {
        MessageServer.stop();
        // Setting instance to null leaves the next test no closed helper.
        if (DatabaseHelper.instance != null) DatabaseHelper.instance.close();
        DatabaseHelper.instance = null;
    }
}
