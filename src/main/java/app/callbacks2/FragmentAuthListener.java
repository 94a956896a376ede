/*
 * Forwards each Firebase authentication state change to the sign-in fragment, which redraws its
 * buttons and labels for whoever is now signed in, or for nobody when the current user is null.
 */
package app.callbacks2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class FragmentAuthListener implements FirebaseAuth.AuthStateListener {
    public final SignInFragment fragment;

    public FragmentAuthListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAuthStateChanged(FirebaseAuth changedAuth) {
        FirebaseUser currentUser = changedAuth.getCurrentUser();
        fragment.updateUi(currentUser);
    }
}
