/*
 * Runs one Traveller write on the given SQLite connection, chosen by mode. Mode 0 passes the
 * traveller to the DAO's update adapter and returns Unit. Any other mode inserts it with INSERT OR
 * IGNORE and returns the new row id. The DAO's adapter fields must hold the concrete adapter
 * types, or the casts throw.
 */
package app.dao2

import ch.mnc.zvv.oneapp.models.Traveller

class TravellerInsertAction(
    @JvmField val dao: TravellerConverters,
    @JvmField val traveller: Traveller?,
    @JvmField val mode: Int,
) : (androidx.sqlite.SQLiteConnection) -> Any {

    override fun invoke(connection: androidx.sqlite.SQLiteConnection): Any {
        when (mode) {
            0 -> {
                (dao.__updateAdapterOfTicketLocal as TravellerUpdateAdapter).handle(connection, traveller)
                return Unit
            }
            else -> {
                val insertAdapter = dao.__insertionAdapterOfTicketLocal as TravellerInsertAdapter
                val traveller = this.traveller
                // Stays -1 when the traveller is null or the insert was ignored.
                var rowId = -1L
                if (traveller != null) {
                    connection.prepare("INSERT OR IGNORE INTO `Traveller` (`uuid`,`modifiedDate`,`firstname`,`lastname`,`birthdate`,`customerNumber`,`technicalId`,`gender`,`zip`,`hasSwisspassHalfFare`,`hasHalfFare`,`isMain`,`email`,`zipCode`,`street`,`city`,`countryCode`,`userId`,`type`,`ownerUuid`,`hasAbo`,`hasGa`,`zalririxId`,`isEnabledOnZalririx`,`receiveOnSwisspassOffer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").use { statement ->
                        insertAdapter.bind(statement, traveller)
                        statement.step()
                    }
                    // Zero changed rows means IGNORE skipped a conflicting row, so
                    // last_insert_rowid would be stale and is not read.
                    if (androidx.room.util.getTotalChangedRows(connection) != 0) {
                        connection.prepare("SELECT last_insert_rowid()").use { statement ->
                            statement.step()
                            rowId = statement.getLong(0)
                        }
                    }
                }
                return rowId
            }
        }
    }
}
