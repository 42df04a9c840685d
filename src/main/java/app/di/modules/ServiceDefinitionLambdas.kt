/*
 * Builds a new object each time invoke runs, chosen by kind. Kinds 0 to 12 are services that need
 * at most the Android application, 15 to 17 are the Viadi SDK and its two modules, and 18 to 26
 * are view models that take the application followed by caller parameters. Every other kind builds
 * DepartureBoardViewModel2. Only kinds 18 to 24 and the fallback read params.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di.modules

import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.api.hafas.MapDataInfoRepository
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.business.bonus.KickbackRepository
import ch.mnc.zvv.oneapp.business.common.LocationViewModel
import ch.mnc.zvv.oneapp.business.common.NovaOfferViewModel
import ch.mnc.zvv.oneapp.business.common.PaymentMethodsViewModel
import ch.mnc.zvv.oneapp.business.common.RefundTicketViewModel
import ch.mnc.zvv.oneapp.business.common.StopNamesAndDistancesViewModel
import ch.mnc.zvv.oneapp.business.common.NovaStopSearchViewModel
import ch.mnc.zvv.oneapp.business.common.HafasStopSearchViewModel
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import ch.mnc.zvv.oneapp.business.common.WebPageViewModel
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersService
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardViewModel2
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.business.services.SwissPassSessionHelper
import ch.mnc.zvv.oneapp.business.timetable.services.TimetablePurchaseService
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableRealtimeService
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableSituationsService
import ch.mnc.zvv.oneapp.helpers.NetworkMonitor
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.integration.R
import ch.ubique.viadi.sdk.core.SdkEnvironment
import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.hafas.ReconstructionModule
import ch.ubique.viadi.sdk.realtime.RealtimeModule
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The service, SDK and shared view model definitions that the module bodies register, picked by
 * [kind]. The caller's parameters are taken by position, in the order of each constructor.
 */
class ServiceDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * params.get(i) reads position i and casts it to the constructor's parameter type, so a
     * missing position or a value of the wrong type throws. For example, parametersOf(a, b) for
     * kind 18 passes a as the second constructor argument and b as the third.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> HafasRepository()
        1 -> MapDataInfoRepository()
        2 -> TimetableRealtimeService()
        // androidApplication() requires the Koin application to have been started with an Android
        // context, or it throws. Kinds 3, 5 and 7, and every kind from 18 on, depend on it.
        3 -> LiveChatManager(scope.androidApplication())
        4 -> TimetablePurchaseService()
        5 -> LocationService(scope.androidApplication())
        6 -> SwissPassSession()
        7 -> NetworkMonitor(scope.androidApplication())
        8 -> SwissPassSessionHelper()
        9 -> NovaOffersService()
        10 -> HalftaxPlusBalanceStore()
        // Kinds 13 and 14 have no branch and fall to the six-parameter DepartureBoardViewModel2,
        // so a caller that passes fewer parameters fails there.
        11 -> KickbackRepository()
        12 -> TimetableSituationsService()
        // The context comes from UiHelpers.requireAppContext() rather than from the scope, and the
        // environment is always SdkEnvironment.INT here.
        15 -> ViadiSdk.Builder(
            appContext = UiHelpers.requireAppContext(),
            apiKey = UiHelpers.requireAppContext().getString(R.string.viadi_api_key),
        ).environment(SdkEnvironment.INT).build()
        // scope.get() resolves the ViadiSdk from Koin by type, so one must be defined in a
        // reachable module or this throws.
        16 -> ReconstructionModule(viadiSdk = scope.get())
        17 -> RealtimeModule(viadiSdk = scope.get())
        18 -> PaymentMethodsViewModel(scope.androidApplication(), params.get(0), params.get(1))
        19 -> RefundTicketViewModel(scope.androidApplication(), params.get(0), params.get(1), params.get(2), params.get(3))
        20 -> NovaStopSearchViewModel(scope.androidApplication(), params.get(0))
        21 -> HafasStopSearchViewModel(scope.androidApplication(), params.get(0), params.get(1))
        22 -> StopNamesAndDistancesViewModel(scope.androidApplication(), params.get(0))
        23 -> NovaOfferViewModel(scope.androidApplication(), params.get(0), params.get(1), params.get(2), params.get(3))
        24 -> WebPageViewModel(scope.androidApplication(), params.get(0), params.get(1))
        // Kinds 25 and 26 ignore any parameters the caller passes.
        25 -> TripNotesViewModel(scope.androidApplication())
        26 -> LocationViewModel(scope.androidApplication())
        else -> DepartureBoardViewModel2(
            scope.androidApplication(), params.get(0), params.get(1), params.get(2), params.get(3), params.get(4), params.get(5),
        )
    }
}
