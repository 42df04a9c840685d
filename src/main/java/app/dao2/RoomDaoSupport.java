/*
 * Implements the settings store on a Room database: each of the three operations hands one block
 * to DBUtil.performSuspending, which runs it on a database connection from a coroutine and resumes
 * the caller's continuation with the result. The read runs read-only outside a transaction. The
 * delete and store run as writes inside a transaction, so if one throws, its change is rolled
 * back.
 */
package app.dao2;

import ch.mnc.zvv.oneapp.database.SettingsStoreKt;
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl;
import app.converters.TypeConvertersKt;
import app.dao.DelegateTask;
import app.database.query.CicoFlowContinuation;
import androidx.room.util.DBUtil;
import ch.mnc.zvv.oneapp.models.Settings;
import kotlin.coroutines.Continuation;

public final class RoomDaoSupport implements DatabaseHelper {
    public final ZVVRoomDatabase_Impl database;
    public final DelegateTask helperAdapter;
    public final TypeConvertersKt converters;

    public RoomDaoSupport(ZVVRoomDatabase_Impl __db) {
        this.database = __db;
        this.converters = new TypeConvertersKt();
        this.helperAdapter = new DelegateTask(this, 14);
    }

    @Override
    public Object getSettings(Continuation<? super Settings> continuation) {
        return DBUtil.performSuspending(this.database, true, false, new CicoFlowContinuation(this, 3), (Continuation) continuation);
    }

    @Override
    public Object deleteSettings(Continuation<? super kotlin.Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            SettingsStoreKt.deleteSettings(connection);
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object storeSettings(Settings settings, Continuation<? super kotlin.Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            // The insert itself is left to SettingsStoreKt.insertSettings; this lambda only passes
            // the connection and the settings on, then returns Unit.
            SettingsStoreKt.insertSettings(connection, settings);
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }
}
