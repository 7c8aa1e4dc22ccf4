// Stand-in for the platform module treesql.model, which is not here.
package com.e1c.g5.treesql.ast.expressions;

import com.e1c.g5.datalayer.misc.ShortName;

/**
 * A field, of the rows source under source, or of the only one where source is null.
 */
public record Field(String source, ShortName name) implements IExpression {
}
