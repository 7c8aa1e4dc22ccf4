// Stand-in for the platform module treesql.model, which is not here.
package com.e1c.g5.treesql.ast.statements;

import com.e1c.g5.datalayer.misc.LongName;

/**
 * A view that a query reads, under the alias its fields are named by.
 */
public record AliasedView(LongName name, String alias) {
}
