/*
 * Timer task that moves the splash screen on. A java.util.Timer runs it on the timer's own thread,
 * not the UI thread, and it calls openNextScreen from there.
 */
package app.callbacks2;

import com.renlario.renlario.activities.SplashScreenActivity;

import java.util.TimerTask;

public final class SplashTimerTask extends TimerTask
{
    public final SplashScreenActivity activity;

    public SplashTimerTask(SplashScreenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.openNextScreen();
    }
}
