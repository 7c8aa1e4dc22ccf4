// Stand-in for the platform module treesql.execution, which is not here.
module treesql.execution {
	exports com.e1c.g5.treesql.execution;

	requires transitive treesql.model;
	requires transitive java.sql;
}
