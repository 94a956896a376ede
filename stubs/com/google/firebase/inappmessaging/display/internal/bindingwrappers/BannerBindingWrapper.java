/*
 * Stand-in for Firebase In-App Messaging's BannerBindingWrapper: the banner layout, the one that can
 * be swiped away.
 */
package com.google.firebase.inappmessaging.display.internal.bindingwrappers;

public abstract class BannerBindingWrapper extends BindingWrapper {
}
