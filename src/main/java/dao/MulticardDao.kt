/*
 * Stores and reads multicard rows through Room. Writes go through insertionAdapter, whose bind
 * turns each property into one of 34 placeholders. Reads prepare a SELECT and hand the statement
 * to readAll, which turns every row back into a Multicard, and MulticardLoader reuses readAll for
 * its time-filtered query. The suspending reads run as read-only work outside a transaction and
 * the store runs as a write inside one, while getAllLive reruns its query whenever the Multicard
 * table is invalidated. The encodings in bind and readAll mirror each other: booleans as 0 or 1,
 * enums by name and description lines as serialized text.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.converters.parseDescriptionLines
import app.converters.serializeDescriptionLines
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

/**
 * The stored multicards, one row a transaction access token.
 */
class MulticardDao(@JvmField val database: RoomDatabase) {

    /**
     * Room takes this adapter's query and bind together for each insert, and storeMulticard
     * inserts through it.
     */
    @JvmField
    val insertionAdapter = object : EntityInsertAdapter<Multicard>() {
        // With OR REPLACE, a row that conflicts on a key is deleted and the new one written in its
        // place, so storing a multicard again overwrites it instead of failing. The column order
        // here fixes the placeholder numbers that bind uses.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `Multicard` (`transactionAccessToken`,`secret`,`kurzstrecke`,`lokalnetz`,`expirationDay`,`isCanceled`,`isHidden`,`needDepartureStop`,`failedRefundAmount`,`manualRefundDate`,`leistungId`,`purchaseTime`,`classAndPriceCategory`,`leistungReference`,`price`,`fqCode`,`klass`,`halfFare`,`descriptionLines`,`additionalInfo`,`productNumber`,`productType`,`durationValue`,`durationUnit`,`zones`,`didokFrom`,`didokTo`,`viaList`,`priceLevel`,`savLeistungReference`,`savDate`,`type`,`carrierMedium`,`isThirdParty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Each index matches the column's place in the query above, so adding or moving a column
        // means renumbering every later bind call. Nullable properties bind NULL when they are
        // null.
        override fun bind(statement: SQLiteStatement, entity: Multicard) {
            entity.transactionAccessToken.let { v -> statement.bindText(1, v) }
            entity.secret.let { v -> statement.bindText(2, v) }
            // Booleans are stored as 1 or 0, and readAll treats any nonzero value as true.
            entity.kurzstrecke.let { v -> statement.bindLong(3, if (v) 1L else 0L) }
            entity.lokalnetz?.let { v -> statement.bindText(4, v) } ?: statement.bindNull(4)
            entity.expirationDay?.let { v -> statement.bindText(5, v) } ?: statement.bindNull(5)
            entity.isCanceled.let { v -> statement.bindLong(6, if (v) 1L else 0L) }
            entity.isHidden.let { v -> statement.bindLong(7, if (v) 1L else 0L) }
            entity.needDepartureStop.let { v -> statement.bindLong(8, if (v) 1L else 0L) }
            // Int values are widened to Long here, and readAll narrows them back with toInt.
            entity.failedRefundAmount?.let { v -> statement.bindLong(9, v.toLong()) } ?: statement.bindNull(9)
            entity.manualRefundDate?.let { v -> statement.bindText(10, v) } ?: statement.bindNull(10)
            entity.leistungId?.let { v -> statement.bindText(11, v) } ?: statement.bindNull(11)
            // purchaseTime is bound as it is. In SQLite, rows with a NULL purchaseTime sort first
            // in getMulticards and getAllLive and never match the purchaseTime > ? filter of
            // MulticardLoader.
            entity.purchaseTime?.let { v -> statement.bindLong(12, v) } ?: statement.bindNull(12)
            entity.classAndPriceCategory?.let { v -> statement.bindText(13, v) } ?: statement.bindNull(13)
            entity.leistungReference?.let { v -> statement.bindText(14, v) } ?: statement.bindNull(14)
            entity.price?.let { v -> statement.bindText(15, v) } ?: statement.bindNull(15)
            entity.fqCode?.let { v -> statement.bindText(16, v) } ?: statement.bindNull(16)
            // Enums are stored by constant name, and readAll rebuilds them with valueOf, so
            // renaming a constant makes stored rows with the old name throw on reading.
            entity.klass?.let { v -> statement.bindText(17, v.name) } ?: statement.bindNull(17)
            // halfFare keeps three states: NULL when the property is null, otherwise 1 or 0.
            entity.halfFare?.let { v -> statement.bindLong(18, if (v) 1L else 0L) } ?: statement.bindNull(18)
            // descriptionLines is never bound as NULL. It goes in as the text that
            // serializeDescriptionLines produces, which readAll later passes to
            // parseDescriptionLines.
            entity.descriptionLines.let { v -> statement.bindText(19, serializeDescriptionLines(v)) }
            entity.additionalInfo?.let { v -> statement.bindText(20, v) } ?: statement.bindNull(20)
            entity.productNumber?.let { v -> statement.bindLong(21, v.toLong()) } ?: statement.bindNull(21)
            entity.productType?.let { v -> statement.bindText(22, v) } ?: statement.bindNull(22)
            entity.durationValue?.let { v -> statement.bindLong(23, v.toLong()) } ?: statement.bindNull(23)
            entity.durationUnit?.let { v -> statement.bindText(24, v) } ?: statement.bindNull(24)
            entity.zones?.let { v -> statement.bindText(25, v) } ?: statement.bindNull(25)
            entity.didokFrom?.let { v -> statement.bindLong(26, v.toLong()) } ?: statement.bindNull(26)
            entity.didokTo?.let { v -> statement.bindLong(27, v.toLong()) } ?: statement.bindNull(27)
            entity.viaList?.let { v -> statement.bindText(28, v) } ?: statement.bindNull(28)
            entity.priceLevel?.let { v -> statement.bindLong(29, v.toLong()) } ?: statement.bindNull(29)
            entity.savLeistungReference?.let { v -> statement.bindText(30, v) } ?: statement.bindNull(30)
            entity.savDate?.let { v -> statement.bindLong(31, v) } ?: statement.bindNull(31)
            entity.type?.let { v -> statement.bindText(32, v.name) } ?: statement.bindNull(32)
            entity.carrierMedium?.let { v -> statement.bindText(33, v.name) } ?: statement.bindNull(33)
            entity.isThirdParty?.let { v -> statement.bindLong(34, if (v) 1L else 0L) } ?: statement.bindNull(34)
        }
    }

    /**
     * The multicards that are not hidden, oldest purchase first.
     */
    suspend fun getMulticards(): List<Multicard> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM Multicard WHERE NOT isHidden ORDER BY purchaseTime").use { readAll(it) }
    }

    /**
     * Every multicard, hidden ones too, again each time the table changes.
     */
    fun getAllLive(): LiveData<List<Multicard>> = database.invalidationTracker.createLiveData(arrayOf("Multicard"), false) { connection ->
        connection.prepare("SELECT * FROM Multicard ORDER BY purchaseTime").use { readAll(it) }
    }

    /**
     * The multicards bought after the given time, the latest first.
     */
    suspend fun getLeistungenForTraveller(since: Long): List<Multicard> =
        performSuspending(database, true, false, MulticardLoader(this, since, 1))

    /**
     * Runs the insert as a call that is not read-only, inside a transaction.
     */
    suspend fun storeMulticard(multicard: Multicard) {
        performSuspending(database, false, true) { connection -> insertionAdapter.insert(connection, multicard) }
    }

    /**
     * Turns every remaining row of an already bound statement into a Multicard, in the statement's
     * order. Column positions are looked up by name on first use and cached in indices, so each
     * name is resolved once per call rather than once per row. A missing column makes
     * getColumnIndexOrThrow throw.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun readAll(statement: SQLiteStatement): List<Multicard> {
        val indices = HashMap<String, Int>()
        val index = { name: String -> indices.getOrPut(name) { getColumnIndexOrThrow(statement, name) } }
        val result = mutableListOf<Multicard>()
        // Each step moves to the next row, so a query with no rows leaves the list empty.
        while (statement.step()) {
            // The constructor takes the first ten columns and the rest are set in apply. For every
            // nullable column isNull is checked first, so a NULL becomes null rather than 0 or
            // empty text.
            result.add(
                Multicard(statement.getText(index("transactionAccessToken")), statement.getText(index("secret")), statement.getLong(index("kurzstrecke")) != 0L, if (statement.isNull(index("lokalnetz"))) null else statement.getText(index("lokalnetz")), if (statement.isNull(index("expirationDay"))) null else statement.getText(index("expirationDay")), statement.getLong(index("isCanceled")) != 0L, statement.getLong(index("isHidden")) != 0L, statement.getLong(index("needDepartureStop")) != 0L, if (statement.isNull(index("failedRefundAmount"))) null else statement.getLong(index("failedRefundAmount")).toInt(), if (statement.isNull(index("manualRefundDate"))) null else statement.getText(index("manualRefundDate"))).apply {
                    leistungId = if (statement.isNull(index("leistungId"))) null else statement.getText(index("leistungId"))
                    purchaseTime = if (statement.isNull(index("purchaseTime"))) null else statement.getLong(index("purchaseTime"))
                    classAndPriceCategory = if (statement.isNull(index("classAndPriceCategory"))) null else statement.getText(index("classAndPriceCategory"))
                    leistungReference = if (statement.isNull(index("leistungReference"))) null else statement.getText(index("leistungReference"))
                    price = if (statement.isNull(index("price"))) null else statement.getText(index("price"))
                    fqCode = if (statement.isNull(index("fqCode"))) null else statement.getText(index("fqCode"))
                    // ProductOptionsClass.valueOf throws for text that names no constant, which
                    // stops the whole read.
                    klass = if (statement.isNull(index("klass"))) null else ProductOptionsClass.valueOf(statement.getText(index("klass")))
                    halfFare = if (statement.isNull(index("halfFare"))) null else statement.getLong(index("halfFare")) != 0L
                    // descriptionLines is read without an isNull check, matching bind, which
                    // always stores text for it.
                    descriptionLines = parseDescriptionLines(statement.getText(index("descriptionLines"))) as ArrayList<DescriptionLine>
                    additionalInfo = if (statement.isNull(index("additionalInfo"))) null else statement.getText(index("additionalInfo"))
                    productNumber = if (statement.isNull(index("productNumber"))) null else statement.getLong(index("productNumber")).toInt()
                    productType = if (statement.isNull(index("productType"))) null else statement.getText(index("productType"))
                    durationValue = if (statement.isNull(index("durationValue"))) null else statement.getLong(index("durationValue")).toInt()
                    durationUnit = if (statement.isNull(index("durationUnit"))) null else statement.getText(index("durationUnit"))
                    zones = if (statement.isNull(index("zones"))) null else statement.getText(index("zones"))
                    didokFrom = if (statement.isNull(index("didokFrom"))) null else statement.getLong(index("didokFrom")).toInt()
                    didokTo = if (statement.isNull(index("didokTo"))) null else statement.getLong(index("didokTo")).toInt()
                    viaList = if (statement.isNull(index("viaList"))) null else statement.getText(index("viaList"))
                    priceLevel = if (statement.isNull(index("priceLevel"))) null else statement.getLong(index("priceLevel")).toInt()
                    savLeistungReference = if (statement.isNull(index("savLeistungReference"))) null else statement.getText(index("savLeistungReference"))
                    savDate = if (statement.isNull(index("savDate"))) null else statement.getLong(index("savDate"))
                    // type and carrierMedium are rebuilt by name in the same way as klass, so
                    // unknown text throws here too.
                    type = if (statement.isNull(index("type"))) null else ServiceType.valueOf(statement.getText(index("type")))
                    carrierMedium = if (statement.isNull(index("carrierMedium"))) null else Medium.valueOf(statement.getText(index("carrierMedium")))
                    isThirdParty = if (statement.isNull(index("isThirdParty"))) null else statement.getLong(index("isThirdParty")) != 0L
                }
            )
        }
        return result
    }
}
