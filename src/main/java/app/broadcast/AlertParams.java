/*
 * Holds the mutable settings for building an alert dialog: title, icon, message, two buttons with
 * their listeners, a list adapter with its choice mode, custom views, and cancel and key
 * listeners. The constructor fixes the context and an inflater taken from it, and starts the
 * dialog as cancelable. Callers set every other field before the dialog is built.
 */
package app.broadcast;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams {
    public ListAdapter adapter;
    public boolean cancelable;
    public View contentView;
    public CharSequence message;
    public DialogInterface.OnKeyListener keyListener = null;
    public View view = null;
    /**
     * Starts at -1, which is outside any valid list position, so no item counts as checked until a
     * caller sets one.
     */
    public int checkedItem = -1;
    /**
     * ItemClickListener reads this flag: when it is false, a click on a list item also closes the
     * dialog; when it is true, the dialog stays open.
     */
    public boolean isSingleChoice;
    public DialogInterface.OnClickListener itemClickListener = null;
    public DialogInterface.OnCancelListener cancelListener;
    public final LayoutInflater inflater;
    public final Context context;
    public Drawable icon = null;
    public CharSequence title = null;
    public CharSequence positiveButtonText = null;
    public CharSequence negativeButtonText = null;
    public DialogInterface.OnClickListener positiveButtonListener = null;
    public DialogInterface.OnClickListener negativeButtonListener = null;
    public int themeResId = 0;

    public AlertParams(ContextThemeWrapper contextThemeWrapper) {
        this.context = contextThemeWrapper;
        this.cancelable = true;
        // "layout_inflater" is the string value of Context.LAYOUT_INFLATER_SERVICE, so the
        // inflater carries the wrapper's theme.
        this.inflater = (LayoutInflater) contextThemeWrapper.getSystemService("layout_inflater");
    }
}
