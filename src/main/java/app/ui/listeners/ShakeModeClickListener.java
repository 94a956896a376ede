/*
 * Confirm handler for a gesture-choice dialog. It compares the index held in the shared
 * AtomicInteger with the three indices given at construction. When the choice differs from
 * initialMode, it passes the matching gesture to the menu's gesture controller, and in every case
 * it then tells the menu the dialog finished.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.zzdst;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShakeModeClickListener implements DialogInterface.OnClickListener {
    public final DebugGestureMenu owner;
    public final AtomicInteger mode;
    public final int initialMode, shakeMode, flickMode;

    public ShakeModeClickListener(DebugGestureMenu owner, AtomicInteger mode, int initialMode, int shakeMode, int flickMode) {
        this.owner = owner;
        this.mode = mode;
        this.initialMode = initialMode;
        this.shakeMode = shakeMode;
        this.flickMode = flickMode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Throws NullPointerException at once if owner is null.
        owner.getClass();
        // An unchanged choice leaves the controller untouched.
        if (mode.get() != initialMode) {
            zzdst shakeMode = zzdst.FLICK;
            // shakeMode maps to SHAKE, flickMode to FLICK, and any other index to NONE. With
            // indices none 0, shake 1, flick 2 and an initial 0, picking 2 sends FLICK.
            if (mode.get() == this.shakeMode) shakeMode = zzdst.SHAKE;
            else if (mode.get() != flickMode) shakeMode = zzdst.NONE;
            owner.gestureController.zzk(shakeMode);
        }
        owner.onDialogFinished();
    }
}
