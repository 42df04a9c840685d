package dao

import androidx.room.RoomDatabase
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * The stored travellers: the main traveller and the persons added to the account.
 */
abstract class TravellerDao {
    abstract val database: RoomDatabase

    /** The main travellers, by first name. */
    abstract suspend fun selectAll(): List<Traveller>

    /** The other persons, those without a customer number and then those with one, each by first name. */
    abstract suspend fun selectTravellerList(): List<Traveller>

    /** The rows that hold further check-in ids of travellers (the repository's getTravellersMerged adds them). */
    abstract suspend fun selectTravellersWithAdditionalZalririxIds(): List<Traveller>

    /** The travellers with a check-in id, persons, dogs and bikes, by first name. */
    abstract suspend fun selectZalririxTravellers(): List<Traveller>

    /** Those of them enabled on the check-in. */
    abstract suspend fun selectEnabledZalririxTravellers(): List<Traveller>

    abstract suspend fun selectMainTraveller(): Traveller?

    /** Returns the new row id, or -1 when a traveller with the same uuid is stored already. */
    abstract suspend fun insert(traveller: Traveller): Long

    abstract suspend fun update(traveller: Traveller)

    abstract suspend fun deleteAll()
}
