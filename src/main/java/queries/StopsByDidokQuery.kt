/*
 * Reads the stops that match a list of didoks from a prepared SQLite statement and turns each row
 * into a Stop. Columns are looked up by name once before the rows are stepped. Each row then reads
 * its values at those indexes.
 */
package queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TransportMeans
import dao.StopDaoImpl

/**
 * Runs the stop query with one placeholder per didok and reads each row into a [Stop], in the
 * query's order.
 */
class StopsByDidokQuery(val stopDao: StopDaoImpl, val query: String, val didoks: List<Int>, val kind: Int) :
    (SQLiteConnection) -> List<Stop> {

    /**
     * Returns the stops in the order the query yields them; an empty result gives an empty list.
     */
    override fun invoke(connection: SQLiteConnection): List<Stop> {
        val statement = connection.prepare(query)
        try {
            // SQLite parameters are 1-based, so the didok at list position 0 fills placeholder 1.
            // The query needs exactly as many placeholders as there are didoks.
            didoks.forEachIndexed { i, didok -> statement.bindLong(i + 1, didok.toLong()) }
            // The lookup throws when a named column is missing from the result, before any row is
            // read.
            val column = { name: String -> getColumnIndexOrThrow(statement, name) }
            // A nullable text column becomes null rather than an empty string.
            val text = { index: Int -> if (statement.isNull(index)) null else statement.getText(index) }
            val (didok, name, latitude, longitude) = listOf("didok", "name", "latitude", "longitude").map(column)
            val flags = listOf("isZvv", "isZpass", "isZone110", "isZone120").map(column)
            val (nameWithoutAccents, hafasId, countUsage, transportMeans) =
                listOf("nameWithoutAccents", "hafasId", "countUsage", "transportMeans").map(column)
            val type = column("type")
            val catOut = column("catOut")
            val stops = ArrayList<Stop>()
            while (statement.step()) {
                // Flags are stored as integers, and any nonzero value counts as true.
                val (isZvv, isZpass, isZone110, isZone120) = flags.map { statement.getLong(it) != 0L }
                // A null name or nameWithoutAccents becomes an empty string. A transportMeans text
                // must match an enum name exactly, or valueOf throws.
                stops.add(
                    Stop(
                        statement.getLong(didok).toInt(), text(name) ?: "", statement.getDouble(latitude),
                        statement.getDouble(longitude), isZvv, isZpass, isZone110, isZone120, text(nameWithoutAccents) ?: "",
                        text(hafasId), statement.getLong(countUsage).toInt(), text(transportMeans)?.let { TransportMeans.valueOf(it) },
                        text(type)?.let { StopDaoImpl.coordLocationTypeFromString(it) }, text(catOut)
                    )
                )
            }
            return stops
        } finally {
            // The statement is closed even when binding, a lookup or a row conversion throws.
            statement.close()
        }
    }
}
