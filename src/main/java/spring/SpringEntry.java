package spring;

/**
 * Spring settings for one value: damping ratio, stiffness and the visibility threshold.
 */
public final class SpringEntry extends SpringGroup {
    /**
     * A ratio of 1 is critically damped; below 1 the motion bounces.
     */
    public final float dampingRatio;
    public final float stiffness;
    /**
     * All three are final, so an entry never changes once built.
     */
    public final float visibilityThreshold;

    public SpringEntry(float dampingRatio, float stiffness, float visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }
}
