/*
 * Binds SavedTrip fields to Room statements for insert, update and delete, with ctxRecon as the
 * row key. bind fills the five columns in table order. update reuses bind for the SET values and
 * then binds the key as a sixth parameter for its WHERE clause.
 */
package app.dao2

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import ch.mnc.zvv.oneapp.models.SavedTrip
import com.google.gson.Gson

/**
 * Writes SavedTrip rows: insert replaces the row of the same ctxRecon, update and delete find the
 * row by ctxRecon.
 */
class SavedTripInsertAdapter : EntityInsertAdapter<SavedTrip>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `SavedTrip` (`ctxRecon`,`initialDepartingTime`,`trip`,`viaList`,`hafasSubscriptionId`) VALUES (?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: SavedTrip) {
        statement.bindText(1, entity.ctxRecon)
        statement.bindLong(2, entity.initialDepartingTime)
        // trip is stored as JSON text from a new Gson on each call, and SavedTripMapper decodes
        // that text back with Gson.
        statement.bindText(3, Gson().toJson(entity.trip))
        // A null viaList or hafasSubscriptionId binds SQL NULL in its slot rather than leaving the
        // slot unbound.
        entity.viaList?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
        entity.hafasSubscriptionId?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
    }

    fun update(connection: SQLiteConnection, trip: SavedTrip) {
        connection.prepare("UPDATE `SavedTrip` SET `ctxRecon` = ?,`initialDepartingTime` = ?,`trip` = ?,`viaList` = ?,`hafasSubscriptionId` = ? WHERE `ctxRecon` = ?").use { statement ->
            bind(statement, trip)
            // Slot 6 is the WHERE key. It comes from the same ctxRecon that bind put in slot 1, so
            // an update rewrites the other columns but never moves the row to a new key.
            statement.bindText(6, trip.ctxRecon)
            statement.step()
        }
    }

    fun delete(connection: SQLiteConnection, trip: SavedTrip) {
        // A trip with no stored row deletes nothing and raises no error.
        connection.prepare("DELETE FROM `SavedTrip` WHERE `ctxRecon` = ?").use { statement ->
            statement.bindText(1, trip.ctxRecon)
            statement.step()
        }
    }
}
