/*
 * Serves traveller rows for TravellerDao by handing numbered query and write blocks to Room's
 * performSuspending, run on the database held in __db. The fields are filled in from outside after
 * construction, and every method reads database, so __db must be set before any call. Each read
 * picks one TravellerQuery kind, and each write passes the traveller inside a
 * TravellerInsertAction kind. The companion turns TravellerType into its name string and back
 * again.
 */
package app.dao2

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import dao.TravellerDao

/**
 * The implementation of TravellerDao that ZVVRoomDatabase_Impl builds; it sets the database and
 * both adapters before it hands the DAO out.
 */
@Suppress("UNCHECKED_CAST")
class TravellerConverters : TravellerDao() {
    @JvmField
    var __db: RoomDatabase? = null

    @JvmField
    var __insertionAdapterOfTicketLocal: TravellerInsertAdapter? = null

    @JvmField
    var __updateAdapterOfTicketLocal: TravellerUpdateAdapter? = null

    /**
     * The !! throws NullPointerException when __db was never set.
     */
    override val database: RoomDatabase get() = __db!!

    override suspend fun selectAll(): List<Traveller> = performSuspending(database, true, false, DiModuleBlock(this)) as List<Traveller>

    /**
     * Rows of kind 1 come first and rows of kind 3 follow, and any row that appears in both lists
     * is kept twice.
     */
    override suspend fun selectTravellerList(): List<Traveller> = performSuspending(database, true, false, TravellerQuery(this, 1)) as List<Traveller> +
            performSuspending(database, true, false, TravellerQuery(this, 3)) as List<Traveller>

    // This schema keeps a traveller's check-in id in its own row: no additional rows are stored.
    override suspend fun selectTravellersWithAdditionalZalririxIds(): List<Traveller> = emptyList()

    override suspend fun selectZalririxTravellers(): List<Traveller> = performSuspending(database, true, false, TravellerQuery(this, 0)) as List<Traveller>

    override suspend fun selectEnabledZalririxTravellers(): List<Traveller> = performSuspending(database, true, false, TravellerQuery(this, 4)) as List<Traveller>

    override suspend fun selectMainTraveller(): Traveller? = performSuspending(database, true, false, TravellerQuery(this, 2)) as Traveller?

    override suspend fun insert(traveller: Traveller): Long = performSuspending(database, false, true, TravellerInsertAction(this, traveller, 1)) as Long

    /**
     * Uses the same action class as insert but with kind 0, and any result is discarded.
     */
    override suspend fun update(traveller: Traveller) {
        performSuspending(database, false, true, TravellerInsertAction(this, traveller, 0))
    }

    override suspend fun deleteAll() {
        performSuspending(database, false, true, DiModuleBlock(1))
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "PERSON" gives PERSON, while "person" or any
         * other string throws IllegalArgumentException.
         */
        @JvmStatic
        fun toTravellerType(value: String): TravellerType = when (value) {
            "PERSON" -> TravellerType.PERSON
            "DOG" -> TravellerType.DOG
            "BICYCLE" -> TravellerType.BICYCLE
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }

        /**
         * Returns the enum name, so PERSON becomes "PERSON", which toTravellerType maps back to
         * PERSON.
         */
        @JvmStatic
        fun serializeType(dao: TravellerConverters, value: TravellerType): String = value.name
    }
}
