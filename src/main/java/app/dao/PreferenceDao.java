/*
 * Holds a Room database handle and a DelegateTask of kind 1. saveValue and getLongValue each pass
 * the database and a function object to a_2.j, with flags false, true for saveValue and true,
 * false for getLongValue.
 */
package app.dao;

import androidx.compose.runtime.g2_2;
import androidx.room.a0_2;

public final class PreferenceDao {
    public final a0_2 database;
    public final DelegateTask factory;

    public PreferenceDao(a0_2 __db) {
        this.database = __db;
        DelegateTask _hiddenArArtifactFactory = new DelegateTask(1);
        this.factory = _hiddenArArtifactFactory;
    }

    public final void saveValue(ValueRecord value) {
        g2_2 _function = new g2_2(6, this, value);
        androidx.room.util.a_2.j(this.database, false, true, _function);
    }

    public final Long getLongValue(String key) {
        androidx.work.impl.utils.j_2 _function = new androidx.work.impl.utils.j_2(key, 4);
        Object result = androidx.room.util.a_2.j(this.database, true, false, _function);
        // A result that is not a Long throws ClassCastException here; null passes through.
        return (Long) result;
    }
}
