/*
 * A bindable compiled statement, run plainly or as an insert returning a long.
 */
package sqlite;

public interface SqliteStatement extends SqliteStatementBinder {
	void execute();

	long executeInsert();
}
