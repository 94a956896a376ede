/*
 * Handles the buttons of the login screen. Mode 0 opens sign-up, mode 1 opens password reset, and
 * any other mode performs the email login. The login path copies the inputs into the activity's
 * pending fields, rejects an empty email or password with a toast, shows the progress bar and
 * starts the Firebase tasks. Their results go to LoginCompleteListener, which reads the same
 * activity fields through this listener.
 */
package app.callbacks2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzx;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.LoginActivity;
import com.renlario.renlario.activities.ResetPasswordActivity;
import com.renlario.renlario.activities.SignupActivity;

public final class LoginClickListener implements View.OnClickListener
{
    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int conditional)
    {
        this.mode = conditional;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        switch(this.mode)
        {
            default:
                // These copies stay on the activity; LoginCompleteListener later checks
                // pendingPassword's length.
                this.activity.pendingEmail = this.activity.emailInput.getText().toString();
                this.activity.pendingPassword = this.activity.passwordInput.getText().toString();
                // The email is checked first, so when both are empty only the email toast appears.
                // Returning here leaves the progress bar hidden.
                if(TextUtils.isEmpty(this.activity.pendingEmail))
                {
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.enter_email), Toast.LENGTH_SHORT).show();
                    return;
                }
                else if(TextUtils.isEmpty(this.activity.pendingPassword))
                {
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.enter_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                this.activity.progressBar.setVisibility(View.VISIBLE);
                // When a user is already signed in and usesSocialLogin is set, the email and
                // password are linked to that account. LoginCompleteListener mode 0 reports the
                // link's outcome.
                if(this.activity.currentUser != null && this.activity.usesSocialLogin)
                {
                    String email = this.activity.pendingEmail;
                    String password = this.activity.pendingPassword;
                    // checkNotEmpty throws on an empty string; the checks above have already ruled
                    // that out.
                    Preconditions.checkNotEmpty(email);
                    Preconditions.checkNotEmpty(password);
                    EmailAuthCredential emailCredential = new EmailAuthCredential(email, password, null, null, false);
                    FirebaseUser currentUser = this.activity.currentUser;
                    final FirebaseAuth auth = FirebaseAuth.getInstance(FirebaseApp.getInstance(((zzx) currentUser).c));
                    AuthCredential credential = emailCredential;
                    currentUser.linkWithCredential(credential).addOnCompleteListener(this.activity, new LoginCompleteListener(this, 0));
                }
                // The email sign-in starts whether or not the link branch ran. Its completion goes
                // to mode 1 of LoginCompleteListener, which lands in that class's default branch.
                // Passing the activity scopes the listener to it.
                FirebaseAuth firebaseAuth = this.activity.auth;
                Preconditions.checkNotEmpty(this.activity.pendingEmail);
                Preconditions.checkNotEmpty(this.activity.pendingPassword);
                firebaseAuth.signInWithEmailAndPassword(this.activity.pendingEmail, this.activity.pendingPassword).addOnCompleteListener(this.activity, new LoginCompleteListener(this, 1));
                break;
            case 0:
                this.activity.startActivity(new Intent(this.activity, SignupActivity.class));
                break;
            case 1:
                this.activity.startActivity(new Intent(this.activity, ResetPasswordActivity.class));
                break;
        }
    }
}
