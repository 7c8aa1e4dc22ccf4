// Stand-in for the platform module treesql.model, which is not here.
package com.e1c.g5.treesql.ast.expressions;

import com.e1c.g5.treesql.ast.statements.SelectItem;

/**
 * A node of a query's expression tree.
 */
public interface IExpression {

	/**
	 * Selects this expression under alias.
	 */
	default SelectItem as(String alias) {
		return new SelectItem(this, alias);
	}
}
