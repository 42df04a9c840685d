package app.dao2

import androidx.room.RoomDatabase

/**
 * The DAO that ZVVRoomDatabase.reservationDao() hands out; ZVVRoomDatabase_Impl sets its
 * converters, database and entity adapter. Nothing queries it yet.
 */
class ConnectivityChecker {
    @JvmField
    var context: Any? = null

    @JvmField
    var database: RoomDatabase? = null

    @JvmField
    var databaseHelper: Any? = null
}
