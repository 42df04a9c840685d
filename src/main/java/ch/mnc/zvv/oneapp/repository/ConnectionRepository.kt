package ch.mnc.zvv.oneapp.repository

import app.dao2.ConnectionDao
import ch.mnc.zvv.oneapp.models.Connection

class ConnectionRepository(
    val connectionDao: ConnectionDao,
) {
        /** The stored connection between the two places, or null. */
        suspend fun getConnection(idOrigin: String, idDestination: String): Connection? =
            connectionDao.findByIds(idOrigin, idDestination)

        /**
         * A skipped connection returns without error, so callers cannot tell whether anything was
         * stored.
         */
        suspend fun saveConnection(connection: Connection) {
            // Connections from the current location are not stored
            if (connection.isWithCurrentLocation)
                return

            connectionDao.insert(connection)
        }

}
