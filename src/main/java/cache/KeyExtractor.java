package cache;

import requests.Request;

/**
 * Extracts the key under which a request is stored.
 */
@FunctionalInterface
public interface KeyExtractor {
	/**
	 * Must not return null for a MapStore, since its ConcurrentHashMap rejects null keys.
	 */
	Object extractKey(Request request);
}
