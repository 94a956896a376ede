/*
 * Receives the results of the Firebase tasks started by LoginClickListener and reaches the login
 * activity through that listener. Mode 0 handles linking a credential and only reports failure.
 * Any other mode, which includes the sign-in's mode 1, hides the progress bar and either explains
 * the failure or moves on to the configuration screen.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.ConfigurationActivity;

public final class LoginCompleteListener implements OnCompleteListener
{
    public final int mode;
    public final LoginClickListener clickListener;

    public LoginCompleteListener(LoginClickListener clickListener, int conditional)
    {
        this.mode = conditional;
        this.clickListener = clickListener;
    }

    @Override
    public final void onComplete(Task task)
    {
        switch(this.mode)
        {
            default:
                this.clickListener.activity.progressBar.setVisibility(View.GONE);
                if(!task.isSuccessful())
                {
                    // A failed sign-in with a password shorter than 6 characters is shown as a
                    // field error instead of a toast. For example, "abc12" has length 5 and gets
                    // the minimum-password error.
                    if(this.clickListener.activity.pendingPassword.length() < 6)
                    {
                        this.clickListener.activity.passwordInput.setError(this.clickListener.activity.getString(R.string.minimum_password));
                    }
                    else
                    {
                        Toast.makeText(this.clickListener.activity, this.clickListener.activity.getString(R.string.auth_failed), Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    // Finishing the login activity after starting the next screen removes it from
                    // the back stack.
                    this.clickListener.activity.startActivity(new Intent(this.clickListener.activity, ConfigurationActivity.class));
                    this.clickListener.activity.finish();
                }
                break;
            case 0:
                // On success of the link nothing is shown. The progress bar is left to the
                // sign-in's completion.
                task.isSuccessful();
                if(!task.isSuccessful())
                {
                    Toast.makeText(this.clickListener.activity, "Authentication failed.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
