// Stand-in for the platform module treesql.model, which is not here.
package com.e1c.g5.treesql.dsl;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.treesql.ast.statements.AliasedView;

/**
 * A view not yet given an alias.
 */
public record ViewWithoutAlias(LongName name) {

	public static ViewWithoutAlias view(LongName name) {
		return new ViewWithoutAlias(name);
	}

	public AliasedView as(RowsSourcePlaceHolder alias) {
		return new AliasedView(name, alias.alias());
	}
}
