// Stand-in for the platform module treesql.execution, which is not here.
package com.e1c.g5.treesql.execution;

import com.e1c.g5.treesql.ast.statements.SelectStatement;

/**
 * Runs TreeSQL queries.
 */
public interface ITreeSqlExecutor {

	ITreeSqlRowSet executeQuery(SelectStatement query, TreeSqlExecuteOptions options);
}
