// Stand-in for the platform module treesql.execution, which is not here.
package com.e1c.g5.treesql.execution;

/**
 * How a query runs.
 */
public enum TreeSqlExecuteOptions {
	/**
	 * All rows are read at once, with no cursor left open.
	 */
	NO_CURSOR
}
