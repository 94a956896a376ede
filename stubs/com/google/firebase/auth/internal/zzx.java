/*
 * Stand-in for Firebase Authentication's internal FirebaseUser implementation (obfuscated as zzx
 * in the library). `c` is the name of its app, as the app reads it.
 */
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

public class zzx extends FirebaseUser {

    public final String c;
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
}
