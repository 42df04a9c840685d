/*
 * Binds values to statement parameters by index; bindDouble takes the value before the index,
 * unlike the other bind methods.
 */
package sqlite;

import java.io.Closeable;

public interface SqliteStatementBinder extends Closeable {
	void bindString(int index, String value);

	void bindLong(int index, long value);

	void bindBlob(int index, byte[] value);

	void bindDouble(double value, int index);

	void bindNull(int index);

	void clearBindings();
}
