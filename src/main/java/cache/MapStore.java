package cache;

import config.CacheOptions;

import dispatch.Dispatcher;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import keys.DefaultKeyExtractor;
import keys.IndexedKeyExtractor;

import requests.Request;
import requests.RequestSource;

/**
 * Holds either a map with its key extractor, or a key scheme with its dispatcher.
 */
public final class MapStore implements Tagged, CacheSink {

	/**
	 * Either a ConcurrentHashMap or a PrefixedKeys; accept casts it to ConcurrentMap, so accept
	 * needs the first constructor.
	 */
	public final Object map;
	/**
	 * Either a KeyExtractor or a Dispatcher, matching the form of map.
	 */
	public final Object keyExtractor;

	public MapStore(KeyExtractor keyExtractor) {
		this.map = new ConcurrentHashMap<>();
		this.keyExtractor = keyExtractor;
	}

	@Override
	public final void accept(Request request) {
		((ConcurrentMap) map).put(((KeyExtractor) keyExtractor).extractKey(request), request);
	}

	public MapStore(PrefixedKeys keys, Dispatcher dispatcher) {
		this.map = keys;
		this.keyExtractor = dispatcher;
	}

	// Mode 1 stores by the indexed key, mode 2 by the default key, any other mode routes through a RoutingCache.
	public MapStore(PrefixedKeys keys, RequestSource source, CacheOptions options, int mode) {
		// Each mode builds a new inner store that only the dispatcher holds.
		this(keys, mode == 1
				? new Dispatcher(source, options, new MapStore(new IndexedKeyExtractor(21)))
				: mode == 2
						? new Dispatcher(source, options, new MapStore(new DefaultKeyExtractor(null)))
						: new Dispatcher(source, options, new RoutingCache()));
	}

}
