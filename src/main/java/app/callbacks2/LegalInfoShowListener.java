/*
 * Colours the alert dialog's buttons once it is shown: the negative button gray and the positive
 * button in the primary colour.
 */
package app.callbacks2;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.renlario.renlario.R;
import com.renlario.renlario.activities.LegalInformationActivity;

public final class LegalInfoShowListener implements DialogInterface.OnShowListener
{
    public final LegalInformationActivity activity;
    public final AlertDialog alertDialog;

    public LegalInfoShowListener(LegalInformationActivity context, AlertDialog dialog)
    {
        this.activity = context;
        this.alertDialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialog)
    {
        // AlertDialog.getButton returns null until the dialog has been created, so the colours are
        // applied here in onShow and not when the dialog is built.
        AlertDialog alertDialog = this.alertDialog;
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(this.activity.getResources().getColor(R.color.gray));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.activity.getResources().getColor(R.color.primary));
    }
}
