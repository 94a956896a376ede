package app.organization.map;

import android.app.Activity;

import androidx.fragment.app.x_2;

/**
 * Fragment base class used for the messages
 * fragments to cast the attached activity to the callback interface type.
 * <p>
 */
public class MessagesHostFragment extends x_2 {
    public MessagesCallback host;

    @Override
    public final void G(Activity activity) {
        a0 = true;
        host = (MessagesCallback) activity;
    }
}
