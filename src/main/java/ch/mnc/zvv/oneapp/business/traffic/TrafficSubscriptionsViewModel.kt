/*
 * Loads the user's push subscriptions, keeps only those that select a line, and exposes load
 * failure as observable state. Construction launches a load on the main context. loadSubscriptions
 * asks the repository for a refresh and replaces subscriptions with the filtered result. On
 * failure, subscriptions keeps its previous value, and the error goes to loadState, loadFailed and
 * the event bus.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import org.koin.java.KoinJavaComponent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.helpers.ErrorWrapper
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.repository.PushSubscriptionRepository
import app.network.ApiClient
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch

class TrafficSubscriptionsViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Resolved through Koin on first access, not at construction.
     */
    val repository: PushSubscriptionRepository by KoinJavaComponent.inject(PushSubscriptionRepository::class.java)

    val messages: ArrayList<ch.mnc.zvv.oneapp.models.HafasLine> = ArrayList()
    var subscriptions: List<HafasSubscriptionResponse.HafasSubscription> = emptyList()
    val unsubscribing: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    @JvmField
    val subscribed: MutableLiveData<Boolean> = MutableLiveData(true)
    val loadFailed: MutableLiveData<Boolean> = MutableLiveData(false)
    /** The subscribable lines as messages, one a line; LinePushHandler(0) sorts them into the pages. */
    val linesData: MutableLiveData<ch.mnc.zvv.oneapp.models.TripResponse.MessageList> = MutableLiveData()
    /** STATE_ERROR once the subscriptions could not be loaded. */
    val loadState = androidx.databinding.ObservableInt(STATE_IDLE)

    init {
        viewModelScope.launch(getMainContext()) { loadSubscriptionsJob() }
    }

    suspend fun loadSubscriptions() {
        try {
            // A null response or a null list counts as no subscriptions.
            val simpleSubscriptions = repository.refreshSubscription(true)
                ?.subscriptions
                ?: emptyList()

            subscriptions = simpleSubscriptions
                .filter {

                    // keep subscriptions which have a lineId filter set
                    return@filter it.journeyFilters.any { filter -> filter.type == "LINEID" && filter.value.isNotEmpty() }
                }
                .toList()
        } catch (ex: Exception) {
            loadState.set(STATE_ERROR)
            // postValue delivers the change to observers later on the main thread, so they may see
            // it after loadState has changed.
            loadFailed.postValue(true)
            // Posted only when the mapper returns a result; a null mapping posts nothing.
            ApiClient.mapToErrorResult(ex)?.let { EventBus.getDefault().post(ErrorWrapper(it)) }
        }
    }

    companion object {
        const val STATE_IDLE: Int = 0
        const val STATE_ERROR: Int = 1
    }
}
