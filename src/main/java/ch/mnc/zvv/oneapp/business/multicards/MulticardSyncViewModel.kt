/*
 * Syncs stored multicards with a status API. It joins the token and secret of each card still
 * worth checking, sends one request, and updates the cards that the response reports as canceled
 * or expired. Updates go through multicardRepository, and the returned list holds the matching
 * responses. A sync that needed no request, or that got a non-null response, is timestamped in
 * lastSuccessfulMfkSettingsApiCall.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.common.LongPreference
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatIsoDate
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.models.MulticardStatusResponse
import timber.log.Timber
import java.util.Calendar

class MulticardSyncViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds the milliseconds of the last sync that needed no request or got a non-null response,
     * stored through LongPreference.
     */
    var lastSuccessfulMfkSettingsApiCall by LongPreference("last get MFK API call")

    val multicardsLiveData = multicardRepository.multicardDao.getAllLive()
    val statusLiveData = MutableLiveData<String?>()

    suspend fun syncMulticardStatuses(): List<MulticardStatusResponse> {

        val refundFailedList = mutableListOf<MulticardStatusResponse>()

        // Collect "token/secret" pairs of all multicards whose status is requested from the API
        val transIds = StringBuilder()
        // Because && binds tighter than ||, a card qualifies if it passes all five flag checks, or
        // if manualRefundAvailable is true regardless of them. A null live value adds no cards.
        multicardsLiveData.value?.forEach {
            if (
                !it.manuallyRefunded &&
                !it.isExpired &&
                !it.isHidden &&
                !it.refunded &&
                !it.isFullyBooked ||
                it.manualRefundAvailable
            ) {
                // Commas go only between pairs, so two cards give "t1/s1,t2/s2".
                if (!transIds.isBlank())
                    transIds.append(",")
                transIds.append(it.transactionAccessToken + "/" + it.secret)
            }
        }

        // With nothing to ask, the request is skipped but still counted as a successful sync, and
        // an empty list is returned.
        if (transIds.isBlank()) {
            lastSuccessfulMfkSettingsApiCall = currentCalendar().timeInMillis
            return refundFailedList.toList()
        }

        val statusList = loadData({ MulticardStatusCoroutine(
            this, transIds
        ).run() }, null)

        // A null statusList changes no card, and the sync time is then not written below.
        statusList?.forEach { a ->
            if (a.errorType == "novacanceled" || a.errorType == "canceled") {
                // Cards are matched by transactionAccessToken. A response with no matching card is
                // neither stored nor returned.
                val card = multicardsLiveData.value?.find { it.transactionAccessToken == a.transactionAccessToken }
                if (card != null) {
                    card.isCanceled = true
                    card.savDate = a.savDate
                    card.failedRefundAmount = a.failedRefundCost
                    card.manualRefundDate = a.manualRefundRequestDate
                    multicardRepository.storeMulticard(card)
                    refundFailedList += a
                }
            } else if (a.errorType == "novaexpired" || a.errorType == "leistungnomatch") {
                if (a.errorType == "leistungnomatch")
                    Timber.d(
                        "No leistung found on NOVA side for MFK ${a.transactionAccessToken}. It should be marked as expired then since it doesn't exists on NOVA anymore"
                    )
                val card = multicardsLiveData.value?.find { it.transactionAccessToken == a.transactionAccessToken }
                if (card != null) {
                    a.savDate?.let {
                        card.savDate = it.toLong()
                    }
                    // A card not yet expired gets yesterday's date as its expirationDay, so
                    // syncing on the 10th writes the 9th.
                    if (!card.isExpired) {
                        val calendar = currentCalendar()
                        calendar.add(Calendar.DAY_OF_YEAR, -1)
                        card.expirationDay = calendar.timeInMillis.formatIsoDate()
                    }
                    card.failedRefundAmount = a.failedRefundCost
                    card.manualRefundDate = a.manualRefundRequestDate
                    multicardRepository.storeMulticard(card)
                    refundFailedList += a
                }
            }
        }

        if (statusList != null)
            lastSuccessfulMfkSettingsApiCall = currentCalendar().timeInMillis
        return refundFailedList.toList()
    }
}
