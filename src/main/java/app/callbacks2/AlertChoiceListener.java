/*
 * Handles clicks in the alert dialogs for an AlertMessaje. Instances from the four-argument
 * constructor carry a button type: they record which button was pressed, then pass the message to
 * the target activity's restfulService. Instances from the three-argument constructor carry the
 * dialog's item labels and record the tapped item as the message's selected choice.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.widget.Toast;

import com.renlario.renlario.models.AlertMessaje;

import java.util.ArrayList;
import java.util.Arrays;

public final class AlertChoiceListener implements DialogInterface.OnClickListener {

    public final BaseLocationActivity activity;
    public final AlertMessaje message;
    public final int type;
    public final Object target;


    public AlertChoiceListener(BaseLocationActivity baseLocationActivity, AlertMessaje alertMessaje, BaseLocationActivity activity, int type) {
        this.type = type;
        this.target = baseLocationActivity;
        this.message = alertMessaje;
        this.activity = activity;
    }

    /**
     * Type 3 routes every click to the default branch of onClick, which is the only branch that
     * reads the labels array.
     */
    public AlertChoiceListener(BaseLocationActivity baseActivity, CharSequence[] chars, AlertMessaje message) {
        super();
        this.type = 3;
        this.activity = baseActivity;
        this.target = chars;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                this.message.setTypeButtonClicked(AlertMessaje.TYPE_BUTTON_CLICKED_POSITIVE);
                ((BaseLocationActivity)this.target).restfulService.sendAlertResponse(this.message, this.activity);
                return;
            }
            case 1: {
                this.message.setTypeButtonClicked(AlertMessaje.TYPE_BUTTON_CLICKED_NEGATIVE);
                ((BaseLocationActivity)this.target).restfulService.sendAlertResponse(this.message, this.activity);
                return;
            }
            case 2: {
                this.message.setTypeButtonClicked(AlertMessaje.TYPE_BUTTON_CLICKED_NEUTRAL);
                ((BaseLocationActivity)this.target).restfulService.sendAlertResponse(this.message, this.activity);
                return;
            }
            default: {
                // The default branch needs target to be the CharSequence array, and only the
                // three-argument constructor stores one.
                CharSequence item = ((CharSequence[])this.target)[which];
                if((item == "Choose from Gallery") || (item == "Capture a photo")) {
                    Toast.makeText(this.activity.appContext, item, Toast.LENGTH_SHORT).show();
                }

                // Stores a one-element list holding the tapped index, so tapping the third item
                // gives [2].
                ArrayList anotherItem = new ArrayList(Arrays.asList(new Integer[]{Integer.valueOf(which)}));
                this.message.setSelectedChoice(anotherItem);
            }
        }
    }
}
