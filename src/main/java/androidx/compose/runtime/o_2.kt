package androidx.compose.runtime


import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.material3.m8_2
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
import java.util.UUID
import kotlin.jvm.internal.Ref
import navigation.DrawerProductNavigation
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import utils.ContextUtils

/**
 * Runs one of many bodies chosen by caseIndex, using three captured values. Each case casts the
 * captures to the types it expects, so captures that don't match the case fail with
 * ClassCastException when invoke runs, not when the object is built. Any caseIndex outside 0–28
 * falls through to the else branch.
 */
class o_2(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val caseIndex: Int,
) : () -> Any? {

    /**
     * caseIndex is always 0 here, and the fourth argument is discarded.
     */
    constructor(composer: u_2?, changes: v.a_2?, reader: t2_2?, ignored: i1_2?) : this(composer, changes, reader, 0)

    /**
     * Most cases return Unit. Case 3 returns null, and cases 17–28 return whatever the forwarded
     * call returns.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val composer = capture1 as u_2
                val changes = capture2 as v.a_2
                val reader = capture3 as t2_2

                // The composer and changeListWriter fields are swapped in for the B(null, null)
                // call only. Each saved value is restored in its own finally block, in reverse
                // order of saving, so an exception from B still leaves every field as it was
                // before.
                val changeListWriter = composer.M
                val previousChanges = changeListWriter.b
                try {
                    changeListWriter.b = changes
                    val previousReader = composer.G
                    val previousIndexes = composer.o
                    val previousCollection = composer.v_3
                    // o and v_3 are cleared, not replaced, while B runs. They get their previous
                    // values back afterwards.
                    composer.o = null
                    composer.v_3 = null
                    try {
                        composer.G = reader
                        val previousFlag = changeListWriter.e
                        try {
                            // The flag is forced false only around B. Its prior value is put back
                            // even if B throws.
                            changeListWriter.e = false
                            composer.B(null, null)
                        } finally {
                            changeListWriter.e = previousFlag
                        }
                    } finally {
                        composer.G = previousReader
                        composer.o = previousIndexes
                        composer.v_3 = previousCollection
                    }
                } finally {
                    changeListWriter.b = previousChanges
                }
                return Unit
            }
            1 -> {
                val workManager = capture1 as androidx.work.impl.u_2
                val name = capture2 as String
                val workRequest = capture3 as androidx.work.s0_2

                val workSpecDao = workManager.c.A()
                val idAndStates = workSpecDao.f(name)
                // More than one id/state pair under this name means a chain of work. Updating a
                // chain is rejected before anything is written.
                if (idAndStates.size > 1) {
                    throw UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")
                }
                val current = idAndStates.firstOrNull()
                // With nothing stored under this name, the request is enqueued fresh with the KEEP
                // policy as a single-element list.
                if (current == null) {
                    val requests = z9.a_2.J(workRequest)
                    androidx.work.impl.utils.b_2.a(androidx.work.impl.o_2(workManager, name, androidx.work.n_2.KEEP, requests, 0))
                } else {
                    val workSpecId = current.a
                    val workSpec = workSpecDao.e(workSpecId)
                        ?: throw IllegalStateException("WorkSpec with $workSpecId, that matches a name \"$name\", wasn't found")
                    if (!workSpec.c()) {
                        throw UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")
                    }
                    // Cancelled work is removed via workSpecDao.c first, and the request is then
                    // enqueued like a new one.
                    if (current.b == androidx.work.n0_2.CANCELLED) {
                        workSpecDao.c(workSpecId)
                        val requests = z9.a_2.J(workRequest)
                        androidx.work.impl.utils.b_2.a(androidx.work.impl.o_2(workManager, name, androidx.work.n_2.KEEP, requests, 0))
                    } else {
                        // The new spec is built from the request's spec but keeps the existing id
                        // current.a. That way the later lookup and write target the record already
                        // stored under this name.
                        val newWorkSpec = c4.q_2.b(workRequest.b, current.a, null, null, null, 0, 0, 0, 0, 0, 0, 33554430)
                        val processor = workManager.f
                        val workDatabase = workManager.c
                        val configuration = workManager.b
                        val schedulers = workManager.e
                        val tags = workRequest.c
                        val newWorkSpecId = newWorkSpec.a
                        val oldWorkSpec = workDatabase.A().e(newWorkSpecId)
                        if (oldWorkSpec == null) {
                            throw IllegalArgumentException("Worker with $newWorkSpecId doesn't exist")
                        }
                        // When oldWorkSpec.b.a() holds, the update is skipped without any
                        // exception or write.
                        if (!oldWorkSpec.b.a()) {
                            // Either side differing in c() is rejected. The message names both
                            // types, for example "Can't update OneTime Worker to Periodic Worker".
                            if (oldWorkSpec.c() xor newWorkSpec.c()) {
                                val oldType = if (oldWorkSpec.c()) "Periodic" else "OneTime"
                                val newType = if (newWorkSpec.c()) "Periodic" else "OneTime"
                                throw UnsupportedOperationException(
                                    "Can't update $oldType Worker to $newType Worker. Update operation must preserve worker's type."
                                )
                            }
                            var isActive = false
                            // The lookup happens while holding processor.k. isActive then decides
                            // whether the schedulers are touched before and after the database
                            // write.
                            synchronized(processor.k) {
                                val worker = processor.c(newWorkSpecId)
                                if (worker != null) {
                                    isActive = true
                                }
                            }
                            // Only inactive work has each scheduler's c called before the write,
                            // and j_2.b run after it. Active work skips both steps.
                            if (!isActive) {
                                for (scheduler in schedulers) {
                                    scheduler.c(newWorkSpecId)
                                }
                            }
                            workDatabase.s(
                                f2(
                                    androidx.work.impl.y_2(
                                        workDatabase,
                                        oldWorkSpec,
                                        newWorkSpec,
                                        schedulers,
                                        newWorkSpecId,
                                        tags,
                                        isActive
                                    ),
                                    5
                                )
                            )
                            if (!isActive) {
                                androidx.work.impl.j_2.b(configuration, workDatabase, schedulers)
                            }
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val registered = capture1 as Ref.BooleanRef
                val connectivityManager = capture2 as ConnectivityManager
                val callback = capture3 as a4.i_2

                // The callback is unregistered only if the flag says it was registered.
                // ConnectivityManager throws IllegalArgumentException when asked to unregister a
                // callback it doesn't hold.
                if (registered.element) {
                    val logger = androidx.work.z_2.d()
                    val message = "NetworkRequestConstraintController unregister callback"
                    logger.a(androidx.work.impl.constraints.o_2.a, message)
                    connectivityManager.unregisterNetworkCallback(callback)
                }
                return Unit
            }
            3 -> {
                val progressUpdater = capture1 as androidx.work.impl.utils.r_2
                val id = capture2 as UUID
                val data = capture3 as androidx.work.i_2
                val workSpecId = id.toString()
                val logger = androidx.work.z_2.d()
                val tag = androidx.work.impl.utils.r_2.c
                logger.a(tag, "Updating progress for $id ($data)")
                val workDatabase = progressUpdater.a
                // b() runs before the reads, and t() only after every step succeeds. p() runs
                // exactly once on each path: in the finally block when something throws (after
                // logging and rethrowing), otherwise after the try.
                workDatabase.b()
                try {
                    val workSpec = workDatabase.A().e(workSpecId)
                    // A missing spec throws inside the block, so the error is logged and rethrown
                    // and t() is never reached.
                    if (workSpec == null) {
                        throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    }
                    // Progress is stored only while the spec is RUNNING. Any other state only logs
                    // a warning, yet the block still reaches t().
                    if (workSpec.b == androidx.work.n0_2.RUNNING) {
                        val progress = c4.m_2(workSpecId, data)
                        val progressDao = workDatabase.z()
                        androidx.room.util.performBlocking(progressDao.a, false, true, g2_2(9, progressDao, progress))
                    } else {
                        val warningLogger = androidx.work.z_2.d()
                        warningLogger.g(tag, "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state.")
                    }
                    workDatabase.t()
                } catch (e: Throwable) {
                    try {
                        val errorLogger = androidx.work.z_2.d()
                        errorLogger.c(tag, "Error updating Worker progress", e)
                        throw e
                    } finally {
                        workDatabase.p()
                    }
                }
                workDatabase.p()
                return null
            }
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
            6 -> {
                val state = capture1 as CheckInState?
                val onCheckedIn = capture2 as () -> Any?
                val onCheckedOut = capture3 as () -> Any?

                if (state == CheckInState.CHECKED_IN) {
                    onCheckedIn.invoke()
                } else if (state == CheckInState.CHECKED_OUT) {
                    onCheckedOut.invoke()
                }
                return Unit
            }
            7 -> {
                val context = capture1 as Context
                val viewModel = capture2 as CicoViewModel
                val loginResultRef = capture3 as Ref.ObjectRef<*>

                // Without an activity found from the context, nothing is launched.
                val activity = ContextUtils.findActivity(context)
                if (activity != null) {
                    // The ref's element is read and cast at invoke time, so it must be set by
                    // then.
                    val loginToCicoResult = loginResultRef.element as androidx.activity.compose.m_2
                    kotlinx.coroutines.a0_2.x(
                        viewModel.viewModelScope,
                        null,
                        null,
                        CicoLoginBlock(activity, loginToCicoResult, viewModel, null),
                        3
                    )
                }
                return Unit
            }
            8 -> {
                val activity = capture1 as androidx.appcompat.app.p_2?
                val controller = capture2 as TicketsController
                val launcher = capture3 as androidx.activity.compose.m_2

                // A null activity makes this a no-op.
                if (activity != null) {
                    kotlinx.coroutines.a0_2.x(
                        activity.lifecycleScope,
                        null,
                        null,
                        TicketsLaunchBlock(controller, activity, launcher, null),
                        3
                    )
                }
                return Unit
            }
            9 -> {
                val activity = capture1 as androidx.appcompat.app.p_2?
                val viewModel = capture2 as TimetableViewModel
                val onNearbyStationResult = capture3 as androidx.activity.compose.m_2

                // A null activity makes this a no-op. The block is launched in the view model's
                // scope, not the activity's.
                if (activity != null) {
                    kotlinx.coroutines.a0_2.x(
                        viewModel.viewModelScope,
                        null,
                        null,
                        NearbyStationBlock(viewModel, activity, onNearbyStationResult, null),
                        3
                    )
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
                    kotlin.collections.z_2.Z(
                        arrayOf(
                            Pair("station_name", name),
                            Pair("station_address", address)
                        )
                    )
                )
                CommonExtensions.openApp(context, packageName)
                return Unit
            }
            11 -> {
                val controller = capture1 as MulticardsController
                val stop = capture2 as Stop
                val query = capture3 as String

                // Each search gets a fresh observable. The launched job is handed to the
                // controller.
                val observable = androidx.databinding.ObservableField()
                val scope = controller.lifecycleScope
                val job = kotlinx.coroutines.a0_2.x(scope, null, null, MulticardsSearchBlock(controller, observable, stop, query, null), 3)
                controller.setSearchJob(job)
                return Unit
            }
            12 -> {
                val ibanState = capture1 as l1_2<*>
                val validState = capture2 as l1_2<Boolean>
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
                            val whitespace = zd.n_2("\\s+")
                            val normalized = whitespace.f(input, "").uppercase(Locale.ROOT)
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
                val activity = capture1 as androidx.appcompat.app.p_2?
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
            14 -> {
                val context = capture1 as Context
                val item = capture2 as BoatCruise.Item
                val selectedStop = capture3 as Int?

                val pairs = arrayOf<Pair<String, Any?>>(
                    Pair("BUNDLE_CRUISE", item),
                    Pair("BUNDLE_SELECTED_STOP", selectedStop)
                )
                // Both pairs are copied. A null selectedStop is still passed as an extra.
                val extras = Arrays.copyOf(pairs, 2)
                val intent = Intent(context, BoatCruiseActivity::class.java)
                intent.putExtras(androidx.core.os.bundleOf(*extras))
                context.startActivity(intent)
                return Unit
            }
            15 -> {
                val scope = capture1 as kotlinx.coroutines.y_2
                val sheetState = capture2 as m8_2
                val onHidden = capture3 as () -> Any?

                kotlinx.coroutines.a0_2.x(
                    scope,
                    null,
                    null,
                    HideSheetBlock(sheetState, onHidden, null),
                    3
                )
                return Unit
            }
            16 -> {
                val onSelected = capture1 as (Any?) -> Any?
                val item = capture2
                val expanded = capture3 as l1_2<Boolean>

                // The selection callback runs before the menu is collapsed.
                onSelected.invoke(item)
                expanded.value = false
                return Unit
            }
            // Cases 17–28 forward the captures to a static a on the named type, in that target's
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
            27 -> return CertificatePinner.a(
                capture1 as CertificatePinner,
                capture2 as List<*>,
                capture3 as String
            )
            28 -> return ConnectPlan.a(
                capture1 as CertificatePinner,
                capture2 as Handshake,
                capture3 as Address
            )
            else -> {
                val anchor = capture1 as b_2?
                val slots = capture2 as x2_2
                val locator = capture3 as v.i0_2

                if (anchor != null) {
                    // The anchor's index is passed to a() as an offset from slots.t.
                    val anchorIndex = slots.c(anchor)
                    slots.a(anchorIndex - slots.t)
                }
                // The index comes from the last entry, or is null when entries is empty. A null
                // index skips the rewrite of result below.
                val entries = z9.a_2.s(slots, null, slots.t, null)
                val lastEntry = kotlin.collections.o_2.F0(entries) as f0.b_2?
                val index = if (lastEntry != null) lastEntry.a else null
                var result = locator.c(index)
                if (index != null && !result.isEmpty()) {
                    // The cast checks the type of this element of result. It throws if it isn't an
                    // f0.b_2, before head is combined with a new f0.b_2(null, index).
                    kotlin.collections.o_2.w0(result) as f0.b_2
                    val head = kotlin.collections.o_2.r0(result)
                    result = kotlin.collections.o_2.N0(head, z9.a_2.J(f0.b_2(null, index)))
                }
                // The locator's result comes first, followed by the entries from slots.
                return kotlin.collections.o_2.N0(result, entries)
            }
        }
    }
}
