// Stand-in for the platform module treesql.model, which is not here.
package com.e1c.g5.treesql.dsl;

import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5.treesql.ast.expressions.Field;
import com.e1c.g5.treesql.ast.expressions.IExpression;
import com.e1c.g5.treesql.ast.statements.AliasedView;
import com.e1c.g5.treesql.ast.statements.SelectStatement;

/**
 * Builds queries.
 */
public final class QueryConstruct {

	public static SelectStatement selectQuery(SelectList select, AliasedView from) {
		return new SelectStatement(select.items(), from, null);
	}

	public static SelectStatement selectQuery(SelectList select, AliasedView from, IExpression where) {
		return new SelectStatement(select.items(), from, where);
	}

	/**
	 * The from clause: the one view the query reads.
	 */
	public static AliasedView from(AliasedView view) {
		return view;
	}

	/**
	 * The where clause: the condition on the rows.
	 */
	public static IExpression where(IExpression condition) {
		return condition;
	}

	/**
	 * A field of the query's only view.
	 */
	public static IExpression field(ShortName name) {
		return new Field(null, name);
	}

	private QueryConstruct() {
	}
}
