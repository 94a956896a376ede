package cache;

import requests.Request;

/**
 * A cache sink is a generic consumer that accepts a request and stores it in the cache.
 *
 */
public interface CacheSink {
	/**
	 * In the shown stores, a later request with an equal key replaces the earlier one.
	 */
	void accept(Request request);
}
