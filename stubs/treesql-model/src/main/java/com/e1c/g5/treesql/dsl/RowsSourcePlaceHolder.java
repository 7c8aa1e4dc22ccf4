// Stand-in for the platform module treesql.model, which is not here.
package com.e1c.g5.treesql.dsl;

import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5.treesql.ast.expressions.Field;
import com.e1c.g5.treesql.ast.expressions.IExpression;

/**
 * The alias of a rows source.
 */
public record RowsSourcePlaceHolder(String alias) {

	public static RowsSourcePlaceHolder t1() {
		return new RowsSourcePlaceHolder("t1");
	}

	public IExpression field(ShortName name) {
		return new Field(alias, name);
	}
}
