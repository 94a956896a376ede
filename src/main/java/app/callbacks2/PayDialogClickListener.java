package app.callbacks2;

import android.content.DialogInterface;

import com.renlario.renlario.activities.PayActivity;

// 0: no action, 1 and 2: close the activity, other: hide progress and re-enable paying
public final class PayDialogClickListener implements DialogInterface.OnClickListener {
    public final PayActivity activity;
    public final int mode;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog's which argument is never read; only mode decides the action.
        switch (mode) {
            case 0:
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                activity.finish();
                break;
            default:
                // Restores the state that PayButtonClickListener left while a request was running.
                activity.dismissProgress();
                activity.payButton.setEnabled(true);
                break;
        }
    }


    /**
     * Instantiates a new instance of this class.
     */
    public PayDialogClickListener(PayActivity activity, final int mode) {
        this.activity = activity;
        this.mode = mode;
    }

}
