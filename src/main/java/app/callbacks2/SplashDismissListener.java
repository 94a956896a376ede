/*
 * Dismiss handler for splash-screen dialogs. Mode 2 continues to the next screen when an
 * authorization code is stored and finishes the activity otherwise. Mode 3 finishes the activity,
 * and any other mode re-requests the initial info.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.renlario.renlario.activities.SplashScreenActivity;

public final class SplashDismissListener implements DialogInterface.OnDismissListener
{
    public final int mode;

    public final SplashScreenActivity activity;

    public SplashDismissListener(SplashScreenActivity activity, int conditional)
    {
        this.mode = conditional;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        // The mode-2 check comes first, so the switch below only ever sees the other modes.
        if(this.mode != 2)
        {
            switch(this.mode)
            {
                default:
                    this.activity.requestInitialInfo();
                    break;
                case 3:
                    this.activity.finish();
                    break;
            }
        }
        else if(!this.activity.preferences2.contains("authorizationCode"))
        {
            this.activity.finish();
        }
        else
        {
            this.activity.openNextScreen();
        }
    }
}
