/*
 * Image reference holding a URL and an optional Bitmap; imageUrl must be non-null because both
 * hashCode and equals read it.
 */
package inappmessaging;

import android.graphics.Bitmap;

public final class ImageData {
  public final String imageUrl;
  public final Bitmap bitmap;

  public ImageData(String imageUrl, Bitmap bitmap) {
    this.imageUrl = imageUrl;
    this.bitmap = bitmap;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ImageData)) {
      return false;
    }
    ImageData imageData = (ImageData) obj;
    // The bitmap enters only through hashCode, so two instances with equal URLs but different
    // bitmaps can still compare unequal here.
    return hashCode() == imageData.hashCode() && this.imageUrl.equals(imageData.imageUrl);
  }

  @Override
  public final int hashCode() {
    Bitmap bitmap = this.bitmap;
    return this.imageUrl.hashCode() + (bitmap != null ? bitmap.hashCode() : 0);
  }
}
