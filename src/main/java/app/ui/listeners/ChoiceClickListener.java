/*
 * Dialog click callback dispatched on an integer kind, with target cast per kind. Kind 0 records
 * the clicked position in a shared AtomicInteger, kind 1 tells a DebugGestureMenu its dialog is
 * finished, and kind 2 opens a fixed help page using the prompt's context. Any other kind does
 * nothing.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

import adcore.AdServices;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ChoiceClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface p1, int p2) {
        switch (kind) {
            // For a choice list, p2 is the clicked position, so the counter holds the most recent
            // pick for whoever reads it when the dialog is confirmed.
            case 0: {
                ((AtomicInteger) target).set(p2);
                break;
            } case 1: {
                ((DebugGestureMenu) target).onDialogFinished();
                break;
            } case 2: {
                final PushHelpPrompt prompt = (PushHelpPrompt) target;
                final AdUtil util = AdServices.instance.util;
                // Opened through the static AdUtil.openUri with the prompt's own context.
                AdUtil.openUri(prompt.context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
            }
        }
    }
}
