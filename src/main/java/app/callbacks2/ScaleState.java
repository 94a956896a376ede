/*
 * Value holder for a scale animation: start and end scale, duration and the ImageView scale type,
 * all set once in the constructor.
 */
package app.callbacks2;

import android.widget.ImageView;

public final class ScaleState {

    public final float startScale;
    public final float endScale;
    public final float duration;
    public final ImageView.ScaleType scaleType;

    public ScaleState(float start, float end, float duration, ImageView.ScaleType scaleType) {
        this.startScale = start;
        this.endScale = end;
        this.duration = duration;
        this.scaleType = scaleType;
    }
}
