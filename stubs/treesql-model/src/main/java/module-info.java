// Stand-in for the platform module treesql.model, which is not here.
module treesql.model {
	exports com.e1c.g5.treesql.ast.expressions;
	exports com.e1c.g5.treesql.ast.statements;
	exports com.e1c.g5.treesql.dsl;

	requires transitive datalayer.misc;
}
