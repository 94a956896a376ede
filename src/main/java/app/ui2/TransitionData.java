/*
 * An immutable holder of up to three optional transition parts. equals, hashCode and toString also
 * account for a fourth slot, slide, which is always null.
 */
package app.ui2;

public final class TransitionData {
    public final Fade fade;
    public final ChangeSize changeSize;
    public final Scale scale;

    public TransitionData(Fade fade, ChangeSize changeSize, Scale scale) {
        this.fade = fade;
        this.changeSize = changeSize;
        this.scale = scale;
    }

    // Set bits in mask (1, 4, 8) leave the matching argument null.
    public TransitionData(Fade fade, ChangeSize changeSize, Scale scale, int mask) {
        // Bit 2 is never tested, so a mask of 2 keeps all three arguments, while 13 (1 | 4 | 8)
        // makes all three null.
        this((mask & 1) != 0 ? null : fade, (mask & 4) != 0 ? null : changeSize, (mask & 8) != 0 ? null : scale);
    }

    @Override
    public final boolean equals(Object other) {
        boolean rv;
        if (this == other) {
            rv = true;
        } else if (!(other instanceof TransitionData)) {
            rv = false;
        } else {
            TransitionData transitionData = (TransitionData) other;
            if (!rh.e_2.X(fade, transitionData.fade)) {
                rv = false;
            } else if (!rh.e_2.X(null, null)) {
                rv = false;
            } else if (!rh.e_2.X(changeSize, transitionData.changeSize)) {
                rv = false;
            } else rv = rh.e_2.X(scale, transitionData.scale);
        }

        return rv;
    }

    /**
     * For fade hash h, changeSize hash c and scale hash s, the result is 29791h + 31c + s,
     * wrapping on int overflow. All-null fields give 0.
     */
    @Override
    public final int hashCode() {
        Fade fade = this.fade;
        int n;
        if (fade == null) {
            n = 0;
        } else {
            n = fade.hashCode();
        }

        // slide is always null and contributes 0
        n = ((n * 31 + 0) * 31);
        ChangeSize changeSize = this.changeSize;
        int i;
        if (changeSize == null) {
            i = 0;
        } else {
            i = changeSize.hashCode();
        }

        n += i;
        n *= 31;
        Scale scale = this.scale;
        if (scale == null) {
            i = 0;
        } else {
            i = scale.hashCode();
        }

        return n + i;
    }

    @Override
    public final String toString() {
        // slide is always printed as null.
        final String result = "TransitionData(fade=" + fade + ", slide=" + null + ", changeSize=" + changeSize + ", scale=" + scale + ')';
        return result;
    }
}
