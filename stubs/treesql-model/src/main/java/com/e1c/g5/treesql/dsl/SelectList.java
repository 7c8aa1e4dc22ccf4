// Stand-in for the platform module treesql.model, which is not here.
package com.e1c.g5.treesql.dsl;

import com.e1c.g5.treesql.ast.statements.SelectItem;

import java.util.List;

/**
 * The select list of a query.
 */
public record SelectList(List<SelectItem> items) {

	public static SelectList select(SelectItem... items) {
		return new SelectList(List.of(items));
	}
}
