// Stand-in for the platform module treesql.execution, which is not here.
package com.e1c.g5.treesql.execution;

import java.math.BigDecimal;

/**
 * A row a query gave.
 */
public interface ITreeSqlRow {

	/**
	 * Returns the number in the column under alias, null for NULL.
	 */
	BigDecimal getNumberOrNull(String alias);
}
