/*
 * Provides saved-trip storage through Room. Writes are wrapped as blocks, mostly SavedTripAction
 * instances, and run by DBUtil.performSuspending inside a transaction. Reads hand a
 * SavedTripMapper to performSuspending or to the invalidation tracker. Two separate
 * SavedTripInsertAdapter instances are kept: insertAdapter for inserts and converter for updates
 * and deletes.
 */
package app.dao2;

import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl;
import ch.mnc.zvv.oneapp.models.SavedTrip;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.Collections;
import java.util.List;

public final class SavedTripDaoImpl implements SavedTripDao {
    public final ZVVRoomDatabase_Impl database;
    public final SavedTripInsertAdapter insertAdapter;
    public final SavedTripInsertAdapter converter;

    /**
     * Each DAO gets its own adapter instances.
     */
    public SavedTripDaoImpl(ZVVRoomDatabase_Impl __db) {
        this.database = __db;
        this.converter = new SavedTripInsertAdapter();
        this.insertAdapter = new SavedTripInsertAdapter();
    }

    @Override
    public Object insert(SavedTrip trip, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new SavedTripAction(this, trip, 1), continuation);
    }

    @Override
    public Object getAllTrips(Continuation<? super List<SavedTrip>> continuation) {
        return DBUtil.performSuspending(this.database, true, false, new SavedTripMapper(this, 1), (Continuation) continuation);
    }

    @Override
    public androidx.lifecycle.LiveData<List<SavedTrip>> getAll() {
        // Returns LiveData that re-runs the mapper block whenever the invalidation tracker reports
        // a change in the SavedTrip table. The false flag means that query is not wrapped in a
        // transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"SavedTrip"}, false, (kotlin.jvm.functions.Function1) new SavedTripMapper(this, 1));
    }

    @Override
    public Object update(List<SavedTrip> trips, Continuation<? super Unit> continuation) {
        // Every trip in the list is updated inside one transaction, so an exception on any trip
        // rolls back the ones written before it. An empty list runs no statement and still returns
        // Unit.
        Function1<SQLiteConnection, Unit> action = connection -> {
            for (SavedTrip trip : trips) {
                new SavedTripAction(this, trip, 0).invoke(connection);
            }
            return Unit.INSTANCE;
        };
        return DBUtil.performSuspending(this.database, false, true, action, continuation);
    }

    @Override
    public Object delete(List<SavedTrip> trips, Continuation<? super Unit> continuation) {
        Function1<SQLiteConnection, Unit> action = connection -> {
            for (SavedTrip trip : trips) {
                this.converter.delete(connection, trip);
            }
            return Unit.INSTANCE;
        };
        return DBUtil.performSuspending(this.database, false, true, action, continuation);
    }

    @Override
    public Object delete(SavedTrip trip, Continuation<? super Unit> continuation) {
        // A single trip goes through the list version, so it gets the same transaction and
        // converter delete as a batch of trips.
        return delete(Collections.singletonList(trip), continuation);
    }
}
