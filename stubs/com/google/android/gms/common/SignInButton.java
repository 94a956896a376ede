/*
 * Stand-in for Google Play services' SignInButton (play-services-base, see
 * com.google.android.gms.auth.api.signin.GoogleSignInOptions): a plain clickable frame showing
 * one word in a child that doesn't take the click.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SignInButton extends FrameLayout {

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText("Sign in");
        addView(label);
    }
}
