/*
 * Holds a Room database handle and a DelegateTask of kind 3, with no methods beyond the
 * constructor.
 */
package app.dao;

import androidx.room.a0_2;

public final class ProgressDao {
    public final a0_2 database;
    public final DelegateTask factory;

    public ProgressDao(a0_2 __db) {
        this.database = __db;
        DelegateTask _hiddenArArtifactFactory = new DelegateTask(3);
        this.factory = _hiddenArArtifactFactory;
    }
}
