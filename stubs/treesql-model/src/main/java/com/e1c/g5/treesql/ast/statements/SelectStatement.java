// Stand-in for the platform module treesql.model, which is not here.
package com.e1c.g5.treesql.ast.statements;

import com.e1c.g5.treesql.ast.expressions.IExpression;

import java.util.List;

/**
 * A query over one view: its select list and the condition on its rows, null for none.
 */
public record SelectStatement(List<SelectItem> items, AliasedView from, IExpression where) {
}
