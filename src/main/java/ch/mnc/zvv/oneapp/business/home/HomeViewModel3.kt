/*
 * Backs the home screen: LiveData for messages of the day, forced-update and block messages,
 * header ticket state and pending push navigation, plus properties that read and write preference
 * stores. Construction starts several viewModelScope coroutines: loading warnings, one combined
 * watcher over pending CICO receipts and available refunds, refund and multicard observers,
 * fetching multicard tickets for the card stored for the home drawer, and a rate-limited SwissPass
 * customer info update. findTripForPush turns a commuter route push into navigation to a matching
 * timetable trip or to the subscribed route's details.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxCicoService
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.fcm.entities.DetailEntity
import ch.mnc.zvv.oneapp.fcm.entities.FcmEntityMarker
import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.fcm.entities.TimetableEntity
import ch.mnc.zvv.oneapp.helpers.IntListPreference
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionRepository
import ch.mnc.zvv.oneapp.repository.IncidentRepository
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.TicketRepository
import org.koin.java.KoinJavaComponent.inject as lazyInject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ch.mnc.zvv.oneapp.business.common.LongPreference

class HomeViewModel3(application: Application) : BaseViewModel(application) {

  /**
   * Koin's inject returns a Lazy, so each dependency is resolved on the first .value access rather
   * than at construction.
   */
  private val repositoryLazy = lazyInject<IncidentRepository>(IncidentRepository::class.java)
  private val ticketRepositoryLazy = lazyInject<TicketRepository>(TicketRepository::class.java)
  private val paymentMethodRepositoryLazy =
    lazyInject<PaymentMethodRepositoryImpl>(PaymentMethodRepositoryImpl::class.java)

  fun getPaymentMethodRepository(): PaymentMethodRepositoryImpl = paymentMethodRepositoryLazy.value
  private val subscriptionRepositoryLazy = lazyInject<HafasSubscriptionRepository>(HafasSubscriptionRepository::class.java)
  fun getHafasRepository(): Lazy<HafasSubscriptionRepository> = subscriptionRepositoryLazy

  val multicardViewModel = MulticardViewModel(application)
  val displayedMotdsStore = IntListPreference("displayed motds", 0)
  private val lastSwisspassUpdateStore = LongPreference("last swisspass customer infos update")
  internal val zalririxCicoServiceLazy = lazyInject<ZalririxCicoService>(ZalririxCicoService::class.java)
  internal val cicoPaymentServiceLazy = lazyInject<CicoPaymentService>(CicoPaymentService::class.java)

  /**
   * These delegated properties get and set their values through the preference stores named by
   * their keys.
   */
  var displayedMotdUids: List<Int> by displayedMotdsStore
  var lastSwisspassCustomerInfosUpdate: Long by lastSwisspassUpdateStore
  var lastSwisspassUpdate: Long by LongPreference("last swisspass update")
  val lastSettingsApiCall: Long by LongPreference("last settings API call")

  /** Messages of the day still to show; the home screen shows the first. */
  @JvmField
  val displayedMotds = MutableLiveData<List<Settings.MessageOfTheDay>>(emptyList())
  val forcedUpdateMessage = MutableLiveData<String?>()
  val blockOneappMessage = MutableLiveData<String?>()
  /** Null until known; then whether the user has SwissPass with SPM or a valid ticket. */
  val hasSwisspassOrTicket = MutableLiveData<Boolean?>(null)

  /** Completes when the main traveller has been loaded once. */
  val loadedFlow = viewModelScope.launch { loadTravellerState() }

  /** Updates the header: the traveller's name and whether a SwissPass or a ticket is there. */
  suspend fun refreshHeader() {
    // A missing login state counts as WITHOUT_SWISSPASS.
    val mode = LoginStateHolder.loginState.value as SwissPassMode? ?: SwissPassMode.WITHOUT_SWISSPASS
    loadTravellerDetails(mode, null)
    // Assigns LiveData.value directly, so refreshHeader must run on the main thread; because of
    // short-circuiting, the ticket repository is only queried when the mode is not
    // WITH_SWISSPASS_AND_SPM.
    hasSwisspassOrTicket.value =
      mode == SwissPassMode.WITH_SWISSPASS_AND_SPM || ticketRepositoryLazy.value.hasValidTicket()
  }

  /**
   * Takes the first HTA entry in the repository's sorted order; null when there is none.
   */
  suspend fun getHtaPaymentAlias(): SavedPaymentMethod? =
    getPaymentMethodRepository().loadSortedPaymentMethods().find { it.isHTA }?.aliasPaymentMethod


  val motds = MutableLiveData(emptyList<Int>())
  val pendingRoute = MutableLiveData<Any?>(null)
  val pendingTrip = MutableLiveData<FcmEntityMarker?>(null)

  /**
   * Returns null when no subscription matches. Hafas ids that are absent or not numeric become
   * null and match no push id. Example: a subscription from stop 2 to stop 1 matches a push from 1
   * to 2.
   */
  suspend fun findTripForPush(push: Push.CommuterRoutePush): FcmEntityMarker? {
    // a route matches in either direction
    val route = getHafasRepository().value.loadSubscriptions(false).find {
      val origin = it.origin.hafasId?.toIntOrNull()
      val dest = it.destination.hafasId?.toIntOrNull()
      (origin == push.originId && dest == push.destinationId)
      || (origin == push.destinationId && dest == push.originId)
    } ?: return null

    // try to find trip times for retrieved trip and show them instead
    tripRepository
    val tripDate = push.originDateTime
    // When the push starts at the route's destination, origin and destination are swapped in the
    // query, so the trips run in the push's direction.
    val startAtDestination = route.destination.hafasId?.toIntOrNull() == push.originId
    val via = route.via

    // The search starts at the push's origin time or, if that is missing, at the current time.
    val trips = ApiClient.getApi().getTrips(
      null,
      null,
      (if (startAtDestination) route.destination else route.origin).hafasId.toString(),
      (if (startAtDestination) route.origin else route.destination).hafasId.toString(),
      via?.hafasId,
      tripDate ?: currentCalendar().timeInMillis,
      false,
      false,
      null,
      null,
      false,
      null,
      null,
      null,
      null,
      null,
      null,
      3,
      null,
      null,
      true,
    )

    // A trip is accepted only when both stop ids and both times equal the push exactly; any
    // difference falls back to DetailEntity for the whole route.
    val matchingTrip = trips.trips.find {
      val sameOrigin = it.origin.extId?.toIntOrNull() == push.originId
      val sameDestination = it.destination.extId?.toIntOrNull() == push.destinationId
      val originInTime = it.origin.dateTime == push.originDateTime
      val destinationInTime = it.destination.dateTime == push.destinationDateTime
      sameOrigin && sameDestination && originInTime && destinationInTime
    }

    return if (matchingTrip == null) DetailEntity(route) else TimetableEntity(matchingTrip)
  }

  @JvmField
  val isHighDensity = application.resources.displayMetrics.xdpi > 400F

  /**
   * Reading repositoryLazy.value here resolves the incident repository as soon as the view model
   * is built.
   */
  val customerInfoFlow = repositoryLazy.value.incidentsFlow


  init {
    viewModelScope.launch {
      WarningSheetHelper.getWarnings(application, repositoryLazy.value)
    }
    viewModelScope.launch {
      val cicoService = zalririxCicoServiceLazy.value
      val paymentService = cicoPaymentServiceLazy.value
      // combine emits only after both flows have emitted, then again on every change of either
      // one, so the same pending receipt is fetched again whenever refundAvailable changes.
      combine(
        cicoService.pendingReceipt,
        paymentService.refundAvailable
      ) { pendingReceipt, refundAvailable ->
        Pair(pendingReceipt, refundAvailable)
      }.collect { (pendingReceipt, refundAvailable) ->
        if (pendingReceipt != null) {
          cicoService.fetchAndSavePaymentReceipt(pendingReceipt.ticketHref)
        }
        // Refunds are cancelled only when the flow holds a value and the service also reports one
        // as available.
        if (refundAvailable != null && paymentService.isRefundAvailable()) {
          paymentService.cancelAvailableRefunds()
        }
      }
    }

    viewModelScope.launch { CollectRefundsSuspend(this@HomeViewModel3).run() }
    viewModelScope.launch { ObserveMultiCardsContinuation(this@HomeViewModel3).run() }
    viewModelScope.launch {
      multicardViewModel.disposables.clear()
      multicardViewModel.multiCardListMutableLiveData.asFlow().collect { multicards ->
        val homeDrawer = MultiCardForHomeDrawerModel.readMulticard()
        var multicardSerialNumber = ""
        if (homeDrawer != null) {
          multicardSerialNumber = homeDrawer.multicardNumber
          // A null list skips the fetch for this emission, but only when a drawer card is stored.
          if (multicards == null) return@collect
          val foundCard = multicards.find { it.transactionAccessToken == multicardSerialNumber }
          // If the stored card is no longer in a non-empty list, the first card's token replaces
          // the stored entry.
          if (foundCard == null && (multicards?.size ?: 0) > 0) {
            MultiCardForHomeDrawerModel.writeMulticard(
              MulticardForHomeDrawerEntity(multicards.first().transactionAccessToken.toString(), "-", "-")
            )
          }
        }
        multicardViewModel.fetchTickets(multicardSerialNumber)
      }
    }
    viewModelScope.launch {
      // Rate limit: with the last update at 100000 ms and now at 105000, the limit is 95000, so no
      // update runs. The timestamp is written only after updateCustomerInfo returns, so a throwing
      // call leaves it unchanged.
      val oldestUpdateLimit = System.currentTimeMillis() - 10_000
      if (lastSwisspassCustomerInfosUpdate < oldestUpdateLimit) {
        val service = SwisspassServiceLive()
        service.updateCustomerInfo(true)
        lastSwisspassCustomerInfosUpdate = System.currentTimeMillis()
      }
    }
  }

}
