/*
 * Dialog button handler for the splash screen, with the mode selecting the action. Modes 2 and 4
 * close the screen, mode 1 requests the push token, mode 3 re-runs the Play services and
 * connection check, and any other mode re-requests the initial info. Mode 0 continues to the next
 * screen only when an authorization code is stored, and closes the screen otherwise.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.renlario.renlario.activities.SplashScreenActivity;

public final class SplashClickListener implements DialogInterface.OnClickListener
{
    public final int mode;

    public final SplashScreenActivity activity;

    public SplashClickListener(SplashScreenActivity activity, int conditional)
    {
        this.mode = conditional;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch(this.mode)
        {
            default:
                this.activity.requestInitialInfo();
                break;
            case 1:
                this.activity.fetchPushToken();
                break;
            case 2:
                this.activity.finish();
                break;
            case 3:
                this.activity.checkPlayServicesAndConnection();
                break;
            case 4:
                this.activity.finish();
                break;
            case 0:
                // The check is only whether the key exists, so a stored key with any value leads
                // on to the next screen.
                if(!this.activity.preferences2.contains("authorizationCode"))
                {
                    this.activity.finish();
                }
                else
                {
                    this.activity.openNextScreen();
                }
                break;
        }
    }
}
