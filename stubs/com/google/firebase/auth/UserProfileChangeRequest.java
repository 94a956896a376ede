/*
 * Stand-in for Firebase Authentication's UserProfileChangeRequest (made with the library's own
 * constructor, as the app does).
 */
package com.google.firebase.auth;

public class UserProfileChangeRequest {

    private final String displayName;
    private final String photoUri;
    final boolean removeDisplayName;
    final boolean removePhotoUri;

    public UserProfileChangeRequest(String displayName, String photoUri, boolean removeDisplayName, boolean removePhotoUri) {
        this.displayName = displayName;
        this.photoUri = photoUri;
        this.removeDisplayName = removeDisplayName;
        this.removePhotoUri = removePhotoUri;
    }

    /**
     * No getPhotoUri() here, unlike the library.
     */
    public String getDisplayName() {
        return displayName;
    }
}
