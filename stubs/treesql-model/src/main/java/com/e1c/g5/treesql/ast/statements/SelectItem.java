// Stand-in for the platform module treesql.model, which is not here.
package com.e1c.g5.treesql.ast.statements;

import com.e1c.g5.treesql.ast.expressions.IExpression;

/**
 * An expression of a select list and the alias its column is read by.
 */
public record SelectItem(IExpression expression, String alias) {
}
