/*
 * Stand-in for Firebase In-App Messaging's InAppMessageLayoutConfig: the window size, flags,
 * gravity and behaviour of an in-app message layout. No layout is configured here, so all are
 * unset.
 */
package com.google.firebase.inappmessaging.display.internal;

public class InAppMessageLayoutConfig {
    private Integer windowFlag;
    private Integer viewWindowGravity;
    private Integer windowWidth;
    private Integer windowHeight;
    private Boolean backgroundEnabled;
    private Boolean animate;
    private Boolean autoDismiss;

    /**
     * All of these are null here, so unboxing one into a primitive throws NullPointerException.
     */
    public Integer windowFlag() {
        return windowFlag;
    }

    public Integer viewWindowGravity() {
        return viewWindowGravity;
    }

    public Integer windowWidth() {
        return windowWidth;
    }

    public Integer windowHeight() {
        return windowHeight;
    }

    public Boolean backgroundEnabled() {
        return backgroundEnabled;
    }

    public Boolean animate() {
        return animate;
    }

    public Boolean autoDismiss() {
        return autoDismiss;
    }
}
