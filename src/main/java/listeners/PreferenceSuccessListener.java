package listeners;

import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.SplashScreenActivity;

/**
 * Task listener whose kind picks the step: 3 takes the push token and sends the initial load of
 * the splash screen, 23 saves a last known location in the preferences, 24 takes the
 * organization id of an invite link for the splash screen.
 */
public final class PreferenceSuccessListener implements OnCompleteListener, OnSuccessListener {

    public final Object payload;
    public final int kind;

    public PreferenceSuccessListener(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        // Casts the payload to the splash screen whatever the kind.
        SplashScreenActivity activity = (SplashScreenActivity) payload;
        // Without a token the initial load is still sent, with an empty registration id; the
        // failure itself is logged by the task's failure listener.
        if (task.isSuccessful()) {
            // The cast expects the task's result to be a String token.
            activity.registrationId = (String) task.getResult();
        }
        activity.requestInitialInfo();
    }

    @Override
    public void onSuccess(Object result) {
        // Every kind other than 23, not only 24, takes the invite link path.
        switch (kind) {
            case 23: {
                Location location = (Location) result;
                // The fused provider answers null when it has no last location.
                if (location != null) {
                    ((SharedPreferences) payload).edit()
                            .putFloat("latitude", (float) location.getLatitude())
                            .putFloat("longitude", (float) location.getLongitude())
                            .apply();
                }
                return;
            }
            default: {
                SplashScreenActivity activity = (SplashScreenActivity) payload;
                PendingDynamicLinkData linkData = (PendingDynamicLinkData) result;
                if (linkData == null || linkData.getLink() == null) {
                    return;
                }
                // Invite links are the invite prefix followed by the organization's server id.
                String link = linkData.getLink().toString();
                String invitePrefix = activity.getString(R.string.deep_link_action_invite);
                if (link.startsWith(invitePrefix)) {
                    // A suffix that is not a plain integer throws NumberFormatException out of
                    // this listener; the prefix followed by 42 gives 42.
                    activity.followOrganization = Integer.parseInt(link.substring(invitePrefix.length()));
                }
            }
        }
    }
}
