package cache;

/**
 * Marker interface for key schemes.
 */
public interface KeyScheme {}
