/*
 * Stand-in for Firebase In-App Messaging's RenewableTimer: holds the running countdown (its private
 * mCountDownTimer, under the name the code calls).
 */
package com.google.firebase.inappmessaging.display.internal;

import android.os.CountDownTimer;

public class RenewableTimer {
    public CountDownTimer timer;
}
