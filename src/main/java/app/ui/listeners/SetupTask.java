/*
 * Runnable that checks the shared debug mode manager for the menu's context, ad unit id and
 * request id. If debug mode is off, it enables it. Otherwise it submits a DebugMenuTask through
 * defaultTimeout.execute. The kind only picks the submitted task kind: 1 for kind 0 and 5 for
 * every other kind.
 */
package app.ui.listeners;

import com.google.android.gms.internal.ads.zzfwn;

import adcore.AdServices;

public final class SetupTask implements Runnable {
    public final int kind;
    public final DebugGestureMenu bundleInfo;
    public final zzfwn defaultTimeout;

    public SetupTask(DebugGestureMenu executorForBundleFile, zzfwn setTimeout, int kind) {
        this.kind = kind;
        bundleInfo = executorForBundleFile;
        defaultTimeout = setTimeout;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final AdServices services = AdServices.instance;
                // Enabling and submitting are exclusive. A run that finds debug mode off only
                // enables it, and a later run that finds it on submits the task.
                if (!services.debugModeManager.isEnabled(bundleInfo.context, bundleInfo.adUnitId, bundleInfo.requestId)) {
                    services.debugModeManager.enable(bundleInfo.context, bundleInfo.adUnitId, bundleInfo.requestId);
                } else {
                    defaultTimeout.execute(new DebugMenuTask(bundleInfo, 1));
                }
                break;
            } default: {
                final AdServices services = AdServices.instance;
                if (!services.debugModeManager.isEnabled(bundleInfo.context, bundleInfo.adUnitId, bundleInfo.requestId)) {
                    services.debugModeManager.enable(bundleInfo.context, bundleInfo.adUnitId, bundleInfo.requestId);
                } else {
                    defaultTimeout.execute(new DebugMenuTask(bundleInfo, 5));
                }
                break;
            }
        }
    }
}
