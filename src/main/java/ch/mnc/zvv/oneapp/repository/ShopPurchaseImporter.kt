/*
 * Keeps the shop's list of last purchases: saving one, deleting one by six matching columns, and
 * filling an empty list once from past tickets and multicards. The one-time fill is guarded by a
 * stored boolean preference that is set only after the fill was written. Ticket and multicard
 * sources are reached through passQuery, which is resolved lazily on first use.
 */
package ch.mnc.zvv.oneapp.repository

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import app.dao2.ObjectHolder
import app.dao2.RoomTransactionTask
import app.dao2.ShopLastPurchasesAction
import app.dao2.ShopLastPurchasesQuery
import dao.MulticardLoader
import java.util.Calendar

class ShopPurchaseImporter(val purchaseDao: ObjectHolder) {
    /**
     * Being Lazy, this is resolved only when value is first read, which happens inside
     * importFirstPurchases.
     */
    val passQuery: Lazy<RecentLeistungenLoader> = n0.c_2.J(RecentLeistungenLoader::class.java)

    suspend fun savePurchase(purchases: ShopLastPurchases) {
        performSuspending(purchaseDao.first as RoomDatabase, false, true, ShopLastPurchasesAction(purchaseDao, purchases, 1))
    }

    /**
     * A row is removed only when all six columns equal the purchase's values; the didoks are
     * widened to Long for binding, and the statement is closed in finally even when a bind or step
     * throws.
     */
    suspend fun deletePurchase(purchase: ShopLastPurchases) {
        performSuspending(purchaseDao.first as RoomDatabase, false, true) { connection: SQLiteConnection ->
            val statement = connection.prepare("DELETE FROM ShopLastPurchases WHERE productType = ? AND didokFrom = ? AND didokTo = ? AND viaList = ? AND zones = ? AND viaGroup = ?")
            try {
                statement.bindText(1, purchase.productType)
                statement.bindLong(2, purchase.didokFrom.toLong())
                statement.bindLong(3, purchase.didokTo.toLong())
                statement.bindText(4, purchase.viaList)
                statement.bindText(5, purchase.zones)
                statement.bindText(6, purchase.viaGroup)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Persisted flag that starts as false and, once true, turns importFirstPurchases into an
     * immediate return.
     */
    private var alreadyPreFilled by BooleanPreference("shop purchase favorite first import done", false)
    suspend fun importFirstPurchases() {
        if (alreadyPreFilled) {
            return
        }

        // The list is only checked for emptiness, so its element type is never needed.
        val purchases = performSuspending(purchaseDao.first as RoomDatabase, true, false, ShopLastPurchasesQuery(purchaseDao, 0)) as List<*>

        // only an empty purchase list gets pre-filled and marks the import as done
        if (purchases.isEmpty()) {
            // The cutoff is exactly one calendar year before now, and it serves both the ticket
            // and the multicard query.
            val calendar = currentCalendar().apply {
                add(Calendar.YEAR, -1)
            }

            // Tickets come back without seat reservations; purchases that ShopLastPurchases.from
            // cannot build are dropped by mapNotNull.
            val pastPassesTickets = passQuery.value.leistungRepositoryProvider.value.getTicketsExcludingSeats(calendar.timeInMillis)
            val pastTicketsPurchases = pastPassesTickets.mapNotNull { ticket ->
                ShopLastPurchases.from(ticket)
            }
            val multicardDao = passQuery.value.ticketDatabaseProvider.value.multicardDao
            val pastMulticards = performSuspending(multicardDao.database, true, false, MulticardLoader(multicardDao, calendar.timeInMillis, 1)) as List<Multicard>
            val pastMulticardPurchases = pastMulticards.mapNotNull { multicard ->
                ShopLastPurchases.from(multicard)
            }
            // Multicard purchases come first and ticket purchases after them, and this order is
            // kept into the insert.
            val allPurchases = pastMulticardPurchases + pastTicketsPurchases
            // Purchases are matched by comparing their productType with the identifiers of these
            // thirteen types; any other type is left out.
            val onlyAllowedTickets = allPurchases.filter { ticket ->
                ticket.productType in listOf(
                    ProductType.ZVV_TICKET,
                    ProductType.ZVV_9UHR_TICKET,
                    ProductType.ZVV_EXTENSION_TICKET,
                    ProductType.ZVV_ZUERICH_CARD,
                    ProductType.DAYPASS_FOR_HALFFARE,
                    ProductType.CHILD_DAYPASS,
                    ProductType.VELO_DAYPASS_REDUCED,
                    ProductType.DOG_DAYPASS,
                    ProductType.SAVER_DAYPASS,
                    ProductType.MULTICARD_ZVV,
                    ProductType.MULTICARD_ZVV_LOKALNETZ,
                    ProductType.MULTICARD_ZVV_KURZSTRECKE,
                    ProductType.MULTICARD_ZVV_9UHR
                ).map { it.identifier }
            }

            // The write happens even if no purchase passed the filter, and the flag is set
            // afterwards, so if the write throws, the next call tries the import again.
            performSuspending(purchaseDao.first as RoomDatabase, false, true, RoomTransactionTask(5, purchaseDao, onlyAllowedTickets))

            alreadyPreFilled = true
        }
    }
}
