package app.dao2;

import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl;
import adapters.InsertAdapter;

public final class SavedTripDaoImpl implements SavedTripDao {
    public final ZVVRoomDatabase_Impl database;
    public final InsertAdapter insertAdapter;
    public final SavedTripInsertAdapter converter;

    /**
     * Each DAO gets its own adapter instances. The 3 passed to InsertAdapter is read inside that
     * class.
     */
    public SavedTripDaoImpl(ZVVRoomDatabase_Impl __db) {
        this.database = __db;
        this.converter = new SavedTripInsertAdapter();
        this.insertAdapter = new InsertAdapter(3);
    }
}
