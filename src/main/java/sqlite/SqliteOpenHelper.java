/*
 * Hands out readable or writable database handles and toggles write-ahead logging.
 */
package sqlite;

import java.io.Closeable;

public interface SqliteOpenHelper extends Closeable {
	void setWriteAheadLoggingEnabled(boolean enabled);

	SqliteDatabase getWritableDatabase();

	SqliteDatabase getReadableDatabase();

	String getDatabaseName();
}
