/*
 * Keeps a shared list of checked item indexes in step with a multi-choice dialog and writes the
 * list to the message after every click.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.renlario.renlario.models.AlertMessaje;

import java.util.ArrayList;
import java.util.List;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    public final AlertMessaje message;
    public final List selected;

    public MultiChoiceListener(List<Integer> arrayList, AlertMessaje alertMessaje) {
        super();
        this.selected = arrayList;
        this.message = alertMessaje;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        List variable = this.selected;
        if(isChecked) {
            variable.add(which);
        } else if(variable.contains(which)) {
            // Boxing removes the value rather than a position: with [0, 3], unchecking 3 leaves
            // [0].
            variable.remove(Integer.valueOf(which));
        }

        this.message.setSelectedChoice(variable);
    }

}
