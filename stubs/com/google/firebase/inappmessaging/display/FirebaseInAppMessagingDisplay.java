/*
 * Stand-in for Firebase In-App Messaging's FirebaseInAppMessagingDisplay. No in-app message is
 * fetched or shown here; only the private state the shrunk display task and image callback touch
 * is kept, under the names the code calls: the window manager, the application, the impression
 * and auto-dismiss timers, and the message and callbacks being shown.
 */
package com.google.firebase.inappmessaging.display;

import android.app.Application;

import com.google.firebase.inappmessaging.display.internal.FiamWindowManager;
import com.google.firebase.inappmessaging.display.internal.RenewableTimer;

public class FirebaseInAppMessagingDisplay {
    public FiamWindowManager popupWindowManager;
    public Application application;
    public RenewableTimer firstTimer;
    public RenewableTimer secondTimer;
    public Object currentMessage;
    public Object currentCallbacks;
}
