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
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsStateInitializer.initializeTickets as TicketsSection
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
import app.ui.helpers2.UiHelpers.Companion.HomeSection
import injection.resolve
import java.time.LocalTime
import kotlin.jvm.internal.Ref
import profileui.SwisspassOfferScreen
import travellers.TravellerRow
import widgets.PublibikeStationItem
import widgets.RefreshContent

/**
 * Each instance runs exactly one branch of invoke, picked by a_3. The type of b, and the meaning
 * of o and o2, depend on that branch. The casts fail with ClassCastException if they are
 * mismatched.
 */
class x_2 : Function2<Any?, Any?, Unit> {
    @JvmField
    val a_3: Int
    @JvmField
    val b: Any?

    constructor(b: Any?, a_3: Int) {
        this.a_3 = a_3
        this.b = b
    }

    constructor(b: Any?, unused: Int, a_3: Int) {
        this.a_3 = a_3
        this.b = b
    }

    override fun invoke(o: Any?, o2: Any?): Unit {
        // Any a_3 value other than 0 to 28, including a negative one, falls through to the last
        // branch.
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
            10 -> {
                val ref = b as Ref.ObjectRef<*>
                val event = o2 as Lifecycle.Event
                // The preference is read again on every ON_RESUME, so a change made while the
                // screen was away shows up on return. A missing key reads as false.
                if (event == Lifecycle.Event.ON_RESUME) {
                    (ref.element as MutableState<Boolean>).value =
                        (resolve(null, SharedPreferences::class.java) as SharedPreferences)
                            .getBoolean("be out enabled", false)
                }
            }
            11 -> {
                val dialog = b as TimeSelectionDialog
                val time = o as LocalTime
                val millis = o2 as Long
                // The callback runs before dismiss, so it is handled while the dialog is still
                // attached.
                dialog.onTimeSelected.invoke(time, millis)
                dialog.dismiss()
            }
            12 -> {
                DepartureBoard(b as DepartureBoardState?, o as Composer, updateChangedFlags(1))
            }
            13 -> {
                CountBadge(b as Int?, o as Composer, updateChangedFlags(1))
            }
            14 -> {
                StatusIncidentBanner(b as StatusIncident?, o as Composer, updateChangedFlags(1))
            }
            15 -> {
                val activity = b as LastPurchasesActivity
                val vm = o as LastPurchasesViewModel
                val action = o2 as LastPurchasesAction
                // NoopAction is listed so that every action type has a branch, and it deliberately
                // does nothing.
                when (action) {
                    is OpenMulticardAction -> {
                        val intent = Intent(activity, MyMulticardsActivity::class.java)
                        // The tat is passed under this key, which the receiving activity reads.
                        intent.putExtras(
                            androidx.core.os.bundleOf(Pair("BUNDLE_MFK_TAT_TO_SCROLL_TO", action.tat))
                        )
                        activity.startActivity(intent)
                    }
                    is ReloadAction -> {
                        // The reload job is launched in the activity's lifecycleScope and then
                        // handed to registerJob.
                        activity.registerJob(
                            launchSafely(
                                activity.lifecycleScope, null,
                                LastPurchasesReload(vm, activity, null),
                                LastPurchasesCallback(activity, 2), null, 9
                            ),
                            null
                        )
                    }
                    is OpenShopAction -> {
                        val intent = Intent(activity, ShopMulticardsActivity::class.java)
                        intent.putExtras(androidx.core.os.bundleOf())
                        activity.startActivity(intent)
                    }
                    is OpenPurchaseAction -> {
                        showPurchase(4, activity, action.purchase, action.fromHistory)
                    }
                    is OpenTicketAction -> {
                        showPurchase(2, activity, action.purchase, false)
                    }
                    is OpenProductDetailAction -> {
                        val ticket = DrawerProductTicket(action.product, false)
                        val intent = Intent(activity, DrawerProductDetailActivity::class.java)
                        intent.putExtras(
                            androidx.core.os.bundleOf(
                                Pair("BUNDLE_PRODUCT", ticket),
                                Pair("BUNDLE_TRAVELLER", action.traveller)
                            )
                        )
                        activity.startActivity(intent)
                    }
                    is NoopAction -> {
                    }
                }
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
            19 -> {
                HomeSection(b as ch.mnc.zvv.oneapp.business.home.views.TimetableViewModel, o as Composer, updateChangedFlags(1))
            }
            20 -> {
                RefreshContent(b as RefreshState?, o as Composer, updateChangedFlags(1))
            }
            21 -> {
                (@Composable { androidx.work.impl.w_2.e(b as HomePromotion?) } as (Composer, Int) -> Unit).invoke(o as Composer, updateChangedFlags(1))
            }
            22 -> {
                TripDetailScreen(b as SavedTrip?, o as Composer, updateChangedFlags(1))
            }
            23 -> {
                StopRow(b as TripResponse.Stop?, o as Composer, updateChangedFlags(1))
            }
            24 -> {
                TicketsSection(b as ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButtonHandler, o as Composer, updateChangedFlags(1))
            }
            25 -> {
                TimetableMap(b as ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel, o as Composer, updateChangedFlags(1))
            }
            26 -> {
                PublibikeStationItem(b as PublibikeStation?, o as Composer, updateChangedFlags(1))
            }
            27 -> {
                val fragment = b as MulticardPurchaseFragment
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
                    fragment.getViewModel().setTravellers(
                        travellers,
                        bundle.getInt("BUNDLE_DOGS", 0),
                        bundle.getInt("BUNDLE_BIKES", 0)
                    )
                }
            }
            28 -> {
                SwisspassOfferScreen(b as SwisspassOffer?, o as Composer, updateChangedFlags(1))
            }
            else -> {
                // This catches every a_3 not matched above. A new index added without its own
                // branch ends up here and fails the cast unless b is a Function1 or null.
                ActionRow(b as Function1<Any?, Any?>, o as Composer, updateChangedFlags(1))
            }
        }
    }
}
