package offset;

/**
 * Maps a cursor offset between the raw text and the text as shown, in both directions.
 */
public interface Callback4 {
    int mapOffset(int offset);

    int unmapOffset(int offset);
}
