/*
 * Builds a TreeSQL query that selects the maximum of one field over a whole view and runs it
 * without a cursor. The single result row is then turned into the next value of the sequence.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.misc.ShortName;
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

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * Runs TreeSQL queries to find maximum field values and derives the next
 * sequence values from them.
 */
final class MaxValueReader {

	/**
	 * Returns null when the view has no rows or the field is null in every row, leaving the
	 * starting value to the caller. Otherwise it returns the maximum plus one, so 41 gives 42.
	 */
	@Nullable
	static Long findNextValue(ITreeSqlExecutor executor, LongName viewName, ShortName fieldName) {
		SelectStatement query = QueryConstruct.selectQuery(
				SelectList.select(
						Expressions.maximum(RowsSourcePlaceHolder.t1().field(fieldName)).as("field")),
				QueryConstruct.from(ViewWithoutAlias.view(viewName).as(RowsSourcePlaceHolder.t1())));

		try (ITreeSqlRowSet rows = executor.executeQuery(query, TreeSqlExecuteOptions.NO_CURSOR)) {
			Iterator<ITreeSqlRow> iterator = rows.iterator();
			// An aggregate without grouping yields one row. longValueExact throws
			// ArithmeticException if the maximum has a fractional part or lies outside the long
			// range.
			BigDecimal result = iterator.next().getNumberOrNull("field");
			Long value = result == null ? null : result.longValueExact();
			// A second row breaks the single-aggregate expectation and is reported as
			// IllegalStateException.
			if (iterator.hasNext()) {
				throw new IllegalStateException();
			}
			if (value == null) {
				return null;
			}
			// Saturates at Long.MAX_VALUE, which is returned unchanged, instead of wrapping around
			// to Long.MIN_VALUE.
			if (value == Long.MAX_VALUE) {
				return Long.MAX_VALUE;
			}
			return value + 1;
		}
	}

	private MaxValueReader() {
	}
}
