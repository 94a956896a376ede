package accessibility;

/**
 * Accessibility information of one virtual view.
 */
public final class ItemReference {
}
