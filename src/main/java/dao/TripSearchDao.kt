package dao

/**
 * The DAO that ZVVRoomDatabase.tripSearchDao() hands out. Nothing queries it yet.
 */
abstract class TripSearchDao
