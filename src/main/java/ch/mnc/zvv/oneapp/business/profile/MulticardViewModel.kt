package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import ch.mnc.zvv.oneapp.business.common.LongPreference
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.bonus.KickbackRepository
import ch.mnc.zvv.oneapp.business.common.StopCacheRefresher
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.extensions.backgroundDispatcher
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.extensions.timeOffsetMillis
import ch.mnc.zvv.oneapp.helpers.StringListPreference
import ch.mnc.zvv.oneapp.models.Multicard
import di.getFromKoin
import kotlinx.coroutines.launch
import timber.log.Timber

open class MulticardViewModel(application: Application) : BaseViewModel(application) {
    var lastSuccessfulSettingsApiCall: Long by LongPreference("last settings API call")
    var lastSuccessfulGetPaymentMethodsApiCall: Long by LongPreference("last get payment methods API call")
    var lastSuccessfulGetTravellersApiCall: Long by LongPreference("last get travellers API call")
    var lastSuccessfulGetMfkApiCall: Long by LongPreference("last get MFK API call")
    var realtimeNoteKeys: List<String> by StringListPreference("realtime note keys")

    // Multicards whose info expires within a month or a week
    val expiringMulticards = MutableLiveData<List<Multicard>>(emptyList())

    val autoRefundSuccessMulticards = MutableLiveData<List<Multicard>>(emptyList())
    val autoRefundFailureMulticards = MutableLiveData<List<Multicard>>(emptyList())


    val scopeJob = kotlinx.coroutines.Job()

    /** Subscriptions of the current observers; cleared before a new one starts. */
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /** The visible multicards, null until the settings sync has loaded them. */
    val multiCardListMutableLiveData = MutableLiveData<List<Multicard>?>(null)

    /** What this session learned about the cards; reset when a new session starts. */
    val sessionState = MulticardSessionState(listOf(expiringMulticards, autoRefundSuccessMulticards, autoRefundFailureMulticards))

    /** Gives the listed multicard with this serial number its stored tickets. */
    fun fetchTickets(serial: String) {
        val multicard = multiCardListMutableLiveData.value?.firstOrNull { it.transactionAccessToken == serial } ?: return
        viewModelScope.launch { multicard.tickets = getFromKoin(null, ch.mnc.zvv.oneapp.repository.LocalTicketRepository::class.java).getTicketsByUserId(serial).toMutableList() }
    }


    suspend fun loadSettings(forceSync: Boolean) {
        // Every token list below is matched against this one list: a token with no visible card is
        // dropped, and a token listed twice yields its card twice.
        val multicards = multicardRepository.getVisibleMulticards()
        multiCardListMutableLiveData.postValue(multicards)
        val settings = loadData(
            FetchSettingsCoroutine(this, multicards, null),
            ShouldFetchSettingsCoroutine(forceSync, this, null)
        ) ?: return

        //ignore corrupt settings
        if (settings.time == 0L) {
            Timber.d("bad settings, time = 0, ignore them")
            // Returning here leaves the time offset, stored settings and notification lists
            // unchanged.
            return
        }

        // Send notifications about expiring multicards.
        expiringMulticards.postValue(settings.let {
            (it.multicardInfoExpirationOneMonth + it.multicardInfoExpirationOneWeek)
                .mapNotNull { mfkToken ->
                    multicards.firstOrNull { card ->
                        card.transactionAccessToken == mfkToken
                    }
                }
        })

        // Send notification about multicard auto-refund success
        autoRefundSuccessMulticards.postValue(settings.let {
            it.multicardExpiredAutoRefundInfoSuccess.mapNotNull { mfkToken ->
                multicards.firstOrNull { card ->
                    card.transactionAccessToken == mfkToken
                }
            }
        })

        // Send notification about multicard auto-refund failure
        autoRefundFailureMulticards.postValue(settings.let {
            it.multicardExpiredAutoRefundInfoFailure.mapNotNull { mfkToken ->
                multicards.firstOrNull { card ->
                    card.transactionAccessToken == mfkToken
                }
            }
        })

        // Update timestamp of last synced settings API call
        settings.let {
            // Server time minus device time, e.g. server 1_000_500 and device 1_000_000 give an
            // offset of 500 ms.
            timeOffsetMillis = it.time - System.currentTimeMillis()
            // Taken after the offset has been updated.
            lastSuccessfulSettingsApiCall = currentCalendar().timeInMillis
            // Old settings are deleted before the new ones are stored, so the stored copy is the
            // one just fetched. Both run in one transaction, so a reader in between (home's
            // messages of the day) still finds the old copy rather than none.
            getFromKoin(null, ZVVRoomDatabase::class.java).withTransaction {
                settingsRepository.deleteSettings()
                settingsRepository.storeSettings(it)
            }
            scopeJob.complete()

            // The number and its token are always cleared together.
            if (settings.phoneNumberTokenObsolete) {
                clearRegisteredPhoneNumber()
                clearPhoneNumberToken()
            }

            // Set multicards to canceled
            it.canceledMulticards.forEach { mfkToken ->
                multicards.forEach {
                    // Only cards not yet canceled are stored, so a repeated token or sync writes
                    // nothing again.
                    if (it.transactionAccessToken == mfkToken && !it.isCanceled) {
                        it.isCanceled = true
                        multicardRepository.storeMulticard(it)
                    }
                }
            }

            // Replaces the stored keys rather than merging them.
            realtimeNoteKeys = it.realtimeNoteKeys
            StopCacheRefresher.startRefresh()

            // True means the bonus is shown, the inverse of hideZvvBonus.
            getFromKoin(null, KickbackRepository::class.java).kickbackFlow.emit(!it.hideZvvBonus)
        }
    }

    val settingsLiveData = androidx.lifecycle.liveData(backgroundDispatcher, block = { SettingsSyncCoroutine(this) })
    val isLoading = MutableLiveData(false)
}
