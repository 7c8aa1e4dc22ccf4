/*
 * Works out the starting value of a system numbering space from the database. It finds the space
 * in SystemNumberingRegistry, then asks MaxValueReader for the next value of the space's table and
 * field.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import com.e1c.g5.treesql.execution.ITreeSqlExecutor;
import com.e1c.g5rt.appengine.core.commons.di.ComponentScoped;
import com.e1c.g5rt.appengine.core.numbering.common.system.spi.SystemNumberingSpace;

import javax.inject.Inject;

@ComponentScoped
public final class SystemNumberingReader {

	private final SystemNumberingRegistry registry;

	@Inject
	SystemNumberingReader(SystemNumberingRegistry registry) {
		this.registry = registry;
	}

	/**
	 * Calculate next number using max-value select.
	 */
	long readSystemNumber(ITreeSqlExecutor exec, String spaceId) {
		// Throws UnregisteredNumberingSpaceException for an unknown id before any query is run.
		SystemNumberingSpace ss = registry.getSystemSpace(spaceId);
		Long next = MaxValueReader.findNextValue(exec, ss.getTableName(), ss.getFieldName());
		// When the reader yields null, the space's own initial value is used.
		return next != null ? next : ss.getInitialValue();
	}
}
