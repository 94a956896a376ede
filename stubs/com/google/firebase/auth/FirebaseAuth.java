/*
 * Stand-in for Firebase Authentication (accounts live on Google's servers, which can't be had
 * here). It keeps the email accounts created through it, in memory: sign-in succeeds only with an
 * email and password it holds, creating an account fails for an email it already holds, and a
 * password-reset mail "goes out" only for an email it holds. Nothing is sent anywhere. A Google ID
 * token signs in the account it made for that token. As the real one does, it tells its auth state
 * listeners on the main thread when they are added and when the signed-in user changes.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.zzx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, zzx> users = new HashMap<>();
    private final Map<String, zzx> googleUsers = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private zzx currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!passwords.containsKey(email) || !passwords.get(email).equals(password)) {
            // This gives a plain Exception with this message, where the real library fails with
            // its own FirebaseAuth exception types.
            return Tasks.forException(new Exception("The email address or the password is wrong."));
        }
        signIn(users.get(email));
        return Tasks.forResult(result(currentUser));
    }

    /**
     * Any password is taken, even one the real service would reject as too weak (fewer than six
     * characters).
     */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (passwords.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        zzx user = new zzx(FirebaseApp.DEFAULT_APP_NAME, email);
        user.providers.add(EmailAuthProvider.PROVIDER_ID);
        passwords.put(email, password);
        users.put(email, user);
        signIn(user);
        return Tasks.forResult(result(user));
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Only a Google credential works here. Any other credential type fails this cast, while
        // the real method takes any provider's credential.
        String idToken = ((GoogleAuthCredential) credential).idToken;
        zzx user = googleUsers.get(idToken);
        if (user == null) {
            user = new zzx(FirebaseApp.DEFAULT_APP_NAME, null);
            user.providers.add(GoogleAuthProvider.PROVIDER_ID);
            googleUsers.put(idToken, user);
        }
        signIn(user);
        return Tasks.forResult(result(user));
    }

    public synchronized void signOut() {
        signIn(null);
    }

    public synchronized void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        tell(listener);
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void signIn(zzx user) {
        boolean changed = user != currentUser;
        currentUser = user;
        if (changed) {
            for (AuthStateListener listener : listeners) {
                tell(listener);
            }
        }
    }

    private void tell(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    synchronized Task<GetTokenResult> getIdToken(FirebaseUser user) {
        return Tasks.forResult(new GetTokenResult(((zzx) user).idToken));
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email, ActionCodeSettings actionCodeSettings) {
        if (!passwords.containsKey(email)) {
            return Tasks.forException(new Exception("There is no user record corresponding to this identifier."));
        }
        return Tasks.forResult(null);
    }

    synchronized Task<AuthResult> linkWithCredential(FirebaseUser firebaseUser, AuthCredential credential) {
        zzx user = (zzx) firebaseUser;
        EmailAuthCredential emailCredential = (EmailAuthCredential) credential;
        if (passwords.containsKey(emailCredential.email) && users.get(emailCredential.email) != user) {
            return Tasks.forException(new Exception("This credential is already associated with a different user account."));
        }
        // Linking an email to a user that already has the password provider replaces its email and
        // password, where the real service refuses a provider already linked.
        user.email = emailCredential.email;
        if (!user.providers.contains(EmailAuthProvider.PROVIDER_ID)) {
            user.providers.add(EmailAuthProvider.PROVIDER_ID);
        }
        passwords.put(emailCredential.email, emailCredential.password);
        users.put(emailCredential.email, user);
        return Tasks.forResult(result(user));
    }

    synchronized Task<Void> updateProfile(FirebaseUser firebaseUser, UserProfileChangeRequest request) {
        zzx user = (zzx) firebaseUser;
        if (request.getDisplayName() != null) {
            user.displayName = request.getDisplayName();
        } else if (request.removeDisplayName) {
            user.displayName = null;
        }
        return Tasks.forResult(null);
    }

    private static AuthResult result(FirebaseUser user) {
        return () -> user;
    }
}
