/*
 * Stores each request in one of two MapStores: normally the default store, or the indexed store
 * when the default extractor yields "001".
 */
package cache;

import java.util.concurrent.ConcurrentMap;

import keys.DefaultKeyExtractor;
import keys.IndexedKeyExtractor;

import requests.Request;

public final class RoutingCache implements CacheSink {

	public final MapStore indexedStore;
	public final MapStore defaultStore;

	public RoutingCache() {
		this.indexedStore = new MapStore(new IndexedKeyExtractor(21));
		this.defaultStore = new MapStore(new DefaultKeyExtractor(null));
	}

	@Override
	public final void accept(final Request request) {
		// The default extractor runs first only to choose the store. The chosen store's own
		// extractor then computes the key, so the stored key can differ from "001".
		MapStore store = defaultStore;
		// Requests whose default key is "001" are stored under the indexed key instead.
		if (((String) ((KeyExtractor) store.keyExtractor).extractKey(request)).equals("001")) {
			store = indexedStore;
		}
		((ConcurrentMap) store.map).put(((KeyExtractor) store.keyExtractor).extractKey(request), request);
	}
}
