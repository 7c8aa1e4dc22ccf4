// Stand-in for the platform module treesql.model, which is not here.
package com.e1c.g5.treesql.ast.expressions;

/**
 * A value given to the query.
 */
public record Constant(Object value) implements IExpression {
}
