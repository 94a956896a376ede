/*
 * Dialog click handler whose behaviour is fixed at construction: modes 0 and 1 leave the dialog
 * open on click, and every other mode dismisses it.
 */
package app.callbacks2;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final int mode;

    public DialogClickListener(int conditional)
    {
        this.mode = conditional;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Modes 0 and 1 do nothing on click
        if(this.mode != 0)
        {
            if(this.mode != 1)
            {
                dialog.dismiss();
            }
        }
    }
}
