/*
 * Covers two flows from the main screen. One is double-tap zoom and drag clamping in
 * ZoomActivity's TouchImageView; the other is the location-off dialog shown before an organization
 * search. openNext runs a click, then builds the screen from the intent that click started.
 * waitFor polls a condition, advancing the main looper and sleeping 20 ms each round, and gives up
 * after 10 s. Touches are synthetic MotionEvents dispatched at the view's mid-height. tearDown
 * clears AppHost, the remote-config defaults, the fused location mock and the static m_Location,
 * so a location set here can't reach another test.
 */
package com.renlario.renlario.activities;

import static com.renlario.renlario.AppHost.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.location.LocationServices;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlario.renlario.AppHost;
import com.renlario.renlario.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.callbacks2.BaseLocationActivity;
import app.callbacks2.TouchState;
import app.data.OrganizationContract;

@RunWith(RobolectricTestRunner.class)
public class ZoomAndLocationDialogTest {

    @After
    public void tearDown() {
        AppHost.reset();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        LocationServices.getFusedLocationProviderClient(RuntimeEnvironment.getApplication()).setMockLocation(null);
        BaseLocationActivity.m_Location = null;
    }

    @Test
    public void doubleTapZoomsTheMessageImageInAndBack() throws Exception {
        // With show_recommendation_list on, the library appears in main_list and can be tapped
        // without following it first.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("show_recommendation_list", true));
        Activity main = AppHost.openMainScreen();
        waitFor(() -> findText(main.findViewById(R.id.main_list), "Riverside Library") != null);
        Activity messages = openNext(() -> clickable(findText(main.findViewById(R.id.main_list), "Riverside Library")).performClick());
        waitFor(() -> messages.findViewById(R.id.message_parent_layout) != null);
        Activity detail = openNext(() -> messages.findViewById(R.id.message_parent_layout).performClick());
        ZoomActivity zoom = (ZoomActivity) openNext(() -> detail.findViewById(R.id.message_image).performClick());
        TouchImageView image = zoom.touchImage;
        // Waits for layout (viewWidth set) and for the drawable to be Picasso's, meaning the
        // loaded image is in place before touching.
        waitFor(() -> image.viewWidth > 0 && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        // The zoom to maxZoom completes asynchronously; the wait also requires the touch state to
        // return to NONE.
        doubleTap(image);
        waitFor(() -> image.state == TouchState.NONE && image.currentZoom == image.maxZoom);

        // A drag far to the right stops where the image's left edge meets the view's.
        long t = SystemClock.uptimeMillis();
        // All three events share down time t, so they form one gesture that moves from x 10 to x
        // 1000 within 100 ms.
        touch(image, t, t, MotionEvent.ACTION_DOWN, 10);
        touch(image, t, t + 50, MotionEvent.ACTION_MOVE, 1000);
        touch(image, t, t + 100, MotionEvent.ACTION_UP, 1000);
        // getValues copies the matrix into m; an x translation of 0 means the image's left edge
        // sits on the view's left edge.
        image.matrix.getValues(image.m);
        assertEquals(0f, image.m[Matrix.MTRANS_X], 0.01f);

        // Lets pending main-looper work run before the second double tap.
        idle();
        doubleTap(image);
        waitFor(() -> image.state == TouchState.NONE && image.currentZoom == image.minZoom);
    }

    @Test
    public void cancelOnLocationOffDialogSearchesAtTheKnownLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission is granted but the location setting is off, which brings up the
        // dialog; the mock gives a known position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        Location riverside = new Location("fused");
        riverside.setLatitude(40.4168);
        riverside.setLongitude(-3.7038);
        LocationServices.getFusedLocationProviderClient(app).setMockLocation(riverside);
        Activity main = AppHost.openMainScreen();
        // Tapping Education in the navigation view opens a screen, and that screen shows the
        // dialog.
        waitFor(() -> findText(main.findViewById(R.id.nav_view), "Education") != null);
        openNext(() -> clickable(findText(main.findViewById(R.id.nav_view), "Education")).performClick());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After cancel is pressed, the search still has to run at the mock position, with
        // Northfield School among its results.
        Uri results = Uri.withAppendedPath(OrganizationContract.organizationsUri, "search");
        // Each round opens a fresh cursor on the search URI and closes it before checking the
        // names.
        waitFor(() -> {
            Set<String> names = new HashSet<>();
            try (Cursor c = app.getContentResolver().query(results, null, null, null, null)) {
                while (c.moveToNext()) names.add(c.getString(c.getColumnIndexOrThrow("name")));
            }
            return names.contains("Northfield School");
        });
    }

    /** Runs the click, then builds the screen from the intent it started. */
    private static Activity openNext(Runnable click) throws Exception {
        click.run();
        Intent[] next = new Intent[1];
        // Polls because the click may start its activity only on a later looper pass.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Uses a wall-clock deadline; each failed check idles once, and past 10 s the assert fails
        // with timed out.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    private static void idle() throws InterruptedException {
        // Advances the paused main looper by 20 ms of posted work, then sleeps 20 ms to give other
        // threads time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    private static void doubleTap(View view) {
        // Two down and up pairs at x 160, 100 ms apart, each pair with its own down time, as a
        // double tap needs.
        long t = SystemClock.uptimeMillis();
        touch(view, t, t, MotionEvent.ACTION_DOWN, 160);
        touch(view, t, t + 50, MotionEvent.ACTION_UP, 160);
        touch(view, t + 100, t + 100, MotionEvent.ACTION_DOWN, 160);
        touch(view, t + 100, t + 150, MotionEvent.ACTION_UP, 160);
    }

    private static void touch(View view, long downTime, long time, int action, float x) {
        // metaState is 0 and y is the view's middle; recycle returns the event to MotionEvent's
        // pool after dispatch.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
