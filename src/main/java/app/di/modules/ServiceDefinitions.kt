/*
 * Registers the app's Koin dependency graph: shared singletons for repositories, services, the
 * SwissPass clients and the Viadi SDK, plus factories for view models that take constructor
 * arguments from the caller. Singletons are built once on first resolution and reused, so both SDK
 * modules share one ViadiSdk. The SwissPass clients are created in a fixed order through get calls
 * inside their definitions. View models that need screen data receive it as Koin parameters, which
 * callers must pass in the declared order and types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di.modules

import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.api.hafas.MapDataInfoRepository
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.business.bonus.KickbackRepository
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.common.LocationViewModel
import ch.mnc.zvv.oneapp.business.common.ProductType as CicoPaymentViewModel
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel as PassQueryContinuation
import ch.mnc.zvv.oneapp.business.common.SearchRequestType as ZoneDisplayLevel
import ch.mnc.zvv.oneapp.business.common.NovaStopSearchViewModel as Beacon
import ch.mnc.zvv.oneapp.business.common.NovaOfferViewModel
import ch.mnc.zvv.oneapp.business.common.PaymentMethodsViewModel
import ch.mnc.zvv.oneapp.business.common.RefundTicketViewModel
import ch.mnc.zvv.oneapp.business.common.StopNamesAndDistancesViewModel
import ch.mnc.zvv.oneapp.business.common.HafasStopSearchViewModel as StopSearchViewModel
import ch.mnc.zvv.oneapp.business.common.WebPageViewModel
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersService
import ch.mnc.zvv.oneapp.business.common.services.LocationService as ServicesLocationService
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRouteViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardViewModel2
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.business.services.SwissPassSessionHelper
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableRealtimeService
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableSituationsService
import ch.mnc.zvv.oneapp.business.timetable.services.TimetablePurchaseService
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.helpers.NetworkMonitor
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaRelationOfferGroup
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.sbb.swisspass.ServerEnvironment
import ch.sbb.swisspass.Settings
import ch.sbb.swisspass.SwissPassLoginClient
import ch.sbb.swisspass.SwissPassMobileClient
import ch.ubique.viadi.sdk.core.SdkEnvironment
import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.hafas.ReconstructionModule
import ch.ubique.viadi.sdk.realtime.RealtimeModule
import app.ui.support.UiHelpers
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Definician servisov a repozitarov.
 */
val serviceModule = module {
    // Each single is created the first time it is requested and then reused. Definitions that call
    // androidApplication() need an Android context registered when Koin starts, or resolving them
    // fails.
    single { HafasRepository() }
    single { MapDataInfoRepository() }
    single { TimetableSituationsService() }
    single { LiveChatManager(androidApplication()) }
    single { TimetablePurchaseService() }
    single { ServicesLocationService(androidApplication()) }
    single { SwissPassSession() }
    single { NetworkMonitor(androidApplication()) }
    single { SwissPassSessionHelper() }
    single { NovaOffersService() }
    single { HalftaxPlusBalanceStore() }
    single { KickbackRepository() }
    single { TimetableRealtimeService() }

    // The registered type is whatever SwissPassLoginClient.init returns. Resolving SpcClient first
    // forces that singleton to exist before init runs, and the value of that get is discarded.
    single {
        val config = Settings(
            "<client-id>",
            "zvvone",
            "zvvoneappinte://oauth/callback",
            ServerEnvironment.INTEGRATION,
        )
        // The SDK's entry point keeps the application context that the client is built with.
        get<ch.sbb.swisspass.SpcClient>()
        // Replaces any previously created login client
        SwissPassLoginClient.init(config)
    }

    // Resolving the login client here ensures SwissPassLoginClient.init has run before
    // SwissPassMobileClient.init, so requesting only the mobile client still initialises both, in
    // that order.
    single {
        get<SwissPassLoginClient>()
        SwissPassMobileClient.init()
    }

    // The SDK takes its context from UiHelpers rather than androidApplication(), so that context
    // must be available when this singleton is first resolved. The API key comes from a string
    // resource, and the environment is fixed to INT.
    single {
        ViadiSdk.Builder(
            appContext = UiHelpers.requireAppContext(),
            apiKey = UiHelpers.requireAppContext().getString(R.string.viadi_api_key),
        ).environment(SdkEnvironment.INT).build()
    }
    single { ReconstructionModule(viadiSdk = get()) }
    single { RealtimeModule(viadiSdk = get()) }
    // Callers pass six parameters in this order. The first five are destructured with the types
    // shown, and the sixth, read at index 5, may be null. For example, parametersOf(true, false,
    // stop, null, 3L, null) means departure mode, no past departures, no walking route, row 3 and
    // no start value.
    viewModel { params ->
        val (departureMode: Boolean, displayPastDepartures: Boolean, station: Stop, walkingRoute: Stop?, rowId: Long) = params
        val startMs: Int? = params.get(5)
        DepartureBoardViewModel2(
            androidApplication(),
            departureMode,
            displayPastDepartures,
            station,
            walkingRoute,
            rowId,
            startMs,
        )
    }

    // The parameter is declared nullable but asserted non-null, so passing null fails with a
    // NullPointerException when the view model is created.
    viewModel { (route: CommuterRoute?) ->
        CommuterRouteDetailViewModel(route!!)
    }

    viewModel { (route: CommuterRoute) -> AddCommuterRouteViewModel(route) }

    viewModel { LocationViewModel(androidApplication()) }

    viewModel { PassQueryContinuation(androidApplication()) }

    viewModel { (url: String, title: String) ->
        WebPageViewModel(androidApplication(), url, title)
    }

    // Four parameters are expected, in order: offer groups, the CicoPaymentViewModel value, the
    // order and an optional traveller list.
    viewModel { (stops: List<NovaRelationOfferGroup>, cicoPaymentViewModel: CicoPaymentViewModel, order: NovaOrder, products: List<Traveller>?) ->
        NovaOfferViewModel(androidApplication(), stops, cicoPaymentViewModel, order, products)
    }

    viewModel { (stops: List<Pair<String, Int>>) ->
        StopNamesAndDistancesViewModel(androidApplication(), stops)
    }

    // The designated stop may be null.
    viewModel { (zoneDisplayLevel: ZoneDisplayLevel, designatedStop: Stop?) ->
        StopSearchViewModel(androidApplication(), zoneDisplayLevel, designatedStop)
    }

    // The explicit type argument registers this factory under Beacon, and its only parameter is a
    // ZoneDisplayLevel.
    viewModel<Beacon> { (level: ZoneDisplayLevel) -> Beacon(androidApplication(), level) }

    // Parameters must be passed as refund, offer, email and traveller, in that order.
    viewModel { (refund: ProductRefund, offer: NovaSavOffer, email: String, traveler: Traveller) ->
        RefundTicketViewModel(androidApplication(), refund, offer, email, traveler)
    }

    // The two booleans are positional, so swapping them at the call site changes behaviour without
    // a type error.
    viewModel { (suggestFreeOnlyContent: Boolean, suggestGuestIfNotLoggedIn: Boolean) ->
        PaymentMethodsViewModel(androidApplication(), suggestFreeOnlyContent, suggestGuestIfNotLoggedIn)
    }

    // The screens' view models that take only the application (resolved by their activities' class).
    viewModel { ch.mnc.zvv.oneapp.business.profile.ProfileViewModel(androidApplication()) }
    viewModel { ch.mnc.zvv.oneapp.business.profile.ProfileOverviewViewModel(androidApplication()) }
    viewModel { ch.mnc.zvv.oneapp.business.profile.SettingsViewModel(androidApplication()) }
    viewModel { ch.mnc.zvv.oneapp.business.profile.TravellersViewModel(androidApplication()) }
    // Each view model is kept in the ViewModel store of the requesting owner, so a screen gets the
    // same instance until that owner is cleared.
    viewModel { ch.mnc.zvv.oneapp.business.multicards.MulticardSyncViewModel(androidApplication()) }
}
