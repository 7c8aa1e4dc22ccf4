// Stand-in for the platform module treesql.execution, which is not here.
// It also stands in for the server's executor: it renders queries as SQL for a JDBC connection.
package com.e1c.g5.treesql.execution;

import com.e1c.g5.treesql.ast.expressions.Constant;
import com.e1c.g5.treesql.ast.expressions.Field;
import com.e1c.g5.treesql.ast.expressions.IExpression;
import com.e1c.g5.treesql.ast.expressions.Operation;
import com.e1c.g5.treesql.ast.statements.SelectItem;
import com.e1c.g5.treesql.ast.statements.SelectStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

/**
 * Runs TreeSQL queries as SQL on a JDBC connection, each constant a parameter.
 */
public class JdbcTreeSqlExecutor implements ITreeSqlExecutor {

	private final Connection connection;

	public JdbcTreeSqlExecutor(Connection connection) {
		this.connection = connection;
	}

	@Override
	public ITreeSqlRowSet executeQuery(SelectStatement query, TreeSqlExecuteOptions options) {
		List<Object> parameters = new ArrayList<>();
		StringJoiner select = new StringJoiner(", ", "SELECT ", " FROM ");
		for (SelectItem item : query.items()) {
			select.add(render(item.expression(), parameters) + " AS " + item.alias());
		}
		String sql = select + query.from().name().toString() + " AS " + query.from().alias();
		if (query.where() != null) {
			sql += " WHERE " + render(query.where(), parameters);
		}
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < parameters.size(); i++) {
				statement.setObject(i + 1, parameters.get(i));
			}
			return readRows(statement.executeQuery());
		} catch (SQLException e) {
			throw new IllegalStateException("Query failed: " + sql, e);
		}
	}

	/**
	 * Renders the expression as SQL, adding its constants to parameters in their order.
	 */
	private static String render(IExpression expression, List<Object> parameters) {
		if (expression instanceof Field field) {
			return field.source() == null ? field.name().toString() : field.source() + "." + field.name();
		}
		if (expression instanceof Constant constant) {
			parameters.add(constant.value());
			return "?";
		}
		Operation operation = (Operation) expression;
		String operator = operation.operator();
		StringJoiner sql = operator.equals("MAX")
				? new StringJoiner(", ", operator + "(", ")")
				: new StringJoiner(" " + operator + " ", "(", ")");
		for (IExpression operand : operation.operands()) {
			sql.add(render(operand, parameters));
		}
		return sql.toString();
	}

	private static ITreeSqlRowSet readRows(ResultSet resultSet) throws SQLException {
		List<ITreeSqlRow> rows = new ArrayList<>();
		try (resultSet) {
			ResultSetMetaData columns = resultSet.getMetaData();
			while (resultSet.next()) {
				Map<String, Object> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
				for (int column = 1; column <= columns.getColumnCount(); column++) {
					values.put(columns.getColumnLabel(column), resultSet.getObject(column));
				}
				rows.add(alias -> {
					if (!values.containsKey(alias)) {
						throw new IllegalArgumentException("No column " + alias);
					}
					Object value = values.get(alias);
					return value == null ? null : new BigDecimal(value.toString());
				});
			}
		}
		return new ITreeSqlRowSet() {

			@Override
			public Iterator<ITreeSqlRow> iterator() {
				return rows.iterator();
			}

			@Override
			public void close() {
			}
		};
	}
}
