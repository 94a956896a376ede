/*
 * Stand-in for Firebase Authentication (accounts live on Google's servers, which can't be had
 * here). It keeps the email accounts created through it, in memory: sign-in succeeds only with an
 * email and password it holds, creating an account fails for an email it already holds, and a
 * password-reset mail "goes out" only for an email it holds. Nothing is sent anywhere.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.zzx;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, zzx> users = new HashMap<>();
    private zzx currentUser;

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
            return Tasks.forException(new Exception("The email address or the password is wrong."));
        }
        currentUser = users.get(email);
        return Tasks.forResult(result(currentUser));
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (passwords.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        zzx user = new zzx(FirebaseApp.DEFAULT_APP_NAME, email);
        user.providers.add(EmailAuthProvider.PROVIDER_ID);
        passwords.put(email, password);
        users.put(email, user);
        currentUser = user;
        return Tasks.forResult(result(user));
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
