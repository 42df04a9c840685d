package sqlite;

import com.ralderel.sdk.module.mobilecobrowsing.internal.OpenHelperConfiguration;

/**
 * Creates an open helper from the given configuration object.
 */
public interface SqliteOpenHelperFactory {
	SqliteOpenHelper createHelper(OpenHelperConfiguration configuration);
}
