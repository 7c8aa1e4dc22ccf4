// Stand-in for the platform module treesql.execution, which is not here.
package com.e1c.g5.treesql.execution;

/**
 * The rows a query gave.
 */
public interface ITreeSqlRowSet extends Iterable<ITreeSqlRow>, AutoCloseable {

	@Override
	void close();
}
