/*
 * Backs the home screen's saved trips. Deletions and saves run in viewModelScope through the
 * saved-trip DAO of a lazily injected repository. loadTripDetails first registers the trip for
 * push updates, then stores it along with the subscription id. isTripSaved answers from the last
 * value of the observed saved-trip list.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import ch.mnc.zvv.oneapp.business.home.saveTrip as saveTripSuspend
import org.koin.java.KoinJavaComponent.inject as lazyInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.network.ApiClient
import timber.log.Timber
import app.util3.AppUtils2 as AppUtils

open class HomeViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Koin resolves the repository on first use, not when the view model is built.
     */
    internal val repositoryLazy = lazyInject<SavedTripRepository>(SavedTripRepository::class.java)
    /**
     * A getter, so each access goes through the lazy repository.
     */
    private val savedTripDao get() = repositoryLazy.value.savedTripDao
    val savedTrips = savedTripDao.getAll()
    internal val tripUpdates = MutableLiveData<Any?>()
    /** What loading (saving) trip details last gave: an error message, or null once cleared. */
    val tripDetails: LiveData<Any?> get() = tripUpdates
    internal val refreshInterval = 15

    /**
     * Read from the preference on each access; it stays null until a push id has been stored.
     */
    private val pushid: String? by StringPreference("push id for firebase cloud messaging v3")
    internal val pushId: String? get() = pushid

    fun deleteSavedTrip(trip: SavedTrip) {
        viewModelScope.launch {
            savedTripDao.delete(trip)
        }
    }

    /**
     * removeTrip and removeSavedTrip are aliases that delete in the same way.
     */
    fun removeTrip(trip: SavedTrip) = deleteSavedTrip(trip)

    fun removeSavedTrip(trip: SavedTrip) = deleteSavedTrip(trip)

    /** Saves the trip unless too many are stored; onSuccess runs on the main thread once it is saved. */
    fun addTrip(trip: TripResponse.Trip, viaList: String?, onSuccess: () -> Any?): Job =
        viewModelScope.launch { saveTripSuspend(trip, viaList) { onSuccess() } }

    fun saveTrip(trip: TripResponse.Trip, viaList: String?, onSuccess: () -> Any?): Job = addTrip(trip, viaList, onSuccess)

    // Registers the trip for HAFAS push updates and returns the subscription id, or null on failure.
    internal suspend fun subscribeHafasPush(trip: TripResponse.Trip): String? {
        // Without a push id, no subscription is attempted and the trip is saved with a null
        // subscription id.
        val pushId = pushid ?: return null
        // Prefers the origin date of the first non-walking leg and falls back to the trip's own
        // origin date; with neither, no subscription is made.
        val date = trip.firstNonWalkLeg.origin.date ?: trip.origin.date ?: return null
        return try {
            // Takes the id of the first returned subscription; an empty list throws and the catch
            // turns it into null like any other failure.
            ApiClient.getApi().addHafasSubscription(pushId, trip.ctxRecon, date)
                .serviceSubscriptions[0].id
        } catch (e: Exception) {
            ApiClient.mapToErrorResult(e)?.let { AppUtils.getErrorMessage(it) }
            null
        }
    }

    fun loadTripDetails(
        trip: TripResponse.Trip,
        name: String?,
        onComplete: (() -> Unit)?
    ): Job = appScope.launch(getMainContext()) {
        // Subscribing runs before the insert so that the stored trip carries its subscription id;
        // a failed subscription still saves the trip.
        val subscriptionId = subscribeHafasPush(trip)
        savedTripDao.loadAndInsert(trip, name, onComplete, subscriptionId)
    }

    fun isTripSaved(trip: TripResponse.Trip): Boolean {
        // This only logs; without observers the list value may be stale or null.
        if (!savedTrips.hasActiveObservers()) {
            Timber.d("savedTrips must have active observers in order this method to correctly return")
        }
        // Trips match on ctxRecon; a null list value gives false.
        savedTrips.value?.let { list ->
            list.forEach { if (it.ctxRecon == trip.ctxRecon) return true }
        }
        return false
    }
}
