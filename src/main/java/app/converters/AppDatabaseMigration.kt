/*
 * Applies Room schema changes, one version step per instance, with the `step` value choosing which
 * SQL runs rather than the start and end versions. Steps 11 to 25 run through the
 * `SQLiteConnection` overload, and steps 0 to 10 run through the `SupportSQLiteDatabase` overload;
 * any other step is passed to the base class. Most steps add columns with defaults or create
 * tables. Steps 5 and 10 read existing rows through cursors, merge duplicates in memory, and write
 * the merged rows into a new table through a compiled insert statement. Step 9 rebuilds a table by
 * copying its rows through a temporary table.
 */
package app.converters

import android.database.Cursor
import android.database.SQLException
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.HafasFavorite
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TransportMeans
import ch.mnc.zvv.oneapp.models.stopFromHafasFavorite
import com.google.gson.Gson
import androidx.sqlite.SQLiteConnection as SqlDatabase
import androidx.sqlite.execSQL
import androidx.room.migration.Migration as DatabaseMigration
import androidx.sqlite.db.SupportSQLiteDatabase as SqliteDatabase
import timber.log.Timber

/**
 * Runs one statement on the connection-based API through the androidx.sqlite `execSQL` extension.
 */
private fun execStatement(db: SqlDatabase, sql: String) = db.execSQL(sql)
private fun SqliteDatabase.execSql(sql: String) = execSQL(sql)
/**
 * Takes no bind arguments, so every query sent through it is a fixed SQL string.
 */
private fun SqliteDatabase.rawQuery(sql: String): Cursor = query(sql)

/**
 * `startVersion` and `endVersion` only go to the base class, while `step` alone picks the branch;
 * nothing here checks that the two agree.
 */
class AppDatabaseMigration(
        startVersion: Int,
        endVersion: Int,
        val step: Int
) : DatabaseMigration(startVersion, endVersion) {

    // Added columns that are NOT NULL always carry a DEFAULT, because SQLite refuses to add a NOT
    // NULL column without a non-null default to a table that may already hold rows.
    override fun migrate(db: SqlDatabase) {
        when (step) {
            11 -> execStatement(db, "ALTER TABLE `Settings` ADD COLUMN `forcedUpdateMessage` TEXT NOT NULL DEFAULT ''")
            12 -> execStatement(db, "ALTER TABLE `Settings` ADD COLUMN `immediateValidityTolerance` INTEGER NOT NULL DEFAULT 0")
            13 -> execStatement(db, "ALTER TABLE `SavedTrip` ADD COLUMN `viaList` TEXT DEFAULT NULL")
            14 -> execStatement(db, "ALTER TABLE `Settings` ADD COLUMN `realtimeNoteKeys` TEXT NOT NULL DEFAULT '[]'")
            15 -> execStatement(db, "ALTER TABLE `Traveller` ADD COLUMN `hasGa` INTEGER NOT NULL DEFAULT 0")
            16 -> execStatement(db, "ALTER TABLE `Traveller` ADD COLUMN `zalririxId` TEXT DEFAULT NULL")
            17 -> execStatement(db, "ALTER TABLE `Settings` ADD COLUMN `allowStartRalderelConversation` INTEGER NOT NULL DEFAULT false")
            18 -> {
                execStatement(db, "ALTER TABLE `Traveller` ADD COLUMN `receiveOnSwisspassOffer` INTEGER NOT NULL DEFAULT 0")

                execStatement(db, "ALTER TABLE `Ticket` ADD COLUMN `type` TEXT DEFAULT NULL")
                execStatement(db, "ALTER TABLE `Ticket` ADD COLUMN `carrierMedium` TEXT DEFAULT NULL")
                execStatement(db, "ALTER TABLE `Ticket` ADD COLUMN `isThirdParty` INTEGER DEFAULT NULL")

                execStatement(db, "ALTER TABLE `Multicard` ADD COLUMN `type` TEXT DEFAULT NULL")
                execStatement(db, "ALTER TABLE `Multicard` ADD COLUMN `carrierMedium` TEXT DEFAULT NULL")
                execStatement(db, "ALTER TABLE `Multicard` ADD COLUMN `isThirdParty` INTEGER DEFAULT NULL")
            }
            19 -> execStatement(db, "ALTER TABLE `Settings` ADD COLUMN `hideZvvBonus` INTEGER NOT NULL DEFAULT false")
            20 -> {
                execStatement(db, "ALTER TABLE `Ticket` ADD COLUMN `savDescriptionLines` TEXT DEFAULT NULL")
                execStatement(db, "ALTER TABLE `Ticket` ADD COLUMN `savLastValidTime` INTEGER DEFAULT NULL")
            }
            // The primary key spans six columns, so a purchase is unique only for the full
            // combination of product type, from, to, via list, zones and via group. IF NOT EXISTS
            // lets the statement succeed when the table is already present.
            21 -> execStatement(db, "CREATE TABLE IF NOT EXISTS `ShopLastPurchases` (`productType` TEXT NOT NULL, `didokFrom` INTEGER NOT NULL, `didokTo` INTEGER NOT NULL, `viaList` TEXT NOT NULL, `zones` TEXT NOT NULL, `descriptionLines` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `viaGroup` TEXT NOT NULL, `priceLevel` INTEGER, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`productType`, `didokFrom`, `didokTo`, `viaList`, `zones`, `viaGroup`))")
            22 -> {
                execStatement(db, "ALTER TABLE `Ticket` ADD COLUMN `transactionAccessToken` TEXT DEFAULT NULL")
                execStatement(db, "ALTER TABLE `Ticket` ADD COLUMN `isHidden` INTEGER NOT NULL DEFAULT 0")
            }
            23 -> {
                execStatement(db, "ALTER TABLE `Traveller` ADD COLUMN `hasAbo` INTEGER NOT NULL DEFAULT 0")
            }
            24 -> {
                execStatement(db, "ALTER TABLE `Multicard` ADD COLUMN `needDepartureStop` INTEGER NOT NULL DEFAULT 0")
            }
            // `favoriteAt` is the only nullable column, and rows are keyed by the text `key`
            // column.
            25 -> execStatement(db, "CREATE TABLE IF NOT EXISTS `Connection` (`key` TEXT NOT NULL, `idOrigin` TEXT NOT NULL, `origin` TEXT NOT NULL, `idDestination` TEXT NOT NULL, `destination` TEXT NOT NULL, `favoriteAt` INTEGER, `lastUsed` INTEGER NOT NULL, PRIMARY KEY(`key`))")
            else -> super.migrate(db)
        }
    }

    // Handles steps 0 to 10 on the support database API. Steps 5 and 10 build rows in Kotlin and
    // cannot be expressed as a single statement.
    override fun migrate(db: SqliteDatabase) {
        when (step) {
            0 -> {
                // Overwrites `allStopsFingerprint` in every Settings row with a fixed literal
                // before the two Stop zone columns are added.
                db.execSql("UPDATE Settings SET allStopsFingerprint = 'update me'")
                db.execSql("ALTER TABLE Stop ADD COLUMN isZone110 INTEGER NOT NULL DEFAULT false")
                db.execSql("ALTER TABLE Stop ADD COLUMN isZone120 INTEGER NOT NULL DEFAULT false")
            }
            1 -> {
                db.execSql("ALTER TABLE Ticket ADD COLUMN cico INTEGER NOT NULL DEFAULT 0")
                // The parenthesised comparison evaluates to 1 or 0, so `cico` becomes 1 only in
                // rows whose uuid equals the literal, and 0 in all others.
                db.execSql("UPDATE Ticket SET cico = ( uuid = 'cico ticket uuid' )")
            }
            2 -> {
                db.execSql("ALTER TABLE SavedTrip ADD COLUMN hafasSubscriptionId TEXT DEFAULT NULL")
            }
            3 -> {
                // The UPDATE below depends on `zalririxId` already being a Traveller column when
                // this step runs.
                db.execSql("ALTER TABLE Traveller ADD COLUMN isEnabledOnZalririx INTEGER NOT NULL DEFAULT 0")
                // set all travellers with a ZalririxId to 1
                db.execSql("UPDATE Traveller SET isEnabledOnZalririx = 1 WHERE zalririxId IS NOT NULL")
            }
            4 -> {
                // The four Settings columns start as the text '[]'. The two Multicard columns are
                // nullable with no default, so existing rows get NULL.
                db.execSql("ALTER TABLE Settings ADD COLUMN multicardInfoExpirationOneMonth TEXT NOT NULL DEFAULT '[]'")
                db.execSql("ALTER TABLE Settings ADD COLUMN multicardInfoExpirationOneWeek TEXT NOT NULL DEFAULT '[]'")

                db.execSql("ALTER TABLE Settings ADD COLUMN multicardExpiredAutoRefundInfoSuccess TEXT NOT NULL DEFAULT '[]'")
                db.execSql("ALTER TABLE Settings ADD COLUMN multicardExpiredAutoRefundInfoFailure TEXT NOT NULL DEFAULT '[]'")

                db.execSql("ALTER TABLE Multicard ADD COLUMN failedRefundAmount INTEGER")
                db.execSql("ALTER TABLE Multicard ADD COLUMN manualRefundDate TEXT")
            }
            5 -> {
                // Make unique HafasFavorite entries
                db.execSql("CREATE TABLE NewHafasFavorite (hafasId TEXT NOT NULL, name TEXT NOT NULL PRIMARY KEY, latitude REAL NOT NULL, longitude REAL NOT NULL, didok INTEGER NOT NULL, countUsage INTEGER NOT NULL, transportMeans TEXT, type TEXT)")

                // Collects one entry per distinct name. A repeated name only adds its `countUsage`
                // to the first entry; for example, rows "A" with 3 and "A" with 4 become one entry
                // with 7 that keeps the first row's id, coordinates and types.
                val list = mutableListOf<HafasFavorite>()
                var c: Cursor? = null
                try {
                    c = db.rawQuery("SELECT * FROM HafasFavorite")

                    while (c.moveToNext()) {
                        val name = c.getString(c.getColumnIndexOrThrow("name"))
                        // The lookup scans the list for every cursor row, so the cost grows with
                        // the square of the row count.
                        val favorite = list.firstOrNull {
                            it.name == name
                        }
                        if (favorite != null) {
                            favorite.countUsage += c.getInt(c.getColumnIndexOrThrow("countUsage"))
                        } else {
                            list += HafasFavorite(
                                    c.getString(c.getColumnIndexOrThrow("hafasId")),
                                    name,
                                    c.getDouble(c.getColumnIndexOrThrow("latitude")),
                                    c.getDouble(c.getColumnIndexOrThrow("longitude")),
                                    c.getInt(c.getColumnIndexOrThrow("didok")),
                                    c.getInt(c.getColumnIndexOrThrow("countUsage")),
                                    c.getColumnIndexOrThrow("transportMeans").let {
                                        // The nullable text column is mapped to null first, so
                                        // `valueOf` runs only on real values. `valueOf` throws
                                        // IllegalArgumentException for an unknown name, which the
                                        // SQLException handler below does not catch.
                                        if (c.isNull(it)) {
                                            null
                                        } else {
                                            c.getString(it)
                                        }
                                    }?.let {
                                        TransportMeans.valueOf(it)
                                    },
                                    c.getColumnIndexOrThrow("type").let {
                                        if (c.isNull(it)) {
                                            null
                                        } else {
                                            c.getString(it)
                                        }
                                    }?.let {
                                        CoordLocationType.valueOf(it)
                                    })
                        }
                    }
                    // The `finally` block closes the cursor again on the exception path. `c` stays
                    // null if `rawQuery` itself threw, hence the safe call there.
                    c.close()
                } catch (e: SQLException) {
                    // Read errors are logged and swallowed, and the step carries on with whatever
                    // entries were collected before the error.
                    Timber.e("SQL problem: $e")
                } finally {
                    c?.close()
                }

                val statement = db.compileStatement("INSERT INTO NewHafasFavorite (hafasId, name, latitude, longitude, didok, countUsage, transportMeans, type)  VALUES (?, ?, ?, ?, ?, ?, ?, ?)")
                for (hafasFavorite in list) {
                    // Clearing is needed because parameters 7 and 8 are bound only when non-null.
                    // Without clearing, a row with a null `transportMeans` or `type` would reuse
                    // the previous row's value instead of NULL.
                    statement.clearBindings()
                    statement.bindString(1, hafasFavorite.hafasId)
                    statement.bindString(2, hafasFavorite.name)
                    statement.bindDouble(3, hafasFavorite.latitude)
                    statement.bindDouble(4, hafasFavorite.longitude)
                    // `didok` and `countUsage` are Ints widened to Long because the statement only
                    // binds longs.
                    statement.bindLong(5, hafasFavorite.didok.toLong())
                    statement.bindLong(6, hafasFavorite.countUsage.toLong())
                    if (hafasFavorite.transportMeans != null) statement.bindString(7, hafasFavorite.transportMeans!!.name)
                    if (hafasFavorite.type != null) statement.bindString(8, hafasFavorite.type!!.name)

                    // Each insert failure is logged on its own, so one rejected row does not stop
                    // the remaining rows from being copied.
                    try {
                        statement.executeInsert()
                    } catch (e: SQLException) {
                        Timber.e("SQL problem: $e")
                    }

                }

                statement.close()

                // The old table is dropped only after the new one is filled. The rename then gives
                // the deduplicated table the original name.
                db.execSql("DROP TABLE HafasFavorite")
                db.execSql("ALTER TABLE NewHafasFavorite RENAME TO HafasFavorite")
            }
            6 -> {
                db.execSql("ALTER TABLE Stop ADD COLUMN catOut TEXT")
            }
            7 -> {
                db.execSql("ALTER TABLE Ticket ADD COLUMN reservation TEXT DEFAULT NULL")
            }
            8 -> {
                db.execSql("ALTER TABLE Multicard ADD COLUMN kurzstrecke INTEGER NOT NULL DEFAULT 0")
                // `kurzstrecke` defaults to 0 for existing rows, while `lokalnetz` is nullable and
                // starts as NULL.
                db.execSql("ALTER TABLE Multicard ADD COLUMN lokalnetz TEXT")
            }
            9 -> {
                // Rebuild Settings with NOT NULL columns, copying the rows through a temporary table
                db.execSql("CREATE TEMPORARY TABLE backup(uuid TEXT, time INT, lokalnetzDisplayTicketZone INTEGER, daysOff TEXT, blockOneapp INTEGER, minOneappVersion TEXT, oneappMessagesOfTheDay TEXT, phoneNumberTokenObsolete INTEGER, canceledMulticards TEXT, allStopsFingerprint TEXT, crashFixedByExistingUpdate INTEGER, urls TEXT, interactionCenterGroups TEXT, oneappGmapStyle TEXT, cicoProblemReasons TEXT)")
                // The columns are named explicitly so `backup` holds them in a fixed order. The
                // `SELECT *` copy back into Settings relies on that order matching the new table's
                // column order.
                db.execSql("INSERT INTO backup SELECT uuid, time, lokalnetzDisplayTicketZone, daysOff, blockOneapp, minOneappVersion, oneappMessagesOfTheDay, phoneNumberTokenObsolete, canceledMulticards, allStopsFingerprint, crashFixedByExistingUpdate, urls, interactionCenterGroups, oneappGmapStyle, cicoProblemReasons FROM Settings")
                db.execSql("DROP TABLE Settings")
                // Every column except `oneappGmapStyle` is now NOT NULL, so a NULL in any other
                // copied column makes the copy back fail. `minOneappVersion` changes from TEXT to
                // INTEGER.
                db.execSql("CREATE TABLE Settings(uuid TEXT NOT NULL PRIMARY KEY, time INT NOT NULL, lokalnetzDisplayTicketZone INTEGER NOT NULL, daysOff TEXT NOT NULL, blockOneapp INTEGER NOT NULL, minOneappVersion INTEGER NOT NULL, oneappMessagesOfTheDay TEXT NOT NULL, phoneNumberTokenObsolete INTEGER NOT NULL, canceledMulticards TEXT NOT NULL, allStopsFingerprint TEXT NOT NULL, crashFixedByExistingUpdate INTEGER NOT NULL, urls TEXT NOT NULL, interactionCenterGroups TEXT NOT NULL, oneappGmapStyle TEXT, cicoProblemReasons TEXT NOT NULL)")
                db.execSql("INSERT INTO Settings SELECT * FROM backup")
                // The temporary backup table is dropped once the rows are restored.
                db.execSql("DROP TABLE backup")
            }
            10 -> {
                // Merge HafasFavorite rows and used Stop rows into UsedPlace entries, one per didok
                db.execSql("CREATE TABLE UsedPlace(didok INT NOT NULL PRIMARY KEY, stop TEXT NOT NULL, favoriteAt INTEGER, lastUsed INTEGER)")

                // Favorites are merged first and used stops second, with `didok` as the merge key.
                // For example, a favorite with didok 5 and count 2 plus a stop with didok 5 and
                // count 5 become one entry with count 7.
                val alreadyUsedPlaces = mutableListOf<Stop>()
                val cursorHafasFavorites = db.rawQuery("SELECT * FROM HafasFavorite")
                while (cursorHafasFavorites.moveToNext()) {
                    val hafasFavorite = HafasFavorite(
                            cursorHafasFavorites.getString(cursorHafasFavorites.getColumnIndexOrThrow("hafasId")),
                            cursorHafasFavorites.getString(cursorHafasFavorites.getColumnIndexOrThrow("name")),
                            cursorHafasFavorites.getDouble(cursorHafasFavorites.getColumnIndexOrThrow("latitude")),
                            cursorHafasFavorites.getDouble(cursorHafasFavorites.getColumnIndexOrThrow("longitude")),
                            cursorHafasFavorites.getInt(cursorHafasFavorites.getColumnIndexOrThrow("didok")),
                            cursorHafasFavorites.getInt(cursorHafasFavorites.getColumnIndexOrThrow("countUsage")),
                            cursorHafasFavorites.getColumnIndexOrThrow("transportMeans").let {
                                if (cursorHafasFavorites.isNull(it)) {
                                    null
                                } else {
                                    cursorHafasFavorites.getString(it)
                                }
                            }?.let {
                                TransportMeans.valueOf(it)
                            },
                            cursorHafasFavorites.getColumnIndexOrThrow("type").let {
                                if (cursorHafasFavorites.isNull(it)) {
                                    null
                                } else {
                                    cursorHafasFavorites.getString(it)
                                }
                            }?.let {
                                CoordLocationType.valueOf(it)
                            })

                    val hafasFavoriteStop = stopFromHafasFavorite(hafasFavorite)
                    val stopExists = alreadyUsedPlaces.firstOrNull {
                        // Two favorites that differ by name but share a didok also collapse into
                        // one entry here, unlike step 5, which merged by name.
                        it.didok == hafasFavoriteStop.didok
                    }
                    if (stopExists != null) {
                        stopExists.countUsage += hafasFavorite.countUsage
                    } else {
                        alreadyUsedPlaces += hafasFavoriteStop
                    }
                }
                cursorHafasFavorites.close()

                // Only stops used at least once are read. Because the list is re-sorted later,
                // this ORDER BY only decides the order of entries that tie on both count and
                // trimmed name.
                val cursorStops = db.rawQuery("SELECT * FROM Stop WHERE countUsage > 0 ORDER BY countUsage DESC, name COLLATE NOCASE ASC")
                while (cursorStops.moveToNext()) {
                    val stop = Stop(
                            cursorStops.getInt(cursorStops.getColumnIndexOrThrow("didok")),
                            cursorStops.getString(cursorStops.getColumnIndexOrThrow("name")),
                            cursorStops.getDouble(cursorStops.getColumnIndexOrThrow("latitude")),
                            cursorStops.getDouble(cursorStops.getColumnIndexOrThrow("longitude")),
                            cursorStops.getInt(cursorStops.getColumnIndexOrThrow("isZvv")) != 0,
                            cursorStops.getInt(cursorStops.getColumnIndexOrThrow("isZpass")) != 0,
                            false,
                            false,
                            cursorStops.getString(cursorStops.getColumnIndexOrThrow("nameWithoutAccents")),
                            cursorStops.getString(cursorStops.getColumnIndexOrThrow("hafasId")),
                            cursorStops.getInt(cursorStops.getColumnIndexOrThrow("countUsage")),
                            cursorStops.getColumnIndexOrThrow("transportMeans").let {
                                if (cursorStops.isNull(it)) {
                                    null
                                } else {
                                    cursorStops.getString(it)
                                }
                            }?.let {
                                TransportMeans.valueOf(it)
                            },
                            cursorStops.getColumnIndexOrThrow("type").let {
                                if (cursorStops.isNull(it)) {
                                    null
                                } else {
                                    cursorStops.getString(it)
                                }
                            }?.let {
                                CoordLocationType.valueOf(it)
                            })

                    val stopAlreadyIn = alreadyUsedPlaces.firstOrNull {
                        it.didok == stop.didok
                    }
                    if (stopAlreadyIn != null) {
                        stopAlreadyIn.countUsage += stop.countUsage
                    } else {
                        alreadyUsedPlaces += stop
                    }
                }
                cursorStops.close()

                alreadyUsedPlaces.forEach {
                    // Every merged entry, including those that came from favorites, gets its
                    // `hafasId` replaced by the decimal text of its didok.
                    it.hafasId = it.didok.toString()
                }

                // we need them sorted to save a 'order' like lastUsed
                val alreadyUsedPlacesSorted = alreadyUsedPlaces.sortedWith(Comparator { a: Stop, b: Stop ->
                    // sort by location with a name
                    val aReady = a.didok != 0 && a.name.isNotBlank()
                    // A place is "ready" when it has a non-zero didok and a non-blank name. Ready
                    // places sort before all others regardless of usage.
                    val bReady = b.didok != 0 && b.name.isNotBlank()
                    return@Comparator if (aReady && !bReady) {
                        // a first
                        -1
                    } else if (!aReady && bReady) {
                        // b first
                        1
                    } else {
                        var compare = 0

                        if (compare == 0) {
                            // cumulate countUsage of HafasFavorites, Stops
                            compare = b.countUsage.compareTo(a.countUsage)
                        }
                        if (compare == 0) {
                            // if same, sort by name
                            compare = a.name.trim().compareTo(b.name.trim(), ignoreCase = true)
                        }
                        return@Comparator compare
                    }
                }).toMutableList()


                // using the lastUsed calendar offset by index below
                val insert = db.compileStatement("INSERT INTO UsedPlace (didok, stop, favoriteAt, lastUsed) VALUES (?, ?, ?, ?)")

                // Each row's `lastUsed` is the current calendar time plus its sorted index in
                // milliseconds, so later entries get larger values. For example, three places at
                // time 1000 give 1000, 1001 and 1002.
                alreadyUsedPlacesSorted.forEachIndexed { index, stopInfo ->
                    insert.clearBindings()

                    insert.bindLong(1, stopInfo.didok.toLong())
                    // The full Stop object, including the merged `countUsage` and the rewritten
                    // `hafasId`, is stored as Gson JSON.
                    insert.bindString(2, Gson().toJson(stopInfo))
                    // No migrated place is marked as a favorite, so `favoriteAt` is NULL in every
                    // row.
                    insert.bindNull(3)
                    insert.bindLong(4, (currentCalendar().timeInMillis + index))

                    // Unlike step 5, insert errors are not caught here and propagate out of the
                    // migration. Duplicate didoks cannot occur because the list was merged by
                    // didok.
                    insert.executeInsert()
                }
                insert.close()
            }
            else -> super.migrate(db)
        }
    }
}
