package androidx.compose.runtime

import kotlinx.coroutines.launch
import android.content.Context
import android.content.Intent
import androidx.compose.material3.SheetState as m8_2
import ch.datatrans.payment.C7
import ch.datatrans.payment.D4
import ch.datatrans.payment.E9
import ch.datatrans.payment.Hb
import ch.datatrans.payment.Jc
import ch.datatrans.payment.M2
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.boncard.BoncardType
import ch.datatrans.payment.u5_2
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.BonusPassCalendarController
import ch.mnc.zvv.oneapp.business.abos.BonusPassCalendarErrorBlock
import ch.mnc.zvv.oneapp.business.abos.BonusPassCalendarLoadBlock
import ch.mnc.zvv.oneapp.business.abos.DrawerProduct
import ch.mnc.zvv.oneapp.business.cico.CicoLoginBlock
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsController
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsLaunchBlock
import ch.mnc.zvv.oneapp.business.home.views.timetable.NearbyStationBlock
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardsController
import ch.mnc.zvv.oneapp.business.multicards.MulticardsSearchBlock
import ch.mnc.zvv.oneapp.business.shop.ShopDeleteCallback
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseActivity
import ch.mnc.zvv.oneapp.compose.components.HideSheetBlock
import ch.mnc.zvv.oneapp.extensions.CommonExtensions
import ch.mnc.zvv.oneapp.extensions.CoroutineExtensions
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.BoatCruise
import ch.mnc.zvv.oneapp.models.PublibikeStation
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import checkin.CheckInState
import com.zalririx.sdk.internal.C0
import com.zalririx.sdk.internal.D0
import com.zalririx.sdk.internal.gg
import com.zalririx.sdk.internal.jh
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import dialogs.DialogHelper
import java.util.Arrays
import java.util.Locale
import kotlin.jvm.internal.Ref
import navigation.DrawerProductNavigation
import host.BottomSheetHost as ContextUtils
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
/**
 * The cases of o_2 that no caller builds, as they stood (4, 5, 8 to 10, 12, 13, 16 to 26; 24 is built only by the payment SDK's PaymentMethodItem, which is left out).
 * Left out as code that nothing calls.
 */
class o_2Unbuilt(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val caseIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (caseIndex) {
            4 -> {
                val controller = capture1 as BonusPassCalendarController
                val activity = capture2 as AboBonusPassCalendarActivity
                val items = capture3 as List<*>

                controller.getJobHolder().setJob(
                    CoroutineExtensions.launchCatching(
                        activity.lifecycleScope,
                        null,
                        BonusPassCalendarLoadBlock(controller, activity, items, null),
                        BonusPassCalendarErrorBlock(controller, activity, 2),
                        null,
                        9
                    ),
                    null
                )
                return Unit
            }
            5 -> {
                val context = capture1 as Context
                val product = capture2 as DrawerProduct
                val traveller = capture3 as Traveller

                DrawerProductNavigation.openDetail(context, product, traveller)
                return Unit
            }
            8 -> {
                val activity = capture1 as androidx.appcompat.app.AppCompatActivity?
                val controller = capture2 as TicketsController
                val launcher = capture3 as androidx.activity.compose.ManagedActivityResultLauncher<android.content.Intent, androidx.activity.result.ActivityResult>

                // A null activity makes this a no-op.
                if (activity != null) {
                    activity.lifecycleScope.launch(block = TicketsLaunchBlock(controller, activity, launcher, null))
                }
                return Unit
            }
            9 -> {
                val activity = capture1 as androidx.appcompat.app.AppCompatActivity?
                val viewModel = capture2 as TimetableViewModel
                val onNearbyStationResult = capture3 as androidx.activity.compose.ManagedActivityResultLauncher<android.content.Intent, androidx.activity.result.ActivityResult>

                // A null activity makes this a no-op. The block is launched in the view model's
                // scope, not the activity's.
                if (activity != null) {
                    viewModel.viewModelScope.launch(block = NearbyStationBlock(viewModel, activity, onNearbyStationResult, null))
                }
                return Unit
            }
            10 -> {
                val station = capture1 as PublibikeStation
                val packageName = capture2 as String
                val context = capture3 as Context

                // Every backend other than Velospot is reported as the publibike action.
                val action = if (station.backendType == PublibikeStation.BackendType.Velospot) {
                    "map velospot app launched"
                } else {
                    "map publibike app launched"
                }
                val name = station.name
                val address = station.address
                AnalyticsHelper.trackEvent(
                    "UserAction",
                    action,
                    mapOf(
                        *arrayOf(
                            Pair("station_name", name),
                            Pair("station_address", address)
                        )
                    )
                )
                CommonExtensions.openApp(context, packageName)
                return Unit
            }
            12 -> {
                val ibanState = capture1 as MutableState<*>
                val validState = capture2 as MutableState<Boolean>
                val onValidIban = capture3 as (String) -> Unit

                val value = ibanState.value as String
                var structure: gf.a_2? = null
                val registry = gf.b_2()
                // At least two characters are needed to look up the country structure. Shorter
                // input leaves structure null and ends as invalid.
                if (value.length >= 2) {
                    structure = registry.a[value.substring(0, 2)] as gf.a_2?
                }
                // The length must equal structure.d exactly and match structure.c. The length of 5
                // or more guarantees that substring(2, 4) below is in range.
                if (structure != null && value.length == structure.d && structure.c.a(value) && value.length >= 5) {
                    val checkDigits = value.substring(2, 4)
                    // Under the IBAN standard, check digits run from 02 to 98. So 00, 01 and 99
                    // are rejected before any checksum is computed.
                    if (checkDigits != "00" && checkDigits != "01" && checkDigits != "99") {
                        val checksumValid = try {
                            // Under the IBAN mod-97 rule, a valid number yields 1. An hf.a_2
                            // thrown by the check counts as invalid rather than propagating.
                            hf.b_2.R(value) == 1
                        } catch (e: hf.a_2) {
                            false
                        }
                        if (checksumValid) {
                            // Whitespace is removed and the text upper-cased only after validation
                            // passes. Locale.ROOT keeps the upper-casing from following
                            // device-locale rules.
                            val input = ibanState.value as CharSequence
                            val whitespace = Regex("\\s+")
                            val normalized = whitespace.replace(input, "").uppercase(Locale.ROOT)
                            onValidIban.invoke(normalized)
                            return Unit
                        }
                    }
                }

                // Every failure path sets validState to false. The success path returns earlier
                // and leaves validState untouched.
                validState.value = false
                return Unit
            }
            13 -> {
                val activity = capture1 as androidx.appcompat.app.AppCompatActivity?
                val onDelete = capture2 as (ShopLastPurchases) -> Unit
                val purchase = capture3 as ShopLastPurchases

                // A null activity shows no dialog and never calls onDelete.
                if (activity != null) {
                    DialogHelper.showDialog(
                        activity,
                        R.string.search_stop_on_delete_message,
                        R.string.delete_button,
                        ShopDeleteCallback(onDelete, purchase, 1),
                        R.string.cancel_button,
                        null,
                        null,
                        null,
                        112
                    )
                }
                return Unit
            }
            16 -> {
                val onSelected = capture1 as (Any?) -> Any?
                val item = capture2
                val expanded = capture3 as MutableState<Boolean>

                // The selection callback runs before the menu is collapsed.
                onSelected.invoke(item)
                expanded.value = false
                return Unit
            }
            // Cases 17–26 forward the captures to a static a on the named type, in that target's
            // parameter order. Case 24 passes its receiver last.
            17 -> return C7.a(capture1 as C7, capture2 as String, capture3 as String)
            18 -> return C7.a(
                capture1 as C7,
                capture2 as ch.datatrans.payment.e_2,
                capture3 as Map<*, *>
            )
            19 -> return D4.a(
                capture1 as D4,
                capture2 as Exception,
                capture3 as PaymentMethodType
            )
            20 -> return E9.a(
                capture1 as E9,
                capture2 as PaymentMethodType,
                capture3 as BoncardType
            )
            21 -> return Hb.a(capture1 as Hb, capture2 as Exception, capture3 as String)
            22 -> return Jc.a(
                capture1 as Jc,
                capture2 as Exception,
                capture3 as PaymentMethodType
            )
            23 -> return M2.a(capture1 as M2, capture2 as Exception, capture3 as String)
            24 -> return u5_2.a(
                capture1 as PaymentMethodType,
                capture2 as String,
                capture3 as u5_2
            )
            25 -> return C0.a(
                capture1 as D0,
                capture2 as com.zalririx.sdk.internal.z0_2,
                capture3 as com.zalririx.sdk.internal.y0_2
            )
            26 -> return jh.a(
                capture1 as jh,
                capture2 as TrackerData,
                capture3 as gg
            )
        }
        return Unit
    }
}
