package app.dao;

import androidx.sqlite.SQLiteConnection;

/**
 * The insert adapter of a DAO: execute stores the entity in the table of its class, replacing the
 * row with the same primary key.
 */
public final class WriteTask {
    public final DelegateTask adapter;

    public WriteTask(Object dao, int kind) {
        this.adapter = new DelegateTask(dao, kind);
    }

    public final void execute(SQLiteConnection connection, Object entity) {
        adapter.insert(connection, entity);
    }
}
