/*
 * Handles the four sign-in fragment buttons, selected by mode: 0 launches Google sign-in, 1 and 3
 * sign out of Firebase and then Google, and 2 opens the login screen. Results of the launched
 * screens come back to the fragment's onActivityResult. Sign-out completions redraw the fragment
 * through GoogleSignInResultCallback.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlario.renlario.activities.LoginActivity;

public final class SignInClickListener implements View.OnClickListener {

    public final SignInFragment fragment;
    public final int mode;

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                GoogleApiClient apiClient = fragment.apiClient;

                Intent intent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
                // Request code 9001 must match RC_SIGN_IN in the fragment's onActivityResult,
                // which turns the returned account into a Firebase credential.
                fragment.startActivityForResult(intent, 9001);
                break;
            }

            case 1: {
                fragment.auth.signOut();

                GoogleApiClient apiClient = fragment.apiClient;
                Auth.GoogleSignInApi.signOut(apiClient)
                        .setResultCallback(new GoogleSignInResultCallback(fragment, 0));
                break;
            }

            case 2:
                Intent intent2 = new Intent(fragment.getActivity(), LoginActivity.class);

                // Code 100 has no dedicated branch there, so on return the fragment only redraws
                // for its current user.
                fragment.startActivityForResult(intent2, 100);
                break;

            default:
                // Mode 3, used by the log-out button, repeats mode 1 but records any thrown
                // exception to Crashlytics instead of letting it escape the click.
                try {

                    fragment.auth.signOut();

                    GoogleApiClient apiClient = fragment.apiClient;
                    Auth.GoogleSignInApi.signOut(apiClient)
                            .setResultCallback(new GoogleSignInResultCallback(fragment, 1));

                } catch (Exception ex) {
                    FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
                    logger.log("mf.k: " + ex.getMessage());
                    logger.recordException(ex);

                }

                break;

        }
    }

    /**
     * Instantiates a new instance of this class.
     */
    public SignInClickListener(SignInFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

}
