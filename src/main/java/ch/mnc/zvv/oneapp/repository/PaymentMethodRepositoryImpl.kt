/*
 * Keeps the locally stored payment methods in step with a remote list. storeResponse writes each
 * response under a mutex: it clears the table, re-inserts the current method, then stores every
 * remote entry whose type is known. Incoming entries are loose maps that are checked by
 * identifier, converted to JSON and built into saved payment methods before insertion. Reads come
 * back sorted with the current method near the front, and refreshIfExpired starts a sync on the
 * business dispatcher once the stored call time is more than five minutes old.
 */
package ch.mnc.zvv.oneapp.repository

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.BusinessConstants
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.PaymentMethodsResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dao.PaymentMethodDao
import di.AppComposables
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber
import ch.mnc.zvv.oneapp.business.common.LongPreference

class PaymentMethodRepositoryImpl(private val paymentMethodDao: PaymentMethodDao) : ChangeListener {
    private val lazyBusinessService = AppComposables.lazyInject(BusinessConstants::class.java)
    internal val lazyHelperService = AppComposables.lazyInject(SwissPassSession::class.java)
    internal val lazyTravellerRepository = AppComposables.lazyInject(TravellerRepository::class.java)
    private val lazyHalfTaxPlusService = AppComposables.lazyInject(HalftaxPlusBalanceStore::class.java)

    /**
     * Shared by the sort order and by storeResponse, which re-inserts it after clearing the table
     * and skips remote entries with the same alias.
     */
    var currentPaymentMethod: PaymentMethod? = null
    var lastSuccessfulGetPaymentMethodsApiCall by LongPreference("last get payment methods API call")
    private val mutex = Mutex()

    /**
     * Boolean keys sort false first, so every non-HTA entry comes before any HTA entry, then the
     * current method before the others, then the rest by alias. A current method that is an HTA
     * still sorts after all non-HTA entries.
     */
    suspend fun loadSortedPaymentMethods() : List<PaymentMethod> {
        return paymentMethodDao.getAll()
            .sortedWith(
                compareBy<PaymentMethod>(
                    { it.isHTA },
                    { it.uuid != currentPaymentMethod?.uuid },
                    { it.aliasPaymentMethod?.alias })
            )
    }

    suspend fun deletePaymentMethod(paymentMethod: PaymentMethod) {
        paymentMethodDao.deleteByUuid(paymentMethod.uuid)
    }

    suspend fun deleteAllPaymentMethods() {
        paymentMethodDao.deleteAll()
    }

    /**
     * Each invalid entry is deleted by uuid in its own DAO call.
     */
    suspend fun removeInvalidPaymentMethods() {
        loadSortedPaymentMethods()
                .filter { !it.isValid }
                .forEach { invalid ->
                    deletePaymentMethod(invalid)
                }
    }

    /**
     * True when the DAO finds any stored entry for this alias.
     */
    suspend fun containsAlias(paymentMethod: PaymentMethod) : Boolean {
        return paymentMethodDao.containsAlias(paymentMethod.aliasPaymentMethod) != null
    }

    suspend fun insertPaymentMethod(paymentMethod: PaymentMethod) {
        paymentMethodDao.insert(paymentMethod)
    }

    suspend fun storePaymentMethod(map: Map<String, Any?>, currentPaymentMethod: PaymentMethod?) {
        val paymentMethodIdentifier : String? = map["paymentMethod"] as String?
        if (PaymentMethodType.values().none { it.identifier == paymentMethodIdentifier }) {
            Timber.e("ignore unknown payment method $paymentMethodIdentifier from $map")
            return
        }
        val paymentMethod : PaymentMethod
        try {
            // The map goes through JSON because the saved method is built from a JSON string. A
            // null result is thrown as IllegalArgumentException so that it is handled by the same
            // catch as a parse failure.
            paymentMethod = PaymentMethod(SavedPaymentMethod.create(Gson().toJson(map))
                ?: throw IllegalArgumentException("saved payment method could not be created"))
        } catch (exception: IllegalArgumentException) {
            Timber.e("failed creating PaymentMethod object from json: $exception\ncontent is:\n$map")
            return
        }
        // Skips the entry that storeResponse has already inserted as the current method. With a
        // null current method, every entry with a non-null alias is inserted.
        if (currentPaymentMethod?.aliasPaymentMethod?.alias != paymentMethod.aliasPaymentMethod.alias) {
            insertPaymentMethod(paymentMethod)
        }
    }

    suspend fun storeSerializedPaymentMethods(paymentMethodsToStore : List<String>) {
        // Each string is parsed into a map, and null parse results are dropped.
        paymentMethodsToStore.map { Gson().fromJson<Map<String,Any?>>(it, object : TypeToken<Map<String, Any?>>() {}.type) }
                .filterNotNull()
                .forEach { map ->
                    storePaymentMethod(map, null)
                }
    }

    suspend fun storeResponse(response: PaymentMethodsResponse) {
        // Holding the lock keeps concurrent responses from interleaving the delete with another
        // response's inserts.
        mutex.withLock {
            lazyHalfTaxPlusService.value.updateHtas(response.htaPlusBalanceInfos)
            deleteAllPaymentMethods()
            // inserting the current one, and update the database with the remote list, if it differs
            currentPaymentMethod?.let { insertPaymentMethod(it) }
            // insert all those cards;
            response.paymentMethods
                    .filterNotNull()
                    .forEach {
                        storePaymentMethod(it, currentPaymentMethod)
                    }
        }
    }

    /** The stored aliases, fetched again once they are older than five minutes. */
    suspend fun refreshStaleAliases() = refreshIfExpired()

    suspend fun refreshIfExpired() {
        // refresh only when the last successful call is more than five minutes old
        val calendar = currentCalendar()
        // Example: if the last call was stored as 12:00, the calendar becomes 12:05, and a sync
        // runs only once the current time is after 12:05.
        calendar.time = Date(lastSuccessfulGetPaymentMethodsApiCall)
        calendar.add(Calendar.MINUTE, 5)
        if (calendar.before(currentCalendar())) {
            // The sync runs on the dispatcher supplied by BusinessConstants.
            withContext(lazyBusinessService.value.dispatcher) {
                PaymentMethodSyncSuspend(this@PaymentMethodRepositoryImpl)()
            }
        }
    }
}
