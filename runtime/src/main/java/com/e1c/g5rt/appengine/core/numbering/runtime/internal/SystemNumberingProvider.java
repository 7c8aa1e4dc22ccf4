package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import com.e1c.g5.treesql.execution.ITreeSqlExecutor;
import com.e1c.g5rt.appengine.core.commons.di.ComponentScoped;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberSequence;

import javax.inject.Inject;

/**
 * Number sequence backed by universal mechanism (select max of field)
 * 
 */
@ComponentScoped
public final class SystemNumberingProvider implements NumberSequence {

	private final NumberingCounter cache;
	private final SystemNumberingReader systemReader;

	@Inject
	public SystemNumberingProvider(NumberingCounter cache, SystemNumberingReader systemReader) {
		this.cache = cache;
		this.systemReader = systemReader;
	}

	/**
	 * Returns the next number from the cache, reading the current max value when it is absent.
	 */
	@Override
	public long calculateNext(ITreeSqlExecutor exec, String spaceId) {
		// System counters are keyed by the bare spaceId. The registry forbids system ids that
		// start with "#", so these keys cannot meet configuration keys.
		return cache.getOrCreateNumber(
				spaceId, Long.MAX_VALUE, 
				() -> systemReader.readSystemNumber(exec, spaceId));
	}
}
