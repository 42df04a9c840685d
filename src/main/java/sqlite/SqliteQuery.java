/*
 * SQL text plus a callback that binds its arguments to a binder.
 */
package sqlite;

public interface SqliteQuery {
	String getSql();

	void bindTo(SqliteStatementBinder binder);
}
