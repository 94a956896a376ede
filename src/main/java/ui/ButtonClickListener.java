package ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlario.renlario.activities.PayActivity;

/**
 * Click of a message's pay button: opens the pay screen with the message's extras (message and
 * organization ids, offer type, title, price and the address/note flags PayActivity reads). The
 * button name only tells which button was pressed.
 */
public final class ButtonClickListener {

    private ButtonClickListener() {
    }

    public static void buttonClick(Activity activity, String buttonName, Bundle extras) {
        Intent intent = new Intent(activity, PayActivity.class);
        // Every extra is passed on unchanged. PayActivity reads them from the intent it is started
        // with.
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}
