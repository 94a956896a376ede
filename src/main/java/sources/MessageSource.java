package sources;

/**
 * A message that can be serialized to bytes.
 */
public interface MessageSource {
    /**
     * The byte format is set by each implementer.
     */
    byte[] toBytes();
}
