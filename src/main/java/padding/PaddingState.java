package padding;

/**
 * Window insets kept by a view that pads itself by them; updatePadding re-applies them.
 */
public abstract class PaddingState {
    public int bottomInset;
    public int leftInset;
    public int rightInset;

    /**
     * Only bottom, left and right insets are kept here; no top inset.
     */
    public abstract void updatePadding();
}
