package dao

import androidx.sqlite.SQLiteConnection
import ch.mnc.zvv.oneapp.models.Multicard

/**
 * A read of the multicards table in one connection. Kind 1: the multicards bought after the given
 * time, the latest first.
 */
class MulticardLoader(private val dao: MulticardDao, private val time: Long, private val kind: Int) : (SQLiteConnection) -> List<Multicard> {

    override fun invoke(connection: SQLiteConnection): List<Multicard> =
        connection.prepare("SELECT * FROM Multicard WHERE (purchaseTime > ?) ORDER BY purchaseTime DESC").use { statement ->
            statement.bindLong(1, time)
            dao.readAll(statement)
        }
}
