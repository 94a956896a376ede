/*
 * Stand-in for Firebase Authentication's FirebaseUser; its account operations go to the
 * FirebaseAuth stand-in.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.List;

public abstract class FirebaseUser {

    public abstract List<String> getProviders();

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return FirebaseAuth.getInstance().linkWithCredential(this, credential);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        return FirebaseAuth.getInstance().updateProfile(this, request);
    }
}
