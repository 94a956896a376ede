/*
 * Stand-in for Google Play services' SignInButton (play-services-base, see
 * com.google.android.gms.auth.api.signin.GoogleSignInOptions): a plain clickable frame.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class SignInButton extends FrameLayout {

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
