/*
 * Handles the reset-password screen's buttons. Mode 0 closes the screen. Any other mode sends a
 * Firebase password reset email to the trimmed address, showing the progress bar and passing the
 * task's completion to a TaggedDispatcher tagged 2 with this listener.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseAuth;
import com.renlario.renlario.activities.ResetPasswordActivity;

import app.dispatch.TaggedDispatcher;
import com.google.android.gms.common.internal.Preconditions;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public final ResetPasswordActivity activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;

            default:
                String email = activity.emailInput.getText().toString().trim();

                // An empty or whitespace-only address stops here with a toast, before the progress
                // bar is shown.
                if (TextUtils.isEmpty(email)) {
                    Toast.makeText(activity.getApplication(), "Enter your registered email id", Toast.LENGTH_SHORT).show();
                    return;
                }

                activity.progressBar.setVisibility(View.VISIBLE);
                FirebaseAuth firebaseAuth = activity.auth;

                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(email);

                // The settings are built from a fresh default builder before being passed to the
                // reset request.
                ActionCodeSettings settings = new ActionCodeSettings(ActionCodeSettings.newBuilder());
                settings.F = 1;
                Task firebAuthRequest = firebaseAuth.sendPasswordResetEmail(email, settings);
                Task result = firebAuthRequest;

                // This listener is not bound to the activity, so it still fires if the screen is
                // stopped before the task completes.
                result.addOnCompleteListener(new TaggedDispatcher(this, 2));
                break;
        }
    }

    /**
     * Instantiates a new instance of this class.
     */
    public ResetPasswordClickListener(ResetPasswordActivity activity, final int mode) {
        this.activity = activity;
        this.mode = mode;
    }

}
