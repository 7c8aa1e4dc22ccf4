/*
 * Computes the next number in a numbering space from the maximum of its number field in its view,
 * counting only rows whose series fields equal the values in NumberingValues. buildSeriesFilter
 * builds the WHERE condition and buildMaxQuery wraps it in a MAX select. nextNumber runs that
 * query in privileged mode, so access restrictions do not hide rows from the maximum.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5.treesql.ast.expressions.IExpression;
import com.e1c.g5.treesql.ast.statements.SelectStatement;
import com.e1c.g5.treesql.dsl.Expressions;
import com.e1c.g5.treesql.dsl.QueryConstruct;
import com.e1c.g5.treesql.dsl.RowsSourcePlaceHolder;
import com.e1c.g5.treesql.dsl.SelectList;
import com.e1c.g5.treesql.dsl.ViewWithoutAlias;
import com.e1c.g5.treesql.execution.ITreeSqlExecutor;
import com.e1c.g5.treesql.execution.ITreeSqlRow;
import com.e1c.g5.treesql.execution.ITreeSqlRowSet;
import com.e1c.g5.treesql.execution.TreeSqlExecuteOptions;
import com.e1c.g5rt.appengine.core.accesscontrol.runtime.AccessControlManager;
import com.e1c.g5rt.appengine.core.accesscontrol.runtime.PrivilegedMode;
import com.e1c.g5rt.appengine.core.numbering.common.rtmetadata.IProjectNumberingSpaceInfo;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberingValue;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberingValues;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeScope;
import com.google.common.collect.Iterables;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Рассчитывает следующее значение номера по максимальному значению поля номера
 * с учетом значений полей серии нумерации.
 */
@RuntimeScope
public final class NextNumberCalculator {
	/**
	 * Column alias shared by the query builder and the row reader; both must use the same name.
	 */
	private static final String MAX_NUM_ALIAS = "max_num";

	private final ITreeSqlExecutor executor;
	private final AccessControlManager accessControl;

	@Inject
	NextNumberCalculator(ITreeSqlExecutor executor, AccessControlManager accessControl) {
		this.executor = executor;
		this.accessControl = accessControl;
	}

	long nextNumber(IProjectNumberingSpaceInfo space, NumberingValues target) {
		SelectStatement query = buildMaxQuery(space, target);

		// The resources close in reverse order, row set first and privileged mode second, and they
		// also close when the query throws.
		try (PrivilegedMode privilegedMode = accessControl.enterPrivilegedMode();
				ITreeSqlRowSet result = executor.executeQuery(query, TreeSqlExecuteOptions.NO_CURSOR)) {
			// getOnlyElement throws if the aggregate returns no rows or more than one row.
			ITreeSqlRow row = Iterables.getOnlyElement(result);
			BigDecimal maxNum = row.getNumberOrNull(MAX_NUM_ALIAS);
			// Null means no row matches the series, or every number in it is null. Numbering then
			// starts from the space's initial value, so a series with a prefix not yet used begins
			// at initValue.
			if (maxNum == null) {
				return space.initValue();
			} else {
				long l = maxNum.longValueExact();
				// A maximum of 41 gives 42. At Long.MAX_VALUE the value is returned unchanged
				// instead of overflowing. longValueExact throws ArithmeticException for fractional
				// or out-of-range maxima.
				return l == Long.MAX_VALUE ? l : l + 1;
			}
		}
	}

	private static SelectStatement buildMaxQuery(IProjectNumberingSpaceInfo space, NumberingValues target) {
		return QueryConstruct.selectQuery(
				SelectList.select(
						Expressions.maximum(RowsSourcePlaceHolder.t1().field(space.fieldName())).as(MAX_NUM_ALIAS)),
				QueryConstruct.from(
						ViewWithoutAlias.view(space.viewName()).as(RowsSourcePlaceHolder.t1())),
				QueryConstruct.where(buildSeriesFilter(space, target)));
	}

	/**
	 * Строит условие равенства полей серии нумерации переданным значениям.
	 */
	private static IExpression buildSeriesFilter(IProjectNumberingSpaceInfo space, NumberingValues target) {
		// Builds one equality per series field and joins them with AND. With no series fields the
		// filter is the constant TRUE, so the maximum covers the whole view.
		List<IExpression> items = new ArrayList<>(2);
		for (ShortName f : space.numberingSeries()) {
			NumberingValue value = target.getValue(f);
			// Every series field needs a value in target, because the filter cannot be built
			// without it; a missing value fails the call before any query runs.
			if (value == null) {
				throw new IllegalStateException("Field " + f + " is specified in numbering space, but no NumberingValue passed for it");
			}
			items.add(Expressions.eq(QueryConstruct.field(f), Expressions.constant(value.getValue())));
		}
		return items.isEmpty() ? Expressions.constant(Boolean.TRUE) : Expressions.and(items);
	}
}
