/*
 * Reads the whole SavedTrip table into a list of SavedTrip objects, in the order the query yields
 * rows. invoke prepares the query and resolves each column index by name once. It then steps
 * through the rows, decoding the trip column from JSON with Gson and the type taken from
 * TripToken. The statement is closed by use before the list is returned.
 */
package app.dao2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import ch.mnc.zvv.oneapp.database.TripToken
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.gson.Gson

/**
 * Reads every saved trip over the connection passed to invoke.
 */
class SavedTripMapper(@JvmField val dao: SavedTripDaoImpl, @JvmField val kind: Int) : (SQLiteConnection) -> List<SavedTrip> {

    override fun invoke(connection: SQLiteConnection): List<SavedTrip> =
        connection.prepare("SELECT * FROM SavedTrip").use { statement ->
            val ctxReconIndex = getColumnIndexOrThrow(statement, "ctxRecon")
            // A name missing from the result makes getColumnIndexOrThrow throw before any row is
            // read, and use still closes the statement.
            val initialDepartingTimeIndex = getColumnIndexOrThrow(statement, "initialDepartingTime")
            val tripIndex = getColumnIndexOrThrow(statement, "trip")
            val viaListIndex = getColumnIndexOrThrow(statement, "viaList")
            val hafasSubscriptionIdIndex = getColumnIndexOrThrow(statement, "hafasSubscriptionId")
            val result = mutableListOf<SavedTrip>()
            // An empty table skips the loop and yields an empty list, not null.
            while (statement.step()) {
                // Only viaList and hafasSubscriptionId are checked for NULL. ctxRecon,
                // initialDepartingTime and trip are read as present values.
                result.add(
                    SavedTrip(
                        statement.getText(ctxReconIndex),
                        statement.getLong(initialDepartingTimeIndex),
                        Gson().fromJson<TripResponse.Trip>(statement.getText(tripIndex), TripToken().type),
                        if (statement.isNull(viaListIndex)) null else statement.getText(viaListIndex),
                        if (statement.isNull(hafasSubscriptionIdIndex)) null else statement.getText(hafasSubscriptionIdIndex)
                    )
                )
            }
            // The list is the value of the use block, so the statement is closed before the caller
            // receives it.
            result
        }
}
