/*
 * Stand-in for Firebase In-App Messaging's FiamWindowManager: keeps the binding currently shown
 * (its private bindingWrapper, under the name the code calls) and gives the activity's visible
 * display frame (its private inset computation; the code reads only the top).
 */
package com.google.firebase.inappmessaging.display.internal;

import android.app.Activity;
import android.graphics.Rect;

import com.google.firebase.inappmessaging.display.internal.bindingwrappers.BindingWrapper;

public class FiamWindowManager {
    public BindingWrapper currentPopup;

    public static Rect getDisplayFrame(Activity activity) {
        Rect visibleFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        return visibleFrame;
    }
}
