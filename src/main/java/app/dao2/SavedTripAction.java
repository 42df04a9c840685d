/*
 * Wraps one write of a single saved trip as a function that Room's performSuspending can run on a
 * connection. The selector picks either the owner's converter adapter, which updates, or its
 * insert adapter, and the call always returns Unit.
 */
package app.dao2;

import ch.mnc.zvv.oneapp.models.SavedTrip;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;

public final class SavedTripAction implements Function1 {
    public final int selector;
    public final SavedTripDaoImpl owner;
    public final SavedTrip trip;

    public SavedTripAction(SavedTripDaoImpl owner, SavedTrip trip, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.trip = trip;
    }

    // Selector 0 runs the converter, any other value the insert adapter.
    @Override
    public final Object invoke(Object instance) {
        int selType = this.selector;
        SQLiteConnection dbInstance = (SQLiteConnection) instance;
        switch (selType) {
            case 0:
                this.owner.converter.update(dbInstance, this.trip);
                break;
            default:
                // SavedTripDaoImpl.insert reaches this branch by passing selector 1, and
                // SavedTripDaoImpl.update passes 0 to reach the branch above.
                this.owner.insertAdapter.insert(dbInstance, this.trip);
                break;
        }
        return Unit.INSTANCE;
    }
}
