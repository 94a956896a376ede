package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

import com.renlario.renlario.activities.LegalInformationActivity;

import app.advertising.OverlayImageCallback;

/**
 * Touch listener of the legal text's web view (kind 4): the touch is not consumed, so the web view
 * and its scroll view handle it as usual. Kind 3 is the root of an in-app message popup
 * (app.advertising.OverlayImageCallback); no in-app message is shown here, so it is not consumed
 * either.
 */
public final class j2_2 implements View.OnTouchListener {
    public final LegalInformationActivity activity;
    public final OverlayImageCallback imageCallback;
    /**
     * Exactly one of activity and imageCallback is set; the other stays null.
     */
    public final int kind;

    public j2_2(LegalInformationActivity activity, int kind) {
        this.activity = activity;
        this.imageCallback = null;
        this.kind = kind;
    }

    public j2_2(OverlayImageCallback imageCallback, int kind) {
        this.activity = null;
        this.imageCallback = imageCallback;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false for every kind leaves the event to the view's own handling.
        return false;
    }
}
