/*
 * Keeps the user's commuter-route subscriptions in sync with the backend, keyed by the push id
 * stored in preferences. Add, update, pause and remove calls each send one API request and then
 * force a reload through loadSubscriptions, so subscriptionsFlow always reflects the server after
 * a change. The mutating methods return the reloaded route matching the affected id, or null.
 */
package ch.mnc.zvv.oneapp.repository

import app.network.ApiClient
import app.network.ApiClient.mapToErrorResult
import app.util3.AppUtils2
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.models.CommuterRoute
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class HafasSubscriptionRepository(
    private val remoteSource: PushSubscriptionRepository
) : CacheObserver {

    /**
     * Holds the last successfully loaded routes; failed or empty reloads leave it unchanged.
     */
    val subscriptionsFlow = MutableStateFlow(emptyList<CommuterRoute>())
    /**
     * Replays the latest status to new collectors: false after a successful reload, true after a
     * failed one.
     */
    @JvmField
    internal val loadingFlow = MutableSharedFlow<Boolean>(replay = 1)

    private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    private val pushIdStore = StringPreference("push id for firebase cloud messaging v3")
    /**
     * Backed by the preference, so it survives restarts; null means no push id has been stored
     * yet.
     */
    private var pushId: String? by pushIdStore


    suspend fun addSubscription(route: CommuterRoute): CommuterRoute? {
        try {
            // Weekdays go out as full English names, for example Monday and Tuesday joined as
            // "Monday,Tuesday".
            val checkedDays = route.checkedDays.map { it.getDisplayName(TextStyle.FULL, Locale.ENGLISH) }

            //Check for wrong didok
            if (route.origin.didok > 9400357 || route.origin.didok < 0 || route.destination.didok > 9400357|| route.destination.didok < 0) {
                Timber.e("addHafasSubscription - Wrong didok o.didok = ${route.origin.didok} o.name = ${route.origin.name} o.latitude = ${route.origin.latitude} o.longitude = ${route.origin.longitude} d.didok = ${route.destination.didok} d.name = ${route.destination.name} d.latitude = ${route.destination.latitude} d.longitude = ${route.destination.longitude}")
            }

            val subscription = ApiClient.getApi().addHafasSubscription(
                userId = pushId!!,
                fromStop = route.origin.didok,
                toStop = route.destination.didok,
                viaStop = route.via?.didok,
                startTimeOfDay = route.outwardDepartureTime.format(timeFormatter),
                minutesDuration = route.outwardDurationTime,
                weekdays = checkedDays.joinToString(","),
                returnStartTimeOfDay = if (route.outwardJourneyOnly) null else route.returnDepartureTime?.format(timeFormatter),
                returnMinutesDuration = if (route.outwardJourneyOnly) null else route.returnDurationTime
            )
            val subscriptions = loadSubscriptions(true)
            // The created route is found by the first interval subscription id in the response;
            // null if absent.
            return subscriptions.firstOrNull { it.id == subscription.intervalSubscriptions.firstOrNull()?.id }
        } catch (e: Exception) {
            // Only errors that map to a result with an API error are rethrown with its message;
            // any other failure ends in null.
            val response  = mapToErrorResult(e)
            if (response != null) {
                val apiError = AppUtils2.getApiError(response)
                if (apiError != null) throw  Exception(apiError.getMessage())
            }
        }
        return null
    }

    suspend fun removeSubscription(
        subscriptionId1: String,
        subscriptionId2: String?
    ): String? {
        // Without a push id nothing is sent and null is returned.
        val notificationToken: String = pushId ?: return null
        // The second id key is left out entirely when subscriptionId2 is null.
        val ids = listOfNotNull(
            "subscriptionid1" to subscriptionId1,
            subscriptionId2?.let { "subscriptionid2" to it }
        ).toMap()
        ApiClient.getApi().removeHafasSubscription(notificationToken, ids)

        // Unlike the other mutators, errors from the remove call are not caught here.
        loadSubscriptions(true)

        return notificationToken
    }

    suspend fun loadSubscriptions(forceRefresh: Boolean): List<CommuterRoute> {
        try {
            // A null refresh result returns an empty list without emitting to either flow.
            val subscriptions = remoteSource.refreshSubscription(forceRefresh)?.intervalSubscriptions
                ?: return emptyList()
            // Subscriptions that buildRoute cannot turn into a route are dropped.
            val routes = subscriptions.mapNotNull { buildRoute(it) }

            subscriptionsFlow.emit(routes)
            loadingFlow.emit(false)
            return routes
        } catch (ex: Exception) {
            loadingFlow.emit(true)
        }
        return emptyList()
    }

    suspend fun pauseSubscription(route: CommuterRoute): CommuterRoute? {
        val pushId: String = pushId ?: return null

        ApiClient.getApi().pauseSubscription(
            userId = pushId,
            subscriptionid = route.id,
            returnSubscriptionid = route.returnId,
            pause = !route.paused
        )
        val subscriptions = loadSubscriptions(true)
        return subscriptions.find { it.id == route.id }
    }

    suspend fun updateSubscription(route: CommuterRoute): CommuterRoute? {
        try {
            val checkedDays = route.checkedDays.map { it.getDisplayName(TextStyle.FULL, Locale.ENGLISH) }
            ApiClient.getApi().updateHafasSubscription(
                userId = pushId!!,
                fromStop = route.origin.didok,
                toStop = route.destination.didok,
                viaStop = route.via?.didok,
                startTimeOfDay = route.outwardDepartureTime.format(timeFormatter),
                minutesDuration = route.outwardDurationTime,
                weekdays = checkedDays.joinToString(","),
                returnStartTimeOfDay = if (route.outwardJourneyOnly) null else route.returnDepartureTime?.format(timeFormatter),
                returnMinutesDuration = if (route.outwardJourneyOnly) null else route.returnDurationTime,
                subscriptionid = route.id,
                returnSubscriptionid = route.returnId
            )

            val subscriptions = loadSubscriptions(true)
            return subscriptions.find { it.id == route.id }
        } catch (e: Exception) {
            val errorResult = mapToErrorResult(e)
            if (errorResult != null) {
                // Mapped errors are rethrown with their message; unmapped ones fall through to
                // null.
                throw Exception(AppUtils2.getErrorMessage(errorResult))
            }
        }
        return null
    }
}
