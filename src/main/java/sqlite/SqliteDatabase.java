/*
 * Database handle covering queries, raw SQL, compiled statements and a begin, mark successful, end
 * transaction sequence.
 */
package sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
	void execSqlWithArgs(String sql, Object[] bindArgs);

	Cursor query(SqliteQuery query);

	void beginTransaction();

	void setTransactionSuccessful();

	void endTransaction();

	void execSql(String sql);

	int updateRows(
			ContentValues values,
			Object[] objects
	);

	boolean inTransaction();

	SqliteStatement compileStatement(String sql);

	Cursor rawQuery(String sql);

	/**
	 * The default only delegates to closeDatabase; implementations may override it.
	 */
	default void closeSafely() {
		closeDatabase();
	}

	void closeDatabase();

	boolean isReadOnly();

	boolean isOpen();
}
