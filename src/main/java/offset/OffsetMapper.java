package offset;

/**
 * Maps a cursor offset between the raw text and the text as shown, in both directions.
 */
public interface OffsetMapper {
    int mapOffset(int offset);

    /**
     * Goes from the shown text back to the raw text, the reverse of mapOffset.
     */
    int unmapOffset(int offset);
}
