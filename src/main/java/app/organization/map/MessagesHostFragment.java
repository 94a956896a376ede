package app.organization.map;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Fragment base class used for the messages
 * fragments to cast the attached activity to the callback interface type.
 * <p>
 */
public class MessagesHostFragment extends Fragment {
    public MessagesCallback host;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (MessagesCallback) activity;
    }
}
