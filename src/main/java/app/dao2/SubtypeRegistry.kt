package app.dao2

import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import dao.UsedPlaceDao

/**
 * The UsedPlaceDao that ZVVRoomDatabase_Impl builds. registry replaces the row of a didok and
 * defaults adds a row only for a new didok.
 */
class SubtypeRegistry(database: ZVVRoomDatabase_Impl) : UsedPlaceDao(database) {
    @JvmField
    val registry: Any? = setAdapter

    @JvmField
    val defaults: Any? = addAdapter
}
