/*
 * Completion handler for Firebase tasks started by the sign-in fragment. Mode 0 follows the
 * ID-token request made in updateUi and posts the signed-in user's profile and token to the
 * server. Mode 1 follows signInWithCredential and only reads the outcome, since the fragment's
 * auth listener redraws on sign-in.
 */
package app.callbacks2;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlario.renlario.activities.ConfigurationActivity;
import com.renlario.renlario.controllers.RestfulService;

import java.util.HashMap;

import app.net.ServiceResponseCallback;

public final class SignInCompleteListener implements OnCompleteListener
{

    public final int mode;
    public final SignInFragment fragment;

    @Override
    public final void onComplete(Task task) {
        switch (mode) {
            case 0:
                // updateUi requests a token on each redraw with a signed-in user, so this upload
                // repeats every time, for example on every onResume.
                if (task.isSuccessful()) {
                    // In mode 0 the task's result is a GetTokenResult; any other result type here
                    // throws ClassCastException.
                    String idToken = ((GetTokenResult) task.getResult()).getToken();
                    SignInFragment owner = fragment;
                    FirebaseUser user = owner.auth.getCurrentUser();
                    String uid, email, service, name;
                    Uri uri_photo = user.getPhotoUrl();

                    // The photo field is sent as an empty string when the user has no photo URL.
                    String uri = "";
                    if (uri_photo != null) {
                        Uri u = user.getPhotoUrl();
                        uri = u.toString();
                    }
                    // The fragment must be hosted by ConfigurationActivity, whose REST service
                    // sends the request.
                    ConfigurationActivity params = (ConfigurationActivity) owner.getActivity();
                    email = user.getEmail();
                    service = user.getProviderId();
                    uid = user.getUid();
                    name = user.getDisplayName();

                    RestfulService restfulService = params.restfulService;
                    try {
                        HashMap<String, String> hashmap = new HashMap<>();

                        hashmap.put("email", email);
                        hashmap.put("providerID", service);
                        hashmap.put("uid", uid);
                        hashmap.put("name", name);
                        hashmap.put("token", idToken);
                        hashmap.put("photo", uri);

                        // The same values go out twice, once as a map and once as separate
                        // arguments; the reply is handled by ServiceResponseCallback in mode 1.
                        restfulService.restClient.saveLoggedInUsersData(
                                "users/saveloggedinusersdata",
                                hashmap,
                                email,
                                service,
                                uid,
                                name,
                                idToken,
                                uri)
                                .enqueue(new ServiceResponseCallback(restfulService, 1));
                    } catch (Exception exception) {
                        // Any exception while building or queuing the request is logged with its
                        // message and recorded to Crashlytics rather than thrown.
                        FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
                        logger.log("com.renlario.renlario.controllers.RestfulService: " + exception.getMessage());
                        logger.recordException(exception);
                    }

                } else {
                    task.getException();
                }

                break;

            default:
                task.isSuccessful();
                if (!task.isSuccessful()) {
                    task.getException();
                }

                break;
        }
    }

    /**
     * Instantiates a new instance of this class.
     */
    public SignInCompleteListener(SignInFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


}
