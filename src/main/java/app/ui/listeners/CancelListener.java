/*
 * Dialog cancel callback whose behaviour is picked by an integer kind fixed at construction, with
 * target cast to the type that kind expects. Kind 0 tells a DebugGestureMenu its dialog is done.
 * Any other kind hides the keyboard and forwards the cancel to a country picker's dialog events
 * listener.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.hbb20.CountryCodePicker;

import countrypicker.CountryDialogHelper;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface p1) {
        switch (kind) {
            case 0: {
                ((DebugGestureMenu) target).onDialogFinished();
                break;
            } default: {
                // The keyboard is hidden using the helper's static context, not the cancelled
                // dialog.
                CountryDialogHelper.hideKeyboard(CountryDialogHelper.context);
                CountryCodePicker.DialogEventsListener eventsListener = ((CountryCodePicker)target).getDialogEventsListener();
                // A picker with no events listener skips the forward but still has had its
                // keyboard hidden.
                if (eventsListener != null) {
                    eventsListener.onCcpDialogCancel(p1);
                }
                break;
            }
        }
    }
}
