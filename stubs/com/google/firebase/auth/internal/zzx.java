/*
 * Stand-in for Firebase Authentication's internal FirebaseUser implementation (obfuscated as zzx
 * in the library). `c` is the name of its app, as the app reads it. The user's id and ID token are
 * made when the account is made.
 */
package com.google.firebase.auth.internal;

import android.net.Uri;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class zzx extends FirebaseUser {

    public final String c;
    public final String uid = UUID.randomUUID().toString();
    public final String idToken = UUID.randomUUID().toString();
    public String email;
    public String displayName;
    public final List<String> providers = new ArrayList<>();

    public zzx(String appName, String email) {
        this.c = appName;
        this.email = email;
    }

    @Override
    public List<String> getProviders() {
        return providers;
    }

    @Override
    public List<? extends UserInfo> getProviderData() {
        // Unlike the library, no "firebase" entry comes first; only the linked providers are
        // listed.
        List<UserInfo> data = new ArrayList<>();
        for (final String provider : providers) {
            data.add(() -> provider);
        }
        return data;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Uri getPhotoUrl() {
        // Accounts made here have no photo.
        return null;
    }
}
