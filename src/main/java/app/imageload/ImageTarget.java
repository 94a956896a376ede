package app.imageload;

import android.graphics.drawable.Drawable;

/**
 * Target of an in-app message image load (Firebase In-App Messaging's image loader callback): told
 * when the drawable or resource is ready or when loading failed.
 */
public abstract class ImageTarget {
    /**
     * Drawables and other resources arrive through separate methods; resource comes untyped as
     * Object.
     */
    public abstract void onDrawableReady(Drawable drawable);

    public abstract void onLoadFailed(Drawable placeholder);

    public abstract void onResourceReady(Object resource);
}
