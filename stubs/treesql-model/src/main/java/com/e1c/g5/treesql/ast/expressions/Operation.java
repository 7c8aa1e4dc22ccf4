// Stand-in for the platform module treesql.model, which is not here.
package com.e1c.g5.treesql.ast.expressions;

import java.util.List;

/**
 * An operator or aggregate function (MAX, =, AND) over its operands.
 */
public record Operation(String operator, List<IExpression> operands) implements IExpression {
}
