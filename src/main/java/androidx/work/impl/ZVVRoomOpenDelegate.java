/*
 * Gives Room what it needs to build, drop, open and check one database at schema version 30,
 * working from two parallel string tables. CREATE_TABLES supplies the SQL that createAllTables
 * runs in order, and ZVVRoomAutoMigration picks single entries from it by position, so its order
 * is shared with those migrations and reordering it would make them create the wrong tables.
 * TABLES lists the same tables with their columns: dropAllTables uses only each row's name, while
 * onValidateSchema rebuilds the expected layout of every table from it. The only instance state is
 * the database given to the constructor, which onOpen needs. The identity string passed to the
 * super constructor and the one inserted into room_master_table are the same literal, so a change
 * to one needs the same change to the other.
 */
package androidx.work.impl;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Open delegate of ZVVRoomDatabase at version 30: creates the 15 tables of the entities on a new
 * database, and checks after the migrations that each table has the columns of its entity.
 */
public final class ZVVRoomOpenDelegate extends RoomOpenDelegate {
    /**
     * Within this class only onOpen reads this. The constructor stores it without a check, so a
     * null here shows up only when onOpen calls it and throws NullPointerException.
     */
    public final ZVVRoomDatabase_Impl database;

    /** The CREATE TABLE of each entity, in the order of the database's table names. */
    public static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `Stop` (`didok` INTEGER NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `isZvv` INTEGER NOT NULL, `isZpass` INTEGER NOT NULL, `isZone110` INTEGER NOT NULL, `isZone120` INTEGER NOT NULL, `nameWithoutAccents` TEXT NOT NULL, `hafasId` TEXT, `countUsage` INTEGER NOT NULL, `transportMeans` TEXT, `type` TEXT, `catOut` TEXT, `favoriteAt` INTEGER, `lastUsed` INTEGER, PRIMARY KEY(`didok`))",
            "CREATE TABLE IF NOT EXISTS `Lokalnetz` (`name` TEXT NOT NULL, `didoks` TEXT NOT NULL, PRIMARY KEY(`name`))",
            "CREATE TABLE IF NOT EXISTS `Kurzstrecke` (`didokFrom` INTEGER NOT NULL, `didokTos` TEXT NOT NULL, PRIMARY KEY(`didokFrom`))",
            "CREATE TABLE IF NOT EXISTS `HafasFavorite` (`hafasId` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `didok` INTEGER NOT NULL, `countUsage` INTEGER NOT NULL, `transportMeans` TEXT, `type` TEXT, PRIMARY KEY(`name`))",
            "CREATE TABLE IF NOT EXISTS `Traveller` (`uuid` TEXT NOT NULL, `modifiedDate` INTEGER NOT NULL, `firstname` TEXT NOT NULL, `lastname` TEXT NOT NULL, `birthdate` INTEGER, `customerNumber` TEXT, `technicalId` TEXT, `gender` TEXT, `zip` TEXT, `hasSwisspassHalfFare` INTEGER NOT NULL, `hasHalfFare` INTEGER NOT NULL, `isMain` INTEGER NOT NULL, `email` TEXT, `zipCode` TEXT, `street` TEXT, `city` TEXT, `countryCode` TEXT, `userId` TEXT, `type` TEXT NOT NULL, `ownerUuid` TEXT, `hasAbo` INTEGER NOT NULL, `hasGa` INTEGER NOT NULL, `zalririxId` TEXT, `isEnabledOnZalririx` INTEGER NOT NULL, `receiveOnSwisspassOffer` INTEGER NOT NULL, PRIMARY KEY(`uuid`))",
            "CREATE TABLE IF NOT EXISTS `Settings` (`uuid` TEXT NOT NULL, `time` INTEGER NOT NULL, `lokalnetzDisplayTicketZone` INTEGER NOT NULL, `daysOff` TEXT NOT NULL, `blockOneappMessage` TEXT, `minOneappVersion` INTEGER NOT NULL, `oneappMessagesOfTheDayV2` TEXT NOT NULL, `phoneNumberTokenObsolete` INTEGER NOT NULL, `canceledMulticards` TEXT NOT NULL, `allStopsFingerprint` TEXT NOT NULL, `crashFixedByExistingUpdate` INTEGER NOT NULL, `urls` TEXT NOT NULL, `interactionCenterGroups` TEXT NOT NULL, `cicoProblemReasons` TEXT NOT NULL, `forcedUpdateMessage` TEXT NOT NULL, `immediateValidityTolerance` INTEGER NOT NULL, `realtimeNoteKeys` TEXT NOT NULL, `allowStartRalderelConversation` INTEGER NOT NULL, `hideZvvBonus` INTEGER NOT NULL, `multicardInfoExpirationOneMonth` TEXT NOT NULL, `multicardInfoExpirationOneWeek` TEXT NOT NULL, `multicardExpiredAutoRefundInfoSuccess` TEXT NOT NULL, `multicardExpiredAutoRefundInfoFailure` TEXT NOT NULL, PRIMARY KEY(`uuid`))",
            "CREATE TABLE IF NOT EXISTS `MessageOfTheDay` (`uid` INTEGER NOT NULL, `displaySince` INTEGER NOT NULL, `displayUntil` INTEGER NOT NULL, `message` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`uid`))",
            "CREATE TABLE IF NOT EXISTS `Ticket` (`uuid` TEXT NOT NULL, `eticketId` TEXT, `eticketPayload` TEXT, `validFrom` INTEGER, `validUntil` INTEGER, `fromTripCtxRecon` TEXT, `person` TEXT, `multicardTransactionAccessToken` TEXT, `transactionAccessToken` TEXT, `isHidden` INTEGER NOT NULL, `devaluationTime` INTEGER, `removedFromFavorites` INTEGER NOT NULL, `savDescriptionLines` TEXT, `savLastValidTime` INTEGER, `cico` INTEGER NOT NULL, `reservation` TEXT, `leistungId` TEXT, `purchaseTime` INTEGER, `classAndPriceCategory` TEXT, `leistungReference` TEXT, `price` TEXT, `fqCode` TEXT, `klass` TEXT, `halfFare` INTEGER, `descriptionLines` TEXT NOT NULL, `additionalInfo` TEXT, `productNumber` INTEGER, `productType` TEXT, `durationValue` INTEGER, `durationUnit` TEXT, `zones` TEXT, `didokFrom` INTEGER, `didokTo` INTEGER, `viaList` TEXT, `priceLevel` INTEGER, `savLeistungReference` TEXT, `savDate` INTEGER, `type` TEXT, `carrierMedium` TEXT, `isThirdParty` INTEGER, PRIMARY KEY(`uuid`))",
            "CREATE TABLE IF NOT EXISTS `Multicard` (`transactionAccessToken` TEXT NOT NULL, `secret` TEXT NOT NULL, `kurzstrecke` INTEGER NOT NULL, `lokalnetz` TEXT, `expirationDay` TEXT, `isCanceled` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `needDepartureStop` INTEGER NOT NULL, `failedRefundAmount` INTEGER, `manualRefundDate` TEXT, `leistungId` TEXT, `purchaseTime` INTEGER, `classAndPriceCategory` TEXT, `leistungReference` TEXT, `price` TEXT, `fqCode` TEXT, `klass` TEXT, `halfFare` INTEGER, `descriptionLines` TEXT NOT NULL, `additionalInfo` TEXT, `productNumber` INTEGER, `productType` TEXT, `durationValue` INTEGER, `durationUnit` TEXT, `zones` TEXT, `didokFrom` INTEGER, `didokTo` INTEGER, `viaList` TEXT, `priceLevel` INTEGER, `savLeistungReference` TEXT, `savDate` INTEGER, `type` TEXT, `carrierMedium` TEXT, `isThirdParty` INTEGER, PRIMARY KEY(`transactionAccessToken`))",
            "CREATE TABLE IF NOT EXISTS `PaymentMethod` (`aliasPaymentMethod` TEXT NOT NULL, `uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))",
            "CREATE TABLE IF NOT EXISTS `SavedTrip` (`ctxRecon` TEXT NOT NULL, `initialDepartingTime` INTEGER NOT NULL, `trip` TEXT NOT NULL, `viaList` TEXT, `hafasSubscriptionId` TEXT, PRIMARY KEY(`ctxRecon`))",
            "CREATE TABLE IF NOT EXISTS `AboPushNotification` (`name` TEXT NOT NULL, `leistungsId` TEXT NOT NULL, `firstPushTime` INTEGER NOT NULL, `secondPushTime` INTEGER NOT NULL, `uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))",
            "CREATE TABLE IF NOT EXISTS `UsedPlace` (`didok` INTEGER NOT NULL, `stop` TEXT NOT NULL, `favoriteAt` INTEGER, `lastUsed` INTEGER, PRIMARY KEY(`didok`))",
            "CREATE TABLE IF NOT EXISTS `Connection` (`key` TEXT NOT NULL, `idOrigin` TEXT NOT NULL, `origin` TEXT NOT NULL, `idDestination` TEXT NOT NULL, `destination` TEXT NOT NULL, `favoriteAt` INTEGER, `lastUsed` INTEGER NOT NULL, PRIMARY KEY(`key`))",
            "CREATE TABLE IF NOT EXISTS `ShopLastPurchases` (`productType` TEXT NOT NULL, `didokFrom` INTEGER NOT NULL, `didokTo` INTEGER NOT NULL, `viaList` TEXT NOT NULL, `zones` TEXT NOT NULL, `descriptionLines` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `viaGroup` TEXT NOT NULL, `priceLevel` INTEGER, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`productType`, `didokFrom`, `didokTo`, `viaList`, `zones`, `viaGroup`))",
    };

    /**
     * For each table of CREATE_TABLES: its name, its entity, then name, type, NOT NULL (1/0) and
     * primary key position of each column.
     */
    public static final String[][] TABLES = {
            {"Stop", "ch.mnc.zvv.oneapp.models.Stop", "didok", "INTEGER", "1", "1", "name", "TEXT", "1", "0", "latitude", "REAL", "1", "0", "longitude", "REAL", "1", "0", "isZvv", "INTEGER", "1", "0", "isZpass", "INTEGER", "1", "0", "isZone110", "INTEGER", "1", "0", "isZone120", "INTEGER", "1", "0", "nameWithoutAccents", "TEXT", "1", "0", "hafasId", "TEXT", "0", "0", "countUsage", "INTEGER", "1", "0", "transportMeans", "TEXT", "0", "0", "type", "TEXT", "0", "0", "catOut", "TEXT", "0", "0", "favoriteAt", "INTEGER", "0", "0", "lastUsed", "INTEGER", "0", "0"},
            {"Lokalnetz", "ch.mnc.zvv.oneapp.models.Lokalnetz", "name", "TEXT", "1", "1", "didoks", "TEXT", "1", "0"},
            {"Kurzstrecke", "ch.mnc.zvv.oneapp.models.Kurzstrecke", "didokFrom", "INTEGER", "1", "1", "didokTos", "TEXT", "1", "0"},
            {"HafasFavorite", "ch.mnc.zvv.oneapp.models.HafasFavorite", "hafasId", "TEXT", "1", "0", "name", "TEXT", "1", "1", "latitude", "REAL", "1", "0", "longitude", "REAL", "1", "0", "didok", "INTEGER", "1", "0", "countUsage", "INTEGER", "1", "0", "transportMeans", "TEXT", "0", "0", "type", "TEXT", "0", "0"},
            {"Traveller", "ch.mnc.zvv.oneapp.models.Traveller", "uuid", "TEXT", "1", "1", "modifiedDate", "INTEGER", "1", "0", "firstname", "TEXT", "1", "0", "lastname", "TEXT", "1", "0", "birthdate", "INTEGER", "0", "0", "customerNumber", "TEXT", "0", "0", "technicalId", "TEXT", "0", "0", "gender", "TEXT", "0", "0", "zip", "TEXT", "0", "0", "hasSwisspassHalfFare", "INTEGER", "1", "0", "hasHalfFare", "INTEGER", "1", "0", "isMain", "INTEGER", "1", "0", "email", "TEXT", "0", "0", "zipCode", "TEXT", "0", "0", "street", "TEXT", "0", "0", "city", "TEXT", "0", "0", "countryCode", "TEXT", "0", "0", "userId", "TEXT", "0", "0", "type", "TEXT", "1", "0", "ownerUuid", "TEXT", "0", "0", "hasAbo", "INTEGER", "1", "0", "hasGa", "INTEGER", "1", "0", "zalririxId", "TEXT", "0", "0", "isEnabledOnZalririx", "INTEGER", "1", "0", "receiveOnSwisspassOffer", "INTEGER", "1", "0"},
            {"Settings", "ch.mnc.zvv.oneapp.models.Settings", "uuid", "TEXT", "1", "1", "time", "INTEGER", "1", "0", "lokalnetzDisplayTicketZone", "INTEGER", "1", "0", "daysOff", "TEXT", "1", "0", "blockOneappMessage", "TEXT", "0", "0", "minOneappVersion", "INTEGER", "1", "0", "oneappMessagesOfTheDayV2", "TEXT", "1", "0", "phoneNumberTokenObsolete", "INTEGER", "1", "0", "canceledMulticards", "TEXT", "1", "0", "allStopsFingerprint", "TEXT", "1", "0", "crashFixedByExistingUpdate", "INTEGER", "1", "0", "urls", "TEXT", "1", "0", "interactionCenterGroups", "TEXT", "1", "0", "cicoProblemReasons", "TEXT", "1", "0", "forcedUpdateMessage", "TEXT", "1", "0", "immediateValidityTolerance", "INTEGER", "1", "0", "realtimeNoteKeys", "TEXT", "1", "0", "allowStartRalderelConversation", "INTEGER", "1", "0", "hideZvvBonus", "INTEGER", "1", "0", "multicardInfoExpirationOneMonth", "TEXT", "1", "0", "multicardInfoExpirationOneWeek", "TEXT", "1", "0", "multicardExpiredAutoRefundInfoSuccess", "TEXT", "1", "0", "multicardExpiredAutoRefundInfoFailure", "TEXT", "1", "0"},
            {"MessageOfTheDay", "ch.mnc.zvv.oneapp.models.Settings.MessageOfTheDay", "uid", "INTEGER", "1", "1", "displaySince", "INTEGER", "1", "0", "displayUntil", "INTEGER", "1", "0", "message", "TEXT", "1", "0", "title", "TEXT", "1", "0"},
            {"Ticket", "ch.mnc.zvv.oneapp.models.Ticket", "uuid", "TEXT", "1", "1", "eticketId", "TEXT", "0", "0", "eticketPayload", "TEXT", "0", "0", "validFrom", "INTEGER", "0", "0", "validUntil", "INTEGER", "0", "0", "fromTripCtxRecon", "TEXT", "0", "0", "person", "TEXT", "0", "0", "multicardTransactionAccessToken", "TEXT", "0", "0", "transactionAccessToken", "TEXT", "0", "0", "isHidden", "INTEGER", "1", "0", "devaluationTime", "INTEGER", "0", "0", "removedFromFavorites", "INTEGER", "1", "0", "savDescriptionLines", "TEXT", "0", "0", "savLastValidTime", "INTEGER", "0", "0", "cico", "INTEGER", "1", "0", "reservation", "TEXT", "0", "0", "leistungId", "TEXT", "0", "0", "purchaseTime", "INTEGER", "0", "0", "classAndPriceCategory", "TEXT", "0", "0", "leistungReference", "TEXT", "0", "0", "price", "TEXT", "0", "0", "fqCode", "TEXT", "0", "0", "klass", "TEXT", "0", "0", "halfFare", "INTEGER", "0", "0", "descriptionLines", "TEXT", "1", "0", "additionalInfo", "TEXT", "0", "0", "productNumber", "INTEGER", "0", "0", "productType", "TEXT", "0", "0", "durationValue", "INTEGER", "0", "0", "durationUnit", "TEXT", "0", "0", "zones", "TEXT", "0", "0", "didokFrom", "INTEGER", "0", "0", "didokTo", "INTEGER", "0", "0", "viaList", "TEXT", "0", "0", "priceLevel", "INTEGER", "0", "0", "savLeistungReference", "TEXT", "0", "0", "savDate", "INTEGER", "0", "0", "type", "TEXT", "0", "0", "carrierMedium", "TEXT", "0", "0", "isThirdParty", "INTEGER", "0", "0"},
            {"Multicard", "ch.mnc.zvv.oneapp.models.Multicard", "transactionAccessToken", "TEXT", "1", "1", "secret", "TEXT", "1", "0", "kurzstrecke", "INTEGER", "1", "0", "lokalnetz", "TEXT", "0", "0", "expirationDay", "TEXT", "0", "0", "isCanceled", "INTEGER", "1", "0", "isHidden", "INTEGER", "1", "0", "needDepartureStop", "INTEGER", "1", "0", "failedRefundAmount", "INTEGER", "0", "0", "manualRefundDate", "TEXT", "0", "0", "leistungId", "TEXT", "0", "0", "purchaseTime", "INTEGER", "0", "0", "classAndPriceCategory", "TEXT", "0", "0", "leistungReference", "TEXT", "0", "0", "price", "TEXT", "0", "0", "fqCode", "TEXT", "0", "0", "klass", "TEXT", "0", "0", "halfFare", "INTEGER", "0", "0", "descriptionLines", "TEXT", "1", "0", "additionalInfo", "TEXT", "0", "0", "productNumber", "INTEGER", "0", "0", "productType", "TEXT", "0", "0", "durationValue", "INTEGER", "0", "0", "durationUnit", "TEXT", "0", "0", "zones", "TEXT", "0", "0", "didokFrom", "INTEGER", "0", "0", "didokTo", "INTEGER", "0", "0", "viaList", "TEXT", "0", "0", "priceLevel", "INTEGER", "0", "0", "savLeistungReference", "TEXT", "0", "0", "savDate", "INTEGER", "0", "0", "type", "TEXT", "0", "0", "carrierMedium", "TEXT", "0", "0", "isThirdParty", "INTEGER", "0", "0"},
            {"PaymentMethod", "ch.mnc.zvv.oneapp.models.PaymentMethod", "aliasPaymentMethod", "TEXT", "1", "0", "uuid", "TEXT", "1", "1"},
            {"SavedTrip", "ch.mnc.zvv.oneapp.models.SavedTrip", "ctxRecon", "TEXT", "1", "1", "initialDepartingTime", "INTEGER", "1", "0", "trip", "TEXT", "1", "0", "viaList", "TEXT", "0", "0", "hafasSubscriptionId", "TEXT", "0", "0"},
            {"AboPushNotification", "ch.mnc.zvv.oneapp.models.AboPushNotification", "name", "TEXT", "1", "0", "leistungsId", "TEXT", "1", "0", "firstPushTime", "INTEGER", "1", "0", "secondPushTime", "INTEGER", "1", "0", "uuid", "TEXT", "1", "1"},
            {"UsedPlace", "ch.mnc.zvv.oneapp.models.UsedPlace", "didok", "INTEGER", "1", "1", "stop", "TEXT", "1", "0", "favoriteAt", "INTEGER", "0", "0", "lastUsed", "INTEGER", "0", "0"},
            {"Connection", "ch.mnc.zvv.oneapp.models.Connection", "key", "TEXT", "1", "1", "idOrigin", "TEXT", "1", "0", "origin", "TEXT", "1", "0", "idDestination", "TEXT", "1", "0", "destination", "TEXT", "1", "0", "favoriteAt", "INTEGER", "0", "0", "lastUsed", "INTEGER", "1", "0"},
            {"ShopLastPurchases", "ch.mnc.zvv.oneapp.models.ShopLastPurchases", "productType", "TEXT", "1", "1", "didokFrom", "INTEGER", "1", "2", "didokTo", "INTEGER", "1", "3", "viaList", "TEXT", "1", "4", "zones", "TEXT", "1", "5", "descriptionLines", "TEXT", "1", "0", "isFavorite", "INTEGER", "1", "0", "viaGroup", "TEXT", "1", "6", "priceLevel", "INTEGER", "0", "0", "timestamp", "INTEGER", "1", "0", "type", "TEXT", "1", "0"},
    };

    /**
     * Only stores the database it serves. No SQL runs here, so all table work happens in the
     * callbacks below, on the connection each of them receives.
     */
    public ZVVRoomOpenDelegate(ZVVRoomDatabase_Impl database) {
        // 30 is the version this delegate creates and validates against. The second and third
        // arguments are the same identity literal that createAllTables writes into
        // room_master_table.
        super(30, "f7da838f1170a4710fd88ad6c4640380", "f7da838f1170a4710fd88ad6c4640380");
        this.database = database;
    }

    /**
     * Builds the full current schema in one pass. Room's migrations are not involved here, so a
     * new database gets every table and column straight from CREATE_TABLES.
     */
    @Override
    public void createAllTables(SQLiteConnection connection) {
        // Statements run in array order. Each one uses IF NOT EXISTS, so a table that already
        // exists is left as it is, old columns included, rather than failing the call.
        for (String sql : CREATE_TABLES) {
            SQLite.execSQL(connection, sql);
        }
        // The master table is created after the entity tables. It also uses IF NOT EXISTS, so
        // running createAllTables a second time does not fail here either.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row. A repeated call overwrites the
        // stored identity instead of adding a second row or failing on the primary key.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f7da838f1170a4710fd88ad6c4640380')");
    }

    /**
     * Drops by the names in TABLES, not in CREATE_TABLES, so both arrays must list the same
     * tables. A table listed only in CREATE_TABLES would survive a drop, and a later
     * createAllTables would skip it because of IF NOT EXISTS, leaving its old layout in place.
     */
    @Override
    public void dropAllTables(SQLiteConnection connection) {
        for (String[] table : TABLES) {
            // IF EXISTS makes a missing table a no-op. room_master_table is not in TABLES, so it
            // is never dropped here and its identity row stays.
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table[0] + "`");
        }
    }

    /**
     * Nothing extra runs after the tables are first created, so a new database starts with empty
     * tables.
     */
    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // The connection is handed to the database on every open, so invalidation tracking is set
        // up for each opened database, not only for a newly created one.
        this.database.initInvalidationTracker(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Runs before the migration steps and removes FTS sync triggers through Room's helper.
        // Migrations then start without them.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    /**
     * No cleanup or data fix runs after the migrations. onValidateSchema is the only check of what
     * they produced.
     */
    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    /**
     * Compares each table, as the migrations left it, with its entity. The first table that differs
     * makes the result invalid, with the expected and found table in its message.
     */
    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Tables are checked in TABLES order, and the loop returns on the first mismatch. With
        // both Stop and Ticket broken, only Stop is reported.
        for (String[] table : TABLES) {
            // The map is keyed by column name, so a name listed twice in one row would keep only
            // its last description.
            Map<String, TableInfo.Column> columns = new HashMap<>();
            // Each row holds the table name and the entity, then four entries per column, so its
            // length must be 2 + 4 × columns, or the lookups up to i + 3 throw
            // ArrayIndexOutOfBoundsException. Lokalnetz has 10 entries: i = 2 reads name, TEXT, 1,
            // 1; i = 6 reads didoks, TEXT, 1, 0; and i = 10 ends the loop.
            for (int i = 2; i < table.length; i += 4) {
                // Only the exact string "1" marks a column NOT NULL, and any other value means
                // nullable. The fourth entry is parsed as the primary key position: 0 for a
                // non-key column, and 1 upward in key order. In ShopLastPurchases the six key
                // columns run from productType at 1 to viaGroup at 6. A non-numeric entry throws
                // NumberFormatException. Every expected column has a null default.
                columns.put(table[i], new TableInfo.Column(table[i], table[i + 1], "1".equals(table[i + 2]),
                        Integer.parseInt(table[i + 3]), null, TableInfo.CREATED_FROM_ENTITY));
            }
            // The expected side lists no foreign keys and no indices. Only the columns built above
            // describe what each table must contain.
            TableInfo expected = new TableInfo(table[0], columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            // Reads what the connection actually holds under the same name, after whatever
            // migrations ran. That is the side the expected layout is compared against.
            TableInfo existing = TableInfo.read(connection, table[0]);
            if (!expected.equals(existing)) {
                // The message starts with the table and its entity, for example
                // "Stop(ch.mnc.zvv.oneapp.models.Stop).", followed by the expected and found
                // descriptions on separate lines. Comparing those two blocks shows which column
                // differs.
                return new RoomOpenDelegate.ValidationResult(false, table[0] + "(" + table[1] + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }
        // Reached only when every table in TABLES matched. A valid result carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
