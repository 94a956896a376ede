/*
 * Stand-in for Firebase In-App Messaging's BindingWrapper: the inflated views and layout config of
 * one in-app message. refresh() is the member the shrunk code calls under that name.
 */
package com.google.firebase.inappmessaging.display.internal.bindingwrappers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;

public abstract class BindingWrapper {
    public abstract ImageView getImageView();

    public abstract ViewGroup getRootView();

    public abstract View getDialogView();

    public abstract InAppMessageLayoutConfig getConfig();

    public View.OnClickListener getDismissListener() {
        return null;
    }

    public abstract void refresh();
}
