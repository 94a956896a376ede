/*
 * Handles the sign-up screen's buttons. Mode 0 closes the screen. Any other mode validates the
 * trimmed email, password and full name, then creates a Firebase account and hands the task's
 * completion to a TaggedDispatcher tagged 4.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.renlario.renlario.activities.SignupActivity;

import app.dispatch.TaggedDispatcher;
import com.google.android.gms.common.internal.Preconditions;

public final class SignupClickListener implements View.OnClickListener {
    public final SignupActivity activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;

            default:
                // Inputs are stored in the activity's pending fields rather than locals, so they
                // stay available there after the click returns.
                activity.pendingEmail = activity.emailField.getText().toString().trim();
                activity.pendingPassword = activity.passwordField.getText().toString().trim();
                activity.pendingFullName = activity.fullNameField.getText().toString().trim();

                // Checks run in the order email, password, full name, length; the first failure
                // shows its toast and returns before the progress bar appears.
                if (TextUtils.isEmpty(activity.pendingEmail)) {
                    Toast.makeText(activity.getApplicationContext(), "Enter email address!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(activity.pendingPassword)) {
                    Toast.makeText(activity.getApplicationContext(), "Enter password!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(activity.pendingFullName)) {
                    Toast.makeText(activity.getApplicationContext(), "Enter full name!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Length is counted after trimming, so "  abc12  " becomes "abc12", five
                // characters, and is rejected.
                if (!(activity.pendingPassword.length() >= 6)) {
                    Toast.makeText(activity.getApplicationContext(), "Password too short, enter minimum 6 characters!", Toast.LENGTH_SHORT).show();
                    return;
                }

                //create user
                activity.progressBar.setVisibility(View.VISIBLE);
                FirebaseAuth firebaseAuth = activity.firebaseAuth;
                String email = activity.pendingEmail;
                String password = activity.pendingPassword;

                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(password);

                Task signupRequest = firebaseAuth.createUserWithEmailAndPassword(email, password);
                Task result = signupRequest;

                // Passing the activity scopes the listener to its lifecycle, so it is removed when
                // the activity stops.
                result.addOnCompleteListener(activity, new TaggedDispatcher(this, 4));
        }
    }

    /**
     * Instantiates a new instance of this class.
     */
    public SignupClickListener(SignupActivity activity, final int mode) {
        this.activity = activity;
        this.mode = mode;
    }
}
