package choices;

import android.content.DialogInterface;
import android.widget.Toast;

import com.renlario.renlario.models.AlertMessaje;

import app.callbacks2.BaseLocationActivity;

/**
 * Click on an item of a server alert's plain choice list (kind 1): shows the chosen text in a
 * toast. firstArg is the activity, secondArg the alert message.
 */
public final class ItemClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object firstArg, secondArg;

    public ItemClickListener(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped row, so getChoices must be in the order the dialog
        // shows. Each choice must be a CharSequence for the cast.
        Toast.makeText(((BaseLocationActivity) firstArg).appContext, (CharSequence) ((AlertMessaje) secondArg).getChoices().get(which), Toast.LENGTH_SHORT).show();
    }
}
