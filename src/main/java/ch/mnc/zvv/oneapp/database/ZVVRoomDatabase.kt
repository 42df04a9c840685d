/*
 * Room database holding the app's stored entities, with one instance shared across the process.
 * The @Database annotation fixes the entity tables and the schema version, and Room generates a
 * subclass that implements each abstract DAO accessor. Callers get the database through
 * getInstance and then a DAO from it. A few DAOs can also be reached under a second name that
 * calls straight through to the abstract accessor.
 */
package ch.mnc.zvv.oneapp.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import app.dao2.ConnectionDao
import app.dao2.ConnectivityChecker
import app.dao2.DatabaseHelper
import app.dao2.DragHandler
import app.dao2.EnumConverters
import app.dao2.HafasFavoriteDao
import app.dao2.ObjectHolder
import app.dao2.SavedTripDao
import app.dao2.StateHolder
import app.dao2.SubscriptionHandler
import app.dao2.SubtypeRegistry
import app.dao2.TravellerConverters
import ch.mnc.zvv.oneapp.models.AboPushNotification
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.HafasFavorite
import ch.mnc.zvv.oneapp.models.Kurzstrecke
import ch.mnc.zvv.oneapp.models.Lokalnetz
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.UsedPlace
import dao.KurzstreckeDao
import dao.MulticardDao
import dao.PaymentMethodDao
import dao.StopDaoImpl
import dao.TripSearchDao
import dao.UsedPlaceDao

/**
 * When an entity's columns change, version must be raised; the builder below passes no Migration
 * objects, and Room refuses to open a file whose stored version it has no migration for.
 * exportSchema = false keeps Room from writing schema files at build time.
 */
@Database(
    entities = [Stop::class, Lokalnetz::class, Kurzstrecke::class, HafasFavorite::class, Traveller::class, Settings::class,
        Settings.MessageOfTheDay::class, Ticket::class, Multicard::class, PaymentMethod::class, SavedTrip::class,
        AboPushNotification::class, UsedPlace::class, Connection::class, ShopLastPurchases::class],
    version = 30,
    exportSchema = false
)
/**
 * Abstract because Room builds the concrete class at compile time. When looking for a DAO, go by
 * the return type, since method names and returned types differ here (tripDao returns a
 * DatabaseHelper).
 */
public abstract class ZVVRoomDatabase : RoomDatabase() {
    public abstract fun tripDao(): DatabaseHelper
    public abstract fun stopDao(): SavedTripDao
    public abstract fun personDao(): StateHolder
    public abstract fun reservationDao(): ConnectivityChecker
    public abstract fun settingsDao(): ObjectHolder
    public abstract fun messageDao(): StopDaoImpl
    public abstract fun travellerDao(): EnumConverters
    public abstract fun ticketDao(): TravellerConverters
    public abstract fun novaOrderDao(): SubtypeRegistry
    public abstract fun locationDao(): SubscriptionHandler
    public abstract fun descriptionDao(): ConnectionDao
    public abstract fun groupDao(): HafasFavoriteDao
    public abstract fun tripSearchDao(): TripSearchDao
    public abstract fun mapDao(): DragHandler
    public abstract fun multicardDao(): MulticardDao
    public abstract fun paymentMethodDao(): PaymentMethodDao
    public abstract fun usedPlaceDao(): UsedPlaceDao
    public abstract fun kurzstreckeDao(): KurzstreckeDao

    // The same DAOs under the names their repositories use.
    public fun savedTripDao(): SavedTripDao = stopDao()
    /**
     * Both names call the same generated accessor, so they reach the same DAO.
     */
    public fun hafasFavoriteDao(): HafasFavoriteDao = groupDao()
    public fun aboPushNotificationDao(): SubscriptionHandler = locationDao()
    public fun lokalnetzDao(): DragHandler = mapDao()
    public fun connectionDao(): ConnectionDao = descriptionDao()

    public companion object {
        // Volatile, so a reference written inside the lock is seen by other threads on the
        // unlocked first read.
        @Volatile
        private var instance: ZVVRoomDatabase? = null

        /** The app's one database, file "zvvoneapp", built on first use. */
        @JvmStatic
        public fun getInstance(context: Context): ZVVRoomDatabase = instance ?: synchronized(this) {
            // The second null check inside the lock is needed because two threads may both pass
            // the first one; only the first to lock builds. applicationContext keeps the database
            // from holding on to an Activity.
            instance ?: Room.databaseBuilder(context.applicationContext, ZVVRoomDatabase::class.java, "zvvoneapp").build()
                .also { instance = it }
        }
    }
}
