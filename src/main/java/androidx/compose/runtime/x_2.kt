/*
 * Implements a two-argument callback whose behavior is chosen by a_3 and whose captured object is
 * b. Case 10 observes lifecycle events and refreshes a boolean MutableState from SharedPreferences
 * on resume. Case 11 passes a chosen time and a Long to a sheet's content and then closes the
 * sheet. Case 15 turns a last-purchases action into navigation, a reload or a purchase flow. Cases
 * 24 and 25, and every other value, re-run a composable with b and the Composer passed as o. The
 * meaning of o and o2 depends on a_3, and each branch casts them to the types it needs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.compose.runtime

import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.abos.DrawerProductDetailActivity
import ch.mnc.zvv.oneapp.business.abos.DrawerProductTicket
import ch.mnc.zvv.oneapp.business.commuterroutes.add.CommuterRouteSheet as TimeSelectionDialog
import ch.mnc.zvv.oneapp.business.home.BuyAgainAction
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
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.business.showPurchase
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsStateInitializer.initializeTickets as TicketsSection
import ch.mnc.zvv.oneapp.extensions.CoroutineExtensions.launchSafely
import ch.mnc.zvv.oneapp.extensions.startPurchaseFlow
import ch.mnc.zvv.oneapp.models.SaleFunnel
import app.ui.helpers.ShopThemedContent as ActionRow
import app.ui.helpers.TimetableMap
import injection.resolve
import java.time.LocalTime
import kotlin.jvm.internal.Ref

class x_2 : Function2<Any?, Any?, Unit> {
    @JvmField
    val a_3: Int
    /**
     * The type b must have depends on a_3; a mismatch fails with ClassCastException when invoke
     * casts it.
     */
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
        // Any a_3 other than 10, 11, 15, 24 or 25 falls to the else branch, so b must then be a
        // one-argument function.
        when (a_3) {
            10 -> {
                // The MutableState is read from the Ref each time an event arrives, and o is not
                // used in this branch.
                val ref = b as Ref.ObjectRef<*>
                val event = o2 as Lifecycle.Event
                // Only ON_RESUME re-reads the preference, so a value changed while the screen was
                // away shows up on return; a missing key yields false.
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
                (dialog.content as (Any?, Any?) -> Unit).invoke(time, millis)
                // Dismissal comes after the content callback, so the callback runs while the sheet
                // is still shown.
                dialog.dismiss()
            }
            15 -> {
                val activity = b as LastPurchasesActivity
                val vm = o as LastPurchasesViewModel
                val action = o2 as LastPurchasesAction
                // Each action subtype gets its own response, and NoopAction has no effect.
                when (action) {
                    is OpenMulticardAction -> {
                        val intent = Intent(activity, MyMulticardsActivity::class.java)
                        intent.putExtras(
                            androidx.core.os.bundleOf(Pair("BUNDLE_MFK_TAT_TO_SCROLL_TO", action.tat))
                        )
                        activity.startActivity(intent)
                    }
                    is ReloadAction -> {
                        // The reload is launched in the activity's lifecycleScope, so it is
                        // cancelled when the activity is destroyed; the resulting job is handed to
                        // registerJob.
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
                        // The shop screen receives an empty bundle with no extras.
                        intent.putExtras(androidx.core.os.bundleOf())
                        activity.startActivity(intent)
                    }
                    is OpenPurchaseAction -> {
                        // An opened purchase forwards fromHistory, while an opened ticket below
                        // always passes false with a different first argument.
                        showPurchase(4, activity, action.purchase, action.fromHistory)
                    }
                    is OpenTicketAction -> {
                        showPurchase(2, activity, action.purchase, false)
                    }
                    is OpenProductDetailAction -> {
                        // The product is wrapped in a DrawerProductTicket with a false flag, then
                        // bundled together with the traveller.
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
                    is BuyAgainAction -> {
                        // Order parameters are rebuilt from the earlier purchase and passed with
                        // the LastPurchase funnel and that purchase's price level.
                        activity.startPurchaseFlow(LastPurchasesActivity.orderParamsFor(action.purchase), SaleFunnel.LastPurchase, action.purchase.priceLevel)
                    }
                    is NoopAction -> {
                    }
                }
            }
            24 -> {
                // o must be the current Composer, o2 is ignored, and updateChangedFlags(1)
                // supplies the changed flags on every call.
                TicketsSection(b as ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButtonHandler, o as Composer, updateChangedFlags(1))
            }
            25 -> {
                TimetableMap(b as ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableStore, o as Composer, updateChangedFlags(1))
            }
            else -> {
                // The fallback passes b to the composable as a one-argument function, together
                // with the Composer.
                ActionRow(b as Function1<Any?, Any?>, o as Composer, updateChangedFlags(1))
            }
        }
    }
}
