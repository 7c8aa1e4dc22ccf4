// Stand-in for the platform module treesql.model, which is not here.
package com.e1c.g5.treesql.dsl;

import com.e1c.g5.treesql.ast.expressions.Constant;
import com.e1c.g5.treesql.ast.expressions.IExpression;
import com.e1c.g5.treesql.ast.expressions.Operation;

import java.util.List;

/**
 * Builds expressions.
 */
public final class Expressions {

	public static IExpression maximum(IExpression expression) {
		return new Operation("MAX", List.of(expression));
	}

	public static IExpression eq(IExpression left, IExpression right) {
		return new Operation("=", List.of(left, right));
	}

	public static IExpression constant(Object value) {
		return new Constant(value);
	}

	public static IExpression and(List<IExpression> items) {
		return new Operation("AND", List.copyOf(items));
	}

	private Expressions() {
	}
}
