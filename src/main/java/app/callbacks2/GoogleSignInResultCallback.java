/*
 * Completion callback for a Google sign-out request started by the sign-in fragment's sign-out and
 * log-out buttons; it redraws that fragment once the request ends.
 */
package app.callbacks2;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInResultCallback implements ResultCallback<Status> {
    public final SignInFragment fragment;
    public final int mode;

    @Override
    public final void onResult(Status statusResult)
    {
        // Whatever the mode or the returned status, the fragment is redrawn as signed out, passing
        // null so updateUi takes its no-user branch.
        switch (mode) {
            case 0:
                fragment.updateUi(null);
                break;

            default:
                fragment.updateUi(null);
                break;
        }
    }

    /**
     * Instantiates a new instance of this class.
     */
    public GoogleSignInResultCallback(final SignInFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
