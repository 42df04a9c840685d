/*
 * Holds the LiveData the traffic overview screen observes and fills its subscription part.
 * loadMessages refreshes the push subscriptions and takes one line id from each. It asks
 * hafasRepository for messages on those lines and then sets subscriptions and messages on the main
 * thread.
 */
package ch.mnc.zvv.oneapp.business.traffic

import org.greenrobot.eventbus.EventBus
import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.helpers.ErrorWrapper
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.models.TripResponse.MessageList
import ch.mnc.zvv.oneapp.repository.PushSubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrafficOverviewViewModel constructor(app: Application) : BaseViewModel(app) {
    internal val repositoryHolder: PushSubscriptionRepository by n0.c_2.J(PushSubscriptionRepository::class.java)

    val linesData = MutableLiveData<List<HafasSubscriptionResponse.HafasSubscription>>()
    @JvmField
    val subscriptionsData = MutableLiveData<MessageList>()
    val messagesData = MutableLiveData<MessageList>()
    /**
     * Starts true, so the screen shows loading until a refresh sets it false.
     */
    val loadingState = MutableLiveData(true)
    /** loadingState under the name the overview's binding reads. */
    @JvmField val isLoading = loadingState
    @JvmField
    val errorState = MutableLiveData(false)
    @JvmField
    val isRefreshing = ObservableBoolean(false)

    internal suspend fun loadMessages() {
        val subscriptions = try {
            // A null result or a missing subscriptions list becomes an empty list through orEmpty
            // below.
            repositoryHolder.refreshSubscription(false)
                ?.subscriptions
        } catch (e: Exception) {
            // Returning here leaves linesData and subscriptionsData at their previous values.
            app.network.ApiClient.mapToErrorResult(e)?.let { EventBus.getDefault().post(ErrorWrapper((it))) }
            return
        }.orEmpty()
        val lineIds =
                subscriptions.mapNotNull { it.journeyFilters.firstOrNull { f -> f.type == "LINEID" && f.value.isNotEmpty() }?.value }

        // With no ids the repository is not called, and subscriptionsData gets a MessageList
        // holding null.
        val messages = if (lineIds.isEmpty()) {
            MessageList(null)
        } else {
            // Failures here are not caught in this method and propagate to the caller.
            val response: MessageList? = hafasRepository.getHimSearchByLineIds(lineIds)
                        response
                    }

        // LiveData.value may only be set on the main thread.
        withContext(Dispatchers.Main) {
            linesData.value = subscriptions
            subscriptionsData.value = messages
        }
    }
}
