package com.renlario.renlario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.renlario.renlario.controllers.RestfulService;

import org.robolectric.Robolectric;

/**
 * Does the host's part for the tests and the start command: points the app's settings at the
 * server stand-in, binds RestfulService as Android would, launches the manifest's launcher
 * activity and runs the main looper until the next screen is started.
 */
public final class AppHost {

    public static void pointSettingsAt(String baseUrl) {
        Context app = RuntimeEnvironment.getApplication();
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
        RestfulService service = Robolectric.setupService(RestfulService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RestfulService.class), service.onBind(null));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcherClass;
        try {
            launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.buildActivity(launcherClass, launcher).setup();
        long end = System.currentTimeMillis() + timeoutMillis;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return next;
    }
}
