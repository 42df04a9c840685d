/*
 * Holds a Room database handle and a DelegateTask of kind 4, with no methods beyond the
 * constructor.
 */
package app.dao;

import androidx.room.a0_2;

public final class ReminderDao {
    public final a0_2 database;
    public final DelegateTask factory;

    public ReminderDao(a0_2 __db) {
        this.database = __db;
        DelegateTask _hiddenArArtifactFactory = new DelegateTask(4);
        this.factory = _hiddenArArtifactFactory;
    }
}
