// Stand-in for io.sentry:sentry-android-sqlite (not served here): wraps each helper the delegate factory makes.
package io.sentry.android.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class SentrySQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory delegate;

    public SentrySQLiteOpenHelperFactory(SupportSQLiteOpenHelper.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return SentrySupportSQLiteOpenHelper.create(delegate.create(configuration));
    }
}
