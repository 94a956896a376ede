/*
 * Stand-in for Firebase Authentication's FirebaseUser; its account operations go to the
 * FirebaseAuth stand-in.
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.util.List;

public abstract class FirebaseUser implements UserInfo {

    public abstract List<String> getProviders();

    public abstract List<? extends UserInfo> getProviderData();

    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract Uri getPhotoUrl();

    /**
     * forceRefresh is ignored and the held token comes back, while the real call can fetch a new
     * one.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return FirebaseAuth.getInstance().getIdToken(this);
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return FirebaseAuth.getInstance().linkWithCredential(this, credential);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        return FirebaseAuth.getInstance().updateProfile(this, request);
    }
}
