/*
 * Builds an open helper from an androidx SupportSQLiteOpenHelper configuration.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

public interface SqliteOpenHelperFactory {
	SqliteOpenHelper createHelper(Configuration configuration);
}
