package dao

import androidx.room.RoomDatabase

/**
 * The implementation of TripSearchDao that ZVVRoomDatabase_Impl builds: it sets database and its
 * entity adapter in context before it hands the DAO out.
 */
class FavoriteDao : TripSearchDao() {
    @JvmField
    var database: RoomDatabase? = null

    @JvmField
    var context: Any? = null
}
