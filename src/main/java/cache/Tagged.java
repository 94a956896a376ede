package cache;

/**
 * Marker interface implemented by cache stores.
 *
 */
public interface Tagged {}
