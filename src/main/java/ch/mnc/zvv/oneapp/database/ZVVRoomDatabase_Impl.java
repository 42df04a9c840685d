/*
 * Room database implementation behind ZVVRoomDatabase. Every DAO accessor creates its DAO on first
 * call, wires it to this database and caches it in a volatile field, using double-checked locking
 * on the database instance, so later calls return the same object. Several cache fields have names
 * that differ from their accessors, such as stopDao() using reservationDao and tripDao() using
 * clearMailMessageDao, so find the field in an accessor's body before changing it. The remaining
 * overrides give Room the fifteen table names for clearing and change tracking, the open delegate,
 * the ordered migration list, and empty migration-spec and type-converter requirements.
 */
package ch.mnc.zvv.oneapp.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.ZVVRoomAutoMigration;

import app.dao.DelegateTask;

import app.converters.AppDatabaseMigration;
import app.converters.TypeConvertersKt;

import app.dao2.ConnectionDao;
import app.dao2.ConnectivityChecker;
import app.dao2.DatabaseHelper;
import app.dao2.DragHandler;
import app.dao2.EnumConverters;
import dao.FavoriteDao;
import dao.KurzstreckeDao;
import dao.MulticardDao;
import dao.PaymentMethodDao;
import dao.StopDaoImpl;
import dao.UsedPlaceDao;
import app.dao2.HafasFavoriteDao;
import app.dao2.ObjectHolder;
import app.dao2.RoomDaoSupport;
import app.dao2.SavedTripDao;
import app.dao2.SavedTripDaoImpl;
import app.dao2.StateHolder;
import app.dao2.SubscriptionHandler;
import app.dao2.SubtypeRegistry;
import app.dao2.TravellerConverters;
import app.dao2.TravellerInsertAdapter;
import app.dao2.TravellerUpdateAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ZVVRoomDatabase_Impl extends ZVVRoomDatabase {
    /**
     * Each field is written once inside a synchronized block and read without the lock. Because it
     * is volatile, that unlocked read sees either null or a fully built DAO, never a partly wired
     * one.
     */
    public volatile StopDaoImpl _stopDao;
    public volatile DragHandler _ticketDao;
    public volatile FavoriteDao appHistoryDao;
    public volatile HafasFavoriteDao appSettingsDao;
    public volatile TravellerConverters clearMailDao;
    public volatile RoomDaoSupport clearMailMessageDao;
    public volatile EnumConverters lokalnetzDao;
    public volatile StateHolder personDao;
    public volatile ConnectivityChecker placeDao;
    public volatile SavedTripDaoImpl reservationDao;
    public volatile SubscriptionHandler satusDao;
    public volatile SubtypeRegistry tripDao;
    public volatile ConnectionDao zoneDao;
    public volatile ObjectHolder zoneSettingsDao;
    public volatile MulticardDao _multicardDao;
    public volatile PaymentMethodDao _paymentMethodDao;
    public volatile KurzstreckeDao _kurzstreckeDao;

    @Override
    public final StateHolder personDao() {
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (this.personDao != null) {
            return this.personDao;
        }
        // The null check is repeated under the lock because two threads can both pass the first
        // check. Only the first thread to enter creates the DAO, and the second finds it already
        // set.
        synchronized (this) {
            if (this.personDao == null) {
                this.personDao = new StateHolder(this);
            }
        }
        return this.personDao;
    }

    @Override
    public final ConnectivityChecker reservationDao() {
        // reservationDao() caches its DAO in the placeDao field; the reservationDao field belongs
        // to stopDao().
        if (this.placeDao != null) {
            return this.placeDao;
        }
        synchronized (this) {
            if (this.placeDao == null) {
                // The DAO is wired through a local variable and stored in placeDao only after
                // context, database and databaseHelper are set. Writing the volatile field last
                // means a thread on the fast path cannot see databaseHelper still null.
                ConnectivityChecker connectivityChecker = new ConnectivityChecker();
                connectivityChecker.context = new TypeConvertersKt();
                connectivityChecker.database = this;
                connectivityChecker.databaseHelper = new DelegateTask(connectivityChecker, 13);
                this.placeDao = connectivityChecker;
            }
        }
        return this.placeDao;
    }

    @Override
    public final SavedTripDao stopDao() {
        // Cached in the reservationDao field, which holds a SavedTripDaoImpl returned as
        // SavedTripDao.
        if (this.reservationDao != null) {
            return this.reservationDao;
        }
        synchronized (this) {
            if (this.reservationDao == null) {
                this.reservationDao = new SavedTripDaoImpl(this);
            }
        }
        return this.reservationDao;
    }

    @Override
    public final DatabaseHelper tripDao() {
        // The declared return type is DatabaseHelper, while the cached object is a RoomDaoSupport
        // built with this database.
        if (this.clearMailMessageDao != null) {
            return this.clearMailMessageDao;
        }
        synchronized (this) {
            if (this.clearMailMessageDao == null) {
                this.clearMailMessageDao = new RoomDaoSupport(this);
            }
        }
        return this.clearMailMessageDao;
    }

    @Override
    public final ObjectHolder settingsDao() {
        if (this.zoneSettingsDao != null) {
            return this.zoneSettingsDao;
        }
        synchronized (this) {
            if (this.zoneSettingsDao == null) {
                // Same publish-last order: first, second and third are set before
                // zoneSettingsDao is written.
                ObjectHolder objectHolder = new ObjectHolder(0);
                objectHolder.first = this;
                objectHolder.second = new DelegateTask(objectHolder, 15);
                objectHolder.third = new DelegateTask(objectHolder, 4);
                this.zoneSettingsDao = objectHolder;
            }
        }
        return this.zoneSettingsDao;
    }

    @Override
    public final StopDaoImpl messageDao() {
        if (this._stopDao != null) {
            return this._stopDao;
        }
        synchronized (this) {
            if (this._stopDao == null) {
                this._stopDao = new StopDaoImpl(this);
            }
        }
        return this._stopDao;
    }

    @Override
    public final EnumConverters travellerDao() {
        if (this.lokalnetzDao != null) {
            return this.lokalnetzDao;
        }
        synchronized (this) {
            if (this.lokalnetzDao == null) {
                this.lokalnetzDao = new EnumConverters(this);
            }
        }
        return this.lokalnetzDao;
    }

    @Override
    public final TravellerConverters ticketDao() {
        if (this.clearMailDao != null) {
            return this.clearMailDao;
        }
        synchronized (this) {
            if (this.clearMailDao == null) {
                // Both adapters take the DAO itself as their argument, so they are created after
                // the instance and before it is published in clearMailDao.
                TravellerConverters travellerConverters = new TravellerConverters();
                travellerConverters.__db = this;
                travellerConverters.__insertionAdapterOfTicketLocal = new TravellerInsertAdapter(travellerConverters);
                travellerConverters.__updateAdapterOfTicketLocal = new TravellerUpdateAdapter(travellerConverters);
                this.clearMailDao = travellerConverters;
            }
        }
        return this.clearMailDao;
    }

    @Override
    public final SubtypeRegistry novaOrderDao() {
        // novaOrderDao() and usedPlaceDao() share this single SubtypeRegistry, cached in the
        // tripDao field.
        if (this.tripDao != null) {
            return this.tripDao;
        }
        synchronized (this) {
            if (this.tripDao == null) {
                this.tripDao = new SubtypeRegistry(this);
            }
        }
        return this.tripDao;
    }

    @Override
    public final SubscriptionHandler locationDao() {
        if (this.satusDao != null) {
            return this.satusDao;
        }
        synchronized (this) {
            if (this.satusDao == null) {
                this.satusDao = new SubscriptionHandler(this);
            }
        }
        return this.satusDao;
    }

    @Override
    public final ConnectionDao descriptionDao() {
        if (this.zoneDao != null) {
            return this.zoneDao;
        }
        synchronized (this) {
            if (this.zoneDao == null) {
                this.zoneDao = new ConnectionDao(this);
            }
        }
        return this.zoneDao;
    }

    @Override
    public final HafasFavoriteDao groupDao() {
        if (this.appSettingsDao != null) {
            return this.appSettingsDao;
        }
        synchronized (this) {
            if (this.appSettingsDao == null) {
                // Same local-then-publish order as reservationDao(): database and context are set
                // before appSettingsDao is written.
                HafasFavoriteDao hafasFavoriteDao = new HafasFavoriteDao();
                hafasFavoriteDao.database = this;
                hafasFavoriteDao.context = new DelegateTask(hafasFavoriteDao, 9);
                this.appSettingsDao = hafasFavoriteDao;
            }
        }
        return this.appSettingsDao;
    }

    @Override
    public final FavoriteDao tripSearchDao() {
        if (this.appHistoryDao != null) {
            return this.appHistoryDao;
        }
        synchronized (this) {
            if (this.appHistoryDao == null) {
                FavoriteDao favoriteDao = new FavoriteDao();
                favoriteDao.database = this;
                favoriteDao.context = new DelegateTask(favoriteDao, 10);
                this.appHistoryDao = favoriteDao;
            }
        }
        return this.appHistoryDao;
    }

    @Override
    public final DragHandler mapDao() {
        if (this._ticketDao != null) {
            return this._ticketDao;
        }
        synchronized (this) {
            if (this._ticketDao == null) {
                // Cached in _ticketDao; first and second are set on the local instance before that
                // volatile write.
                DragHandler dragHandler = new DragHandler();
                dragHandler.first = this;
                dragHandler.second = new DelegateTask(dragHandler, 11);
                this._ticketDao = dragHandler;
            }
        }
        return this._ticketDao;
    }

    @Override
    public final MulticardDao multicardDao() {
        if (this._multicardDao != null) {
            return this._multicardDao;
        }
        synchronized (this) {
            if (this._multicardDao == null) {
                this._multicardDao = new MulticardDao(this);
            }
        }
        return this._multicardDao;
    }

    @Override
    public final PaymentMethodDao paymentMethodDao() {
        if (this._paymentMethodDao != null) {
            return this._paymentMethodDao;
        }
        synchronized (this) {
            if (this._paymentMethodDao == null) {
                this._paymentMethodDao = new PaymentMethodDao(this);
            }
        }
        return this._paymentMethodDao;
    }

    // The same DAO as novaOrderDao().
    @Override
    public final UsedPlaceDao usedPlaceDao() {
        return novaOrderDao();
    }

    @Override
    public final KurzstreckeDao kurzstreckeDao() {
        if (this._kurzstreckeDao != null) {
            return this._kurzstreckeDao;
        }
        synchronized (this) {
            if (this._kurzstreckeDao == null) {
                this._kurzstreckeDao = new KurzstreckeDao(this);
            }
        }
        return this._kurzstreckeDao;
    }

    /**
     * Lets the open delegate start the invalidation tracker on the opened connection.
     */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final void clearAllTables() {
        // performClear empties every listed table, and the false argument tells Room there are no
        // foreign keys to account for. A table added to the schema must be added here and in
        // createInvalidationTracker, which lists the same fifteen names in the same order.
        performClear(false, "Stop", "Lokalnetz", "Kurzstrecke", "HafasFavorite", "Traveller", "Settings",
                "MessageOfTheDay", "Ticket", "Multicard", "PaymentMethod", "SavedTrip", "AboPushNotification",
                "UsedPlace", "Connection", "ShopLastPurchases");
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no table has shadow tables and no view is mapped to base tables;
        // only the fifteen named tables are tracked for changes.
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "Stop", "Lokalnetz", "Kurzstrecke", "HafasFavorite", "Traveller", "Settings",
                "MessageOfTheDay", "Ticket", "Multicard", "PaymentMethod", "SavedTrip", "AboPushNotification",
                "UsedPlace", "Connection", "ShopLastPurchases");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        // Room asks for this delegate when it opens the database, and the delegate is given this
        // database instance.
        return new androidx.work.impl.ZVVRoomOpenDelegate(this);
    }

    @Override
    public final List getAutoMigrations(Map linkedHashMap) {
        // Entries keep ascending order by their first two arguments, from (6, 7) up to (29, 30).
        // ZVVRoomAutoMigration entries sit where those pairs skip a step: between 8 and 9, 12 and
        // 14, 16 and 17, and 21 and 22. No entry sits between 25 and 28. A new migration belongs
        // at the matching place in this order.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new AppDatabaseMigration(6, 7, 23));
        arrayList.add(new AppDatabaseMigration(7, 8, 24));
        arrayList.add(new ZVVRoomAutoMigration(6));
        arrayList.add(new AppDatabaseMigration(9, 10, 25));
        arrayList.add(new AppDatabaseMigration(11, 12, 11));
        arrayList.add(new ZVVRoomAutoMigration(2));
        arrayList.add(new ZVVRoomAutoMigration(3));
        arrayList.add(new AppDatabaseMigration(14, 15, 12));
        arrayList.add(new AppDatabaseMigration(15, 16, 13));
        arrayList.add(new ZVVRoomAutoMigration(4));
        arrayList.add(new AppDatabaseMigration(17, 18, 14));
        arrayList.add(new AppDatabaseMigration(18, 19, 15));
        arrayList.add(new AppDatabaseMigration(19, 20, 16));
        arrayList.add(new AppDatabaseMigration(20, 21, 17));
        arrayList.add(new ZVVRoomAutoMigration(5));
        arrayList.add(new AppDatabaseMigration(22, 23, 18));
        arrayList.add(new AppDatabaseMigration(23, 24, 19));
        arrayList.add(new AppDatabaseMigration(24, 25, 20));
        arrayList.add(new AppDatabaseMigration(28, 29, 21));
        arrayList.add(new AppDatabaseMigration(29, 30, 22));
        return arrayList;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // An empty set, so Room is told that no migration in the list needs a spec class.
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // One shared empty list is mapped to each DAO type listed below, meaning none of them
        // needs a type converter instance supplied when the database is built.
        List emptyList = Collections.emptyList();
        hashMap.put(StopDaoImpl.class, emptyList);
        hashMap.put(DragHandler.class, emptyList);
        hashMap.put(FavoriteDao.class, emptyList);
        hashMap.put(HafasFavoriteDao.class, emptyList);
        hashMap.put(TravellerConverters.class, emptyList);
        hashMap.put(DatabaseHelper.class, emptyList);
        hashMap.put(EnumConverters.class, emptyList);
        hashMap.put(StateHolder.class, emptyList);
        hashMap.put(ConnectivityChecker.class, emptyList);
        hashMap.put(SavedTripDao.class, emptyList);
        hashMap.put(SubscriptionHandler.class, emptyList);
        hashMap.put(SubtypeRegistry.class, emptyList);
        hashMap.put(ConnectionDao.class, emptyList);
        hashMap.put(ObjectHolder.class, emptyList);
        return hashMap;
    }
}
