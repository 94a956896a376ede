package dialogs;

import android.content.DialogInterface;

import com.renlario.renlario.activities.LegalInformationActivity;

/**
 * The "sign out" button of the legal exit dialog (kind 2): like the other dialogs' cancel buttons
 * (SplashClickListener), it closes the screen, leaving the new terms unaccepted.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final LegalInformationActivity activity;
    public final int kind;

    public DialogButtonListener(LegalInformationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which and kind are not read, so any button wired to this finishes the screen.
        activity.finish();
    }
}
