/*
 * Copies the edit field's text into the given AlertMessaje's edit response after each change, so
 * the alert holds the field's latest content. Only afterTextChanged acts; the other two callbacks
 * do nothing.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.renlario.renlario.models.AlertMessaje;

import app.callbacks2.BaseLocationActivity;

/**
 * Keeps the text typed in a server alert's edit field as the alert's answer.
 */
public final class TextWatcherListener implements TextWatcher {

    public final BaseLocationActivity activity;
    public final AlertMessaje alertMessage;

    public TextWatcherListener(BaseLocationActivity activity, AlertMessaje alertMessage) {
        this.activity = activity;
        this.alertMessage = alertMessage;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Passes the whole current text, not the changed range, so each call carries the field's
        // full content; an emptied field passes an empty string.
        alertMessage.setEditMessageResponse(s.toString());
    }
}
