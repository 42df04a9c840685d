/*
 * Runs one branch chosen by a_3 with b as the captured value. Nearly every branch restarts a
 * composable: b is cast to the type that composable takes, o is the Composer, the flags are
 * updateChangedFlags(1), and o2 is ignored. Case 27 differs, because it reads a Bundle from o2 and
 * passes travellers and dog and bike counts to the fragment's view model. Any other value of a_3
 * throws IllegalArgumentException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.compose.runtime

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.abos.DrawerProductDetailActivity
import ch.mnc.zvv.oneapp.business.abos.DrawerProductTicket
import ch.mnc.zvv.oneapp.business.bonus.KickbackBalanceCard
import ch.mnc.zvv.oneapp.business.bonus.KickbackEventItem
import ch.mnc.zvv.oneapp.business.bonus.KickbackScreen
import ch.mnc.zvv.oneapp.business.bonus.KickbackState
import ch.mnc.zvv.oneapp.business.cico.CicoScreen
import ch.mnc.zvv.oneapp.business.cico.CicoState
import ch.mnc.zvv.oneapp.business.cico.CicoTrip
import ch.mnc.zvv.oneapp.business.cico.CicoTripCard
import ch.mnc.zvv.oneapp.business.commuterroutes.add.TimeSelectionDialog
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardState
import ch.mnc.zvv.oneapp.business.home.CountBadge
import ch.mnc.zvv.oneapp.business.home.LastPurchasesAction
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesCallback
import ch.mnc.zvv.oneapp.business.home.LastPurchasesReload
import ch.mnc.zvv.oneapp.business.home.LastPurchasesViewModel
import ch.mnc.zvv.oneapp.business.home.NoopAction
import ch.mnc.zvv.oneapp.business.home.OpenMulticardAction
import ch.mnc.zvv.oneapp.business.home.OpenProductDetailAction
import ch.mnc.zvv.oneapp.business.home.OpenPurchaseAction
import ch.mnc.zvv.oneapp.business.home.OpenShopAction
import ch.mnc.zvv.oneapp.business.home.OpenTicketAction
import ch.mnc.zvv.oneapp.business.home.ReloadAction
import ch.mnc.zvv.oneapp.business.home.StatusIncidentBanner
import ch.mnc.zvv.oneapp.business.home.views.HomeInfoItem
import ch.mnc.zvv.oneapp.business.home.views.HomeInfoRow
import ch.mnc.zvv.oneapp.business.home.views.HomeTile
import ch.mnc.zvv.oneapp.business.home.views.main.RefreshState
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.StopRow
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.TripDetailScreen
import ch.mnc.zvv.oneapp.business.multicards.MulticardPurchaseFragment
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsActivity
import ch.mnc.zvv.oneapp.business.profile.SwisspassOffer
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.business.showPurchase
import ch.mnc.zvv.oneapp.extensions.launchSafely
import ch.mnc.zvv.oneapp.models.HomePromotion
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.PublibikeStation
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.StatusIncident
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import app.ui.helpers.ShopThemedContent as ActionRow
import app.ui.helpers.TimetableMap
import departures.DepartureBoard
import homecards.HomeTileView
import app.ui.helpers2.UiHelpersUnbuilt.HomeSection
import injection.resolve
import java.time.LocalTime
import kotlin.jvm.internal.Ref
import profileui.SwisspassOfferScreen
import travellers.TravellerRow
import widgets.PublibikeStationItem
import widgets.RefreshContent

/**
 * The kinds of x_2 that no caller builds, as they stood (4 to 9, 12 to 14, 16 to 24 and 26 to
 * 28; 19 and 24 restart UiHelpers.HomeSection and TicketsStateInitializer.initializeTickets, which nothing calls): composable restarts and actions whose screens build their own. Left out as code that nothing calls.
 */
class x_2Unbuilt(@JvmField val b: Any?, @JvmField val a_3: Int) : Function2<Any?, Any?, Unit> {

    /**
     * Most casts of b are to nullable types, so a null b reaches the composable unchanged. Only
     * cases 19 and 27 cast b to a non-null type and throw on null. A null o throws in every
     * composable branch, since Composer is cast as non-null.
     */
    override fun invoke(o: Any?, o2: Any?): Unit {
        when (a_3) {
            4 -> {
                // From here on, most branches call a composable with b as its argument and o as
                // the Composer, and ignore o2.
                io.sentry.config.a_2.f(b as String?, o as Composer, updateChangedFlags(1))
            }
            5 -> {
                KickbackEventItem(b as KickbackInfo.KickbackEvent?, o as Composer, updateChangedFlags(1))
            }
            6 -> {
                KickbackScreen(b as KickbackState?, o as Composer, updateChangedFlags(1))
            }
            7 -> {
                KickbackBalanceCard(b as KickbackInfo?, o as Composer, updateChangedFlags(1))
            }
            8 -> {
                CicoScreen(b as CicoState?, o as Composer, updateChangedFlags(1))
            }
            9 -> {
                CicoTripCard(b as CicoTrip?, o as Composer, updateChangedFlags(1))
            }
            12 -> {
                DepartureBoard(b as DepartureBoardState?, o as Composer, updateChangedFlags(1))
            }
            13 -> {
                // The cast to Int? admits null, but a Long or any other boxed number fails the
                // cast.
                CountBadge(b as Int?, o as Composer, updateChangedFlags(1))
            }
            14 -> {
                StatusIncidentBanner(b as StatusIncident?, o as Composer, updateChangedFlags(1))
            }
            16 -> {
                TravellerRow(b as Traveller?, o as Composer, updateChangedFlags(1))
            }
            17 -> {
                HomeTileView(b as HomeTile?, o as Composer, updateChangedFlags(1))
            }
            18 -> {
                HomeInfoRow(b as HomeInfoItem?, o as Composer, updateChangedFlags(1))
            }
            // This is the only composable branch that casts b to a non-null type, so a null b
            // throws here instead of reaching HomeSection.
            19 -> {
                HomeSection(b as ch.mnc.zvv.oneapp.business.home.views.TimetableViewModel, o as Composer, updateChangedFlags(1))
            }
            20 -> {
                RefreshContent(b as RefreshState?, o as Composer, updateChangedFlags(1))
            }
            // The cast of b sits inside the lambda, so it runs only when the lambda is invoked
            // with o and the flags, not when the lambda is created.
            21 -> {
                (@Composable { androidx.work.impl.w_2.e(b as HomePromotion?) } as (Composer, Int) -> Unit).invoke(o as Composer, updateChangedFlags(1))
            }
            22 -> {
                TripDetailScreen(b as SavedTrip?, o as Composer, updateChangedFlags(1))
            }
            23 -> {
                StopRow(b as TripResponse.Stop?, o as Composer, updateChangedFlags(1))
            }
            26 -> {
                PublibikeStationItem(b as PublibikeStation?, o as Composer, updateChangedFlags(1))
            }
            27 -> {
                val fragment = b as MulticardPurchaseFragment
                // This is the only branch that reads o2, and it must hold a Bundle. o is not used
                // here.
                val bundle = o2 as Bundle
                // The typed lookup is only available from API 33 on
                val travellers: ArrayList<*>? = if (Build.VERSION.SDK_INT < 33) {
                    // On older APIs the untyped call is used. Its result is treated as a raw list
                    // either way.
                    bundle.getParcelableArrayList<Traveller>("BUNDLE_TRAVELLERS")
                } else {
                    androidx.activity.v_2.w(bundle)
                }
                // When no traveller list is present the view model is left untouched. Dog and bike
                // counts default to 0 if absent.
                if (travellers != null) {
                    // Example: a bundle with a list of three travellers, BUNDLE_DOGS set to 1 and
                    // no BUNDLE_BIKES calls setTravellers with that list, 1 and 0. getViewModel is
                    // reached only when a list was found.
                    fragment.getViewModel().setTravellers(
                        travellers,
                        bundle.getInt("BUNDLE_DOGS", 0),
                        bundle.getInt("BUNDLE_BIKES", 0)
                    )
                }
            }
            // Kinds 1 to 3, 10, 11, 15, 24 and 25 have no branch and reach the throwing else.
            28 -> {
                SwisspassOfferScreen(b as SwisspassOffer?, o as Composer, updateChangedFlags(1))
            }
            else -> throw IllegalArgumentException("x_2Unbuilt has no kind $a_3")
        }
    }
}
