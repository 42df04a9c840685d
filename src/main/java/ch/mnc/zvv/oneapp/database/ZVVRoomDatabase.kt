package ch.mnc.zvv.oneapp.database

import androidx.room.RoomDatabase

import app.dao2.ConnectionDao
import app.dao2.ConnectivityChecker
import app.dao2.DatabaseHelper
import app.dao2.DragHandler
import app.dao2.EnumConverters
import app.dao2.HafasFavoriteDao
import app.dao2.ObjectHolder
import app.dao2.PreferenceStore
import app.dao2.SavedTripDao
import app.dao2.StateHolder
import app.dao2.SubscriptionHandler
import app.dao2.SubtypeRegistry
import app.dao2.TravellerConverters
import dao.TripSearchDao

/**
 * Room generates the subclass and the bodies of these accessors. Each accessor returns the DAO
 * type it declares, so pick an accessor by its return type.
 */
public abstract class ZVVRoomDatabase : RoomDatabase() {
    public abstract fun tripDao(): DatabaseHelper
    public abstract fun stopDao(): SavedTripDao
    public abstract fun personDao(): StateHolder
    public abstract fun reservationDao(): ConnectivityChecker
    public abstract fun settingsDao(): ObjectHolder
    public abstract fun messageDao(): PreferenceStore
    public abstract fun travellerDao(): EnumConverters
    public abstract fun ticketDao(): TravellerConverters
    public abstract fun novaOrderDao(): SubtypeRegistry
    public abstract fun locationDao(): SubscriptionHandler
    public abstract fun descriptionDao(): ConnectionDao
    public abstract fun groupDao(): HafasFavoriteDao
    public abstract fun tripSearchDao(): TripSearchDao
    public abstract fun mapDao(): DragHandler
}
