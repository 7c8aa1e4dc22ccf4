// Stand-in for the platform module com.e1c.g5rt.appengine.core.numbering.espi, which is not here.
// It also stands in for the server's numbering storage.
package com.e1c.g5rt.appengine.core.numbering.espi;

import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Numbering counters kept in memory.
 */
public class InMemoryNumberingStorage implements NumberingStorage {

	private record Key(G5ApplicationId app, String subspace, String space) {
	}

	private final Map<Key, Long> counters = new HashMap<>();

	/**
	 * What each counter changed since the last reset or remove held before, null where it was not.
	 */
	private final Map<Key, Long> before = new HashMap<>();

	@Override
	public synchronized Long findNumber(G5ApplicationId app, String subspace, String space, long limit) {
		Key key = new Key(app, subspace, space);
		Long number = counters.get(key);
		return number == null ? null : take(key, number, limit);
	}

	@Override
	public synchronized long createNumber(G5ApplicationId app, String subspace, String space, long suggested,
			long limit) {
		Long number = findNumber(app, subspace, space, limit);
		return number != null ? number : take(new Key(app, subspace, space), suggested, limit);
	}

	@Override
	public synchronized boolean hasNumber(G5ApplicationId app, String subspace, String space, long number) {
		return counters.containsKey(new Key(app, subspace, space));
	}

	@Override
	public synchronized void initNumber(G5ApplicationId app, String subspace, String space, long number,
			long suggested) {
		set(new Key(app, subspace, space), Math.max(number, suggested));
	}

	@Override
	public synchronized void storeNumber(G5ApplicationId app, String subspace, String space, long value) {
		set(new Key(app, subspace, space), value);
	}

	@Override
	public synchronized void resetNumber(G5ApplicationId app, String name) {
		before.keySet().removeIf(named(app, name));
	}

	@Override
	public synchronized void removeNumber(G5ApplicationId app, String name) {
		Predicate<Key> named = named(app, name);
		before.entrySet().removeIf(entry -> {
			if (!named.test(entry.getKey())) {
				return false;
			}
			if (entry.getValue() == null) {
				counters.remove(entry.getKey());
			} else {
				counters.put(entry.getKey(), entry.getValue());
			}
			return true;
		});
	}

	@Override
	public synchronized String currentNumber(G5ApplicationId app, String space) {
		return counters.entrySet().stream()
				.filter(entry -> entry.getKey().app().equals(app) && entry.getKey().space().equals(space))
				.map(entry -> entry.getValue().toString())
				.findFirst().orElse(null);
	}

	private long take(Key key, long number, long limit) {
		if (number > limit) {
			throw new IllegalStateException("Number " + number + " of " + key.space() + " passes " + limit);
		}
		set(key, number + 1);
		return number;
	}

	private void set(Key key, long next) {
		if (!before.containsKey(key)) {
			before.put(key, counters.get(key));
		}
		counters.put(key, next);
	}

	private static Predicate<Key> named(G5ApplicationId app, String name) {
		return key -> key.app().equals(app) && (name.equals(key.subspace()) || key.space().equals(name));
	}
}
