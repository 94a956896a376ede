/*
 * Registers one global layout listener in two places, the activity window's decor view tree and
 * zzcar.zza on a given view, and does so at most once per instance. The attached flag is checked
 * first and set last, so repeated attach calls after a successful one do nothing.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.google.android.gms.internal.ads.zzcar;

public final class GlobalLayoutAttacher {
    public Activity activity;
    public final View view;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;
    public boolean attached = false, pending, detached;

    public GlobalLayoutAttacher(Activity activity, View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.activity = activity;
        this.view = view;
        this.listener = listener;
    }

    public final void attach() {
        if (!attached) {
            final ViewTreeObserver.OnGlobalLayoutListener listener = this.listener;
            // A null activity, window or decor view skips only the window registration. The view
            // registration below still runs.
            if (activity != null) {
                Window window = activity.getWindow();
                ViewTreeObserver observer;
                if (window != null) {
                    final View windowDecorView = window.getDecorView();
                    if (windowDecorView != null) observer = windowDecorView.getViewTreeObserver();
                    else observer = null;
                } else observer = null;
                if (observer != null) {
                    observer.addOnGlobalLayoutListener(listener);
                }
            }
            zzcar.zza(view, listener);
            // Set only after both registrations, so an exception thrown before this point leaves
            // attached false.
            attached = true;
        }
    }
}
