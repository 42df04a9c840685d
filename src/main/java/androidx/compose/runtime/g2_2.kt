package androidx.compose.runtime

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboComposeLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoLaunchCoroutine
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopCoroutine2
import ch.mnc.zvv.oneapp.business.common.SearchStopRefinedActivity
import ch.mnc.zvv.oneapp.business.common.WheelPickerBottomSheet
import ch.mnc.zvv.oneapp.business.common.WheelPickerSheet
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRoutesContract
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.RefreshRouteJob
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.HomeComposables
import ch.mnc.zvv.oneapp.business.home.views.tickets.SelectStopCoroutine
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.HtaPlusRefillOption
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.Stop
import app.databinding.AddressSearchBinding
import app.databinding.ComposeButtonBinding
import host.BottomSheetHost
import java.time.LocalDate
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * One callback type serves many unrelated call sites; a_3 picks the branch, and b and c hold
 * whatever that branch casts them to.
 */
class g2_2(
    @JvmField val a_3: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (a_3) {
            0 -> {
                (b as d0).z(o)
                (c as androidx.collection.e0_2<Any?>?)?.d(o)
                return Unit
            }
            1 -> {
                val recomposer = b as n2_2
                // c is the failure that ended the recomposer, and o is the cause reported when its
                // job completes.
                var exception = c as Throwable?
                var cause = o as Throwable?
                synchronized(recomposer.c) {
                    if (exception != null) {
                        if (cause != null) {
                            // A cancellation cause is not added as suppressed, so a plain cancel
                            // never shows up alongside the real failure.
                            if (cause is CancellationException) {
                                cause = null
                            }
                            if (cause != null) {
                                exception.addSuppressed(cause)
                            }
                        }
                    } else {
                        // With no failure, any completion cause is dropped and the recorded error
                        // stays null.
                        exception = null
                    }
                    // The error and the ShutDown state are set under the same lock, so readers
                    // never see one without the other.
                    recomposer.e = exception
                    recomposer.u.l(null, i2_2.ShutDown)
                }
                return Unit
            }
            2 -> {
                (b as androidx.lifecycle.LiveData<Any?>).value = (c as (Any?) -> Any?).invoke(o)
                return Unit
            }
            3 -> {
                val liveData = b as androidx.lifecycle.LiveData<Any?>
                val firstTime = c as Ref.BooleanRef
                val value = liveData.value
                // The first call always writes, even when the value is null; later calls write
                // only on change, so null then null writes once and 1 then 1 writes once.
                if (firstTime.element || value == null && o != null || value != null && value != o) {
                    firstTime.element = false
                    liveData.value = o
                }
                return Unit
            }
            4 -> {
                val job = b as kotlinx.coroutines.t1_2
                val channel = c as kotlinx.coroutines.channels.u_2<Any?>
                val state = o as androidx.work.impl.constraints.c_2
                job.k(null)
                (channel as kotlinx.coroutines.channels.t<Any?>).i(state)
                return Unit
            }
            5 -> {
                (b as c4.c_2).b.g(o as androidx.sqlite.SQLiteConnection, c as c4.a_2)
                return Unit
            }
            6 -> {
                (b as c4.e_2).b.g(o as androidx.sqlite.SQLiteConnection, c as c4.d_2)
                return Unit
            }
            7 -> {
                (b as c4.i_2).b.g(o as androidx.sqlite.SQLiteConnection, c as c4.g)
                return Unit
            }
            8 -> {
                (b as c4.l_2).b.g(o as androidx.sqlite.SQLiteConnection, c as c4.k_2)
                return Unit
            }
            9 -> {
                (b as c4.n_2).b.g(o as androidx.sqlite.SQLiteConnection, c as c4.m_2)
                return Unit
            }
            10 -> {
                // Loads the work specs of a unique work name together with their tags and progress
                val name = b as String
                val dao = c as c4.x_2
                val connection = o as androidx.sqlite.SQLiteConnection
                val statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                // The statement is walked twice: first to collect every id, then to build records
                // once tags and progress are loaded.
                val records = try {
                    statement.bindText(1, name)
                    val tagsMap = androidx.collection.f_2<String, ArrayList<String>>(0)
                    val progressMap = androidx.collection.f_2<String, ArrayList<androidx.work.i_2>>(0)
                    while (statement.step()) {
                        val tagsKey = statement.getText(0)
                        // Each id gets an empty list up front, so getValue below never misses,
                        // even for work without tags or progress.
                        if (!tagsMap.containsKey(tagsKey)) {
                            tagsMap.put(tagsKey, ArrayList())
                        }
                        val progressKey = statement.getText(0)
                        if (!progressMap.containsKey(progressKey)) {
                            progressMap.put(progressKey, ArrayList())
                        }
                    }
                    // Rewinds the cursor for the second pass over the same rows.
                    statement.reset()
                    dao.b(connection, tagsMap)
                    dao.a(connection, progressMap)
                    val result = ArrayList<c4.p_2>()
                    while (statement.step()) {
                        val recordId = statement.getText(0)
                        val state = kb.a_2.M(statement.getLong(1).toInt())
                        val output = a.a_2.v(statement.getBlob(2))
                        val runAttempts = statement.getLong(3).toInt()
                        val persistedGeneration = statement.getLong(4).toInt()
                        val initialDelay = statement.getLong(14)
                        val intervalDuration = statement.getLong(15)
                        val flexDuration = statement.getLong(16)
                        val backoffPolicy = kb.a_2.J(statement.getLong(17).toInt())
                        val backoffDelayDuration = statement.getLong(18)
                        val lastEnqueueTime = statement.getLong(19)
                        val periodCount = statement.getLong(20).toInt()
                        val nextScheduleTimeOverride = statement.getLong(21)
                        val stopReason = statement.getLong(22).toInt()
                        val requiredNetworkType = kb.a_2.K(statement.getLong(5).toInt())
                        val requiredNetworkRequest = kb.a_2.f0(statement.getBlob(6))
                        // Booleans are stored as integers; any non-zero value counts as true.
                        val requiresCharging = statement.getLong(7).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(8).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(9).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(10).toInt() != 0
                        val contentTriggerUpdateDelayMillis = statement.getLong(11)
                        val contentTriggerMaxDelayMillis = statement.getLong(12)
                        val triggers = kb.a_2.x(statement.getBlob(13))
                        val constraints = androidx.work.e_2(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis, triggers)
                        val tags: List<String> = tagsMap.getValue(statement.getText(0))
                        val progress: List<androidx.work.i_2> = progressMap.getValue(statement.getText(0))
                        result.add(c4.p_2(recordId, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttempts, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, persistedGeneration, nextScheduleTimeOverride, stopReason, tags, progress))
                    }
                    result
                } finally {
                    statement.close()
                }
                // Returns an empty list when no work has that name.
                return records
            }
            11 -> {
                val state = b as androidx.work.n0_2
                val id = c as String
                val connection = o as androidx.sqlite.SQLiteConnection
                val updateIdQuery = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                val changedRows = try {
                    updateIdQuery.f(1, kb.a_2.d0(state).toLong())
                    updateIdQuery.F(2, id)
                    updateIdQuery.s0()
                    // The value is read after the update step and before the statement is closed
                    // in finally.
                    androidx.room.util.getTotalChangedRows(connection)
                } finally {
                    updateIdQuery.close()
                }
                return changedRows
            }
            12 -> {
                val output = b as androidx.work.i_2
                val id = c as String
                val connection = o as androidx.sqlite.SQLiteConnection
                val setOutputQuery = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    setOutputQuery.h(1, a.a_2.U(output))
                    setOutputQuery.F(2, id)
                    setOutputQuery.s0()
                } finally {
                    setOutputQuery.close()
                }
                return Unit
            }
            13 -> {
                (b as c4.z_2).b.g(o as androidx.sqlite.SQLiteConnection, c as c4.y_2)
                return Unit
            }
            14 -> {
                (b as ce.d_2).c.removeCallbacks(c as a4.f_2)
                return Unit
            }
            15 -> {
                val option = b as HtaPlusRefillOption
                val price = c as String
                // The accessibility text joins name and price, so name "Monthly" and price "12.00"
                // become "Monthly, 12.00".
                androidx.compose.ui.semantics.v_2.g(o as androidx.compose.ui.semantics.x_2, option.name + ", " + price)
                return Unit
            }
            16 -> {
                val state = b as l1_2<String>
                val onChange = c as (String) -> Any?
                val text = o as String
                state.value = text
                onChange.invoke(text)
                return Unit
            }
            17 -> {
                val context: Context = b as BaseActivity
                val viewModel = c as HalftaxPlusPurchaseViewModel
                var msg = o as String?
                if (msg == null) {
                    msg = context.getString(R.string.nw_error_message)
                }
                AppHelpers.showSnackbar(msg)
                // Loading is cleared after every error, whatever the message was.
                viewModel.isLoading.l(null, false)
                return Unit
            }
            18 -> {
                val onOk = b as () -> Any?
                val onDone = c as () -> Any?
                val result = o as ActivityResult
                // -1 is Activity.RESULT_OK; onOk runs only then, while onDone runs for every
                // result.
                if (result.resultCode == -1) {
                    onOk.invoke()
                }
                onDone.invoke()
                return Unit
            }
            19 -> {
                val onSelect = b as (HtaPlusContractOffer) -> Any?
                val offer = c as HtaPlusContractOffer
                // The Int argument is only type-checked and otherwise ignored.
                o as Int
                onSelect.invoke(offer)
                return Unit
            }
            20 -> {
                val launcherRef = b as Ref.ObjectRef<*>
                val viewModel = c as CicoViewModel2
                val pendingActivity = o as Activity
                // The launcher is read when the callback runs, not when it was created; while it
                // is still null, nothing is launched.
                val launcher = launcherRef.element as androidx.activity.compose.m_2<*, *>?
                if (launcher != null) {
                    viewModel.viewModelScope.launch(block = CicoLaunchCoroutine(pendingActivity, launcher, viewModel, null))
                }
                return Unit
            }
            21 -> {
                val viewModel = b as OrderPaymentViewModel
                val options = c as List<NovaOffer>
                // True only if the kickback is shown, not dismissed, usable, the list is non-empty
                // and every option is eligible; one ineligible option makes it false.
                if (viewModel.showKickback.value == true && viewModel.kickbackDismissed.value == false &&
                    viewModel.canUseKickback() && !options.isEmpty()
                ) {
                    if (!options.isEmpty()) {
                        for (option in options) {
                            if (!option.isKickbackEligible) {
                                return false
                            }
                        }
                    }
                    return true
                }
                return false
            }
            22 -> {
                val activity = b as SearchStopActivity
                val address = c as AddressSearchBinding
                val stop = o as Stop
                // Refinable stops go to a second picker instead of being returned directly.
                if (stop.isRefinable) {
                    val launcher = activity.stopPickerLauncher
                    val request = activity.request
                    val intent = Intent(activity, SearchStopRefinedActivity::class.java)
                    intent.putExtra("request", request)
                    intent.putExtra("refinable id", stop)
                    launcher.a(intent)
                } else {
                    val viewModel = activity.viewModel2
                    val onResult = c0.a_2(address, activity, stop, 3)
                    // A stop without an optional type is returned at once, not marked as favorite;
                    // otherwise a progress state is shown while the coroutine resolves it on the
                    // main context.
                    if (stop.optionalType == null) {
                        viewModel.setStopFavorite(stop, false)
                        onResult.invoke(true)
                    } else {
                        viewModel.showing.value = true
                        viewModel.viewModelScope.launch(getMainContext(), block = SearchStopCoroutine2(activity, viewModel, stop, onResult, null))
                    }
                }
                return Unit
            }
            23 -> {
                val sheet = b as WheelPickerSheet
                val binding = c as ComposeButtonBinding
                sheet.selectedDate = o as Calendar
                // The action button stays disabled until the user picks a value.
                binding.actionButton.setEnabled(true)
                return Unit
            }
            24 -> {
                val sheet = b as WheelPickerBottomSheet
                val binding = c as ComposeButtonBinding
                sheet.selectedIndex = o as Int?
                binding.actionButton.setEnabled(true)
                return Unit
            }
            25 -> {
                (b as CommuterRouteDetailViewModel).selectDate((c as List<LocalDate>)[o as Int])
                return Unit
            }
            26 -> {
                val viewModel = b as CommuterRouteDetailViewModel
                val context = c as Context
                val result = o as AddCommuterRoutesContract.Result
                if (result is AddCommuterRoutesContract.Result.Ok) {
                    val route = result.commuterRoute
                    // An Ok result without a route closes the hosting activity, if one is found,
                    // rather than refreshing.
                    if (route != null) {
                        viewModel.viewModelScope.launch(block = RefreshRouteJob(viewModel, route, null))
                    } else {
                        val activity = BottomSheetHost.findActivity(context)
                        if (activity != null) {
                            activity.finish()
                        }
                    }
                } else if (result !is AddCommuterRoutesContract.Result.Cancelled) {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            27 -> {
                val activity = b as HomeActivity
                val motd = c as Settings.MessageOfTheDay
                activity.drawerMotd.dismiss()
                val viewModel = activity.viewModel3
                // The uid is recorded even if the displayed list is null.
                viewModel.displayedMotdUids = viewModel.displayedMotdUids + motd.uid
                val displayedMotds = viewModel.displayedMotds
                val oldList = displayedMotds.value as List<Settings.MessageOfTheDay>?
                var newList: MutableList<Settings.MessageOfTheDay>? = null
                if (oldList != null) {
                    // A copy is edited and assigned, so the list already held by the observable is
                    // never mutated and the new value always differs by identity.
                    newList = oldList.toMutableList()
                    newList.remove(motd)
                }
                displayedMotds.value = newList
                return Unit
            }
            28 -> {
                val items = b as ArrayList<*>
                val bindItem = c as kotlin.jvm.functions.Function2<Any?, Any?, Any?>
                val scope = o as androidx.compose.foundation.lazy.f_2
                // An empty list still renders exactly one item, the placeholder from
                // HomeComposables.
                if (items.size > 0) {
                    val size = items.size
                    val itemContent = AboComposeLambda(2, items, bindItem)
                    androidx.compose.foundation.lazy.f_2.m(scope, size, b0.e_2(itemContent, true, -2035105852))
                } else {
                    androidx.compose.foundation.lazy.f_2.m(scope, 1, HomeComposables.lambda3)
                }
                return Unit
            }
            else -> {
                val activity = b as androidx.appcompat.app.p_2?
                val viewModel = c as TicketsViewModel
                val result = o as ActivityResult
                // Only an OK result that carries data triggers the stop selection; nothing happens
                // without an activity.
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        // A missing extra yields -1, which is passed on unchanged.
                        val stopIndex = data.getIntExtra("stop index", -1)
                        if (activity != null) {
                            activity.lifecycleScope.launch(block = SelectStopCoroutine(viewModel, stopIndex, null))
                        }
                    }
                }
                return Unit
            }
        }
    }
}
