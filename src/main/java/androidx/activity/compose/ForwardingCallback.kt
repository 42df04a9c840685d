/*
 * Implements seven callback interfaces in one class, and each method casts target to the single
 * class that role expects. Only onActivityResult actually branches on type. onFragmentResult and
 * onConfigureTab have a when with just an else branch, and the other methods ignore type. An
 * instance built with a target of the wrong class throws ClassCastException on its first call, so
 * target and the role the instance is registered for must agree.
 */
package androidx.activity.compose

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle

import androidx.activity.result.ActivityResultCallback as ResultCallback
import androidx.activity.v_2 as ActivityBundleHelper
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat as ContextResources
import androidx.fragment.app.FragmentResultListener as BundleResultListener
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as OpenHelperCallback
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as HelperConfiguration
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import androidx.activity.result.ActivityResult
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.tickets.RefreshCoroutine
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.tickets.DayPassViewModel
import ch.mnc.zvv.oneapp.business.tickets.TimetableEventHandler
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsActivity
import ch.mnc.zvv.oneapp.business.timetable.MapTripActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewActivity
import ch.mnc.zvv.oneapp.extensions.launchCatching as launchWithHandler
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator


import io.sentry.Hint as HintHolder
import io.sentry.SentryEvent as SessionHolder
import io.sentry.SentryOptions
import io.sentry.android.sqlite.SentrySupportSQLiteOpenHelper as SqliteHelperWrapper



/**
 * Shared implementation of several callback interfaces; [type] selects which [target] is served.
 */
class ForwardingCallback(val target: Any, val type: Int) : ResultCallback<Any?>, OpenHelperFactory,
    SentryOptions.BeforeSendCallback, BundleResultListener, OnSuccessListener<Any?>,
    TabLayoutMediator.TabConfigurationStrategy, OnCompleteListener<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(value: Any?) {
        // Type 0 hands the value to a lambda held in a State. Type 11 closes the activity on an OK
        // result. Every other type treats the value as a chosen Stop.
        when (type) {
            // The State is read at delivery time, so whichever lambda is stored then receives the
            // result, not the one present at registration.
            0 -> {
                ((target as State<*>).value as (Any?) -> Any?).invoke(value)
            }
            11 -> {
                val activity = target as EditTravellerActivity
                val result = value as ActivityResult
                // -1 is Activity.RESULT_OK; a cancel (0) or any other code leaves the activity
                // open.
                if (result.resultCode == -1) {
                    activity.finish()
                }
            }
            else -> {
                val viewModel = (target as TicketAlbisDayPassActivity).viewModel
                // A null stop changes nothing; otherwise loading is turned on before the stop is
                // stored in bindingState.
                val stop = value as Stop?
                if (stop != null) {
                    (viewModel as DayPassViewModel).loading.set(true)
                    (viewModel as DayPassViewModel).bindingState.set(stop)
                }
            }
        }
    }

    /**
     * target must be a Context; only the name and callback are taken from the incoming
     * configuration, and every other setting comes from the new configuration built below.
     */
    override fun create(configuration: HelperConfiguration): OpenHelper {
        val context = target as Context
        val name = configuration.name as String?
        val callback = configuration.callback as OpenHelperCallback
        // Null and empty names are both rejected before any helper is built, because the no-backup
        // database file needs a name.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The framework helper is internal to its library; its factory builds it from a configuration that keeps the
        // no-backup directory and allows data loss on recovery.
        return SqliteHelperWrapper.create(FrameworkSQLiteOpenHelperFactory().create(HelperConfiguration.builder(context)
            .name(name).callback(callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build()))
    }

    // Drops the event when its message, exception message or exception class contains one of the patterns.
    @Suppress("UNCHECKED_CAST")
    override fun execute(event: SessionHolder, hint: HintHolder): SessionHolder? {
        // target is the list of patterns; an empty list lets every event through unchanged.
        val patterns = target as List<String>
        if (!patterns.isEmpty()) {
            for (pattern in patterns) {
                // Matching is a case-insensitive substring search, and a missing message or
                // throwable is read as an empty text. For example, the pattern "timeout" drops an
                // event whose throwable is java.net.SocketTimeoutException even when its message
                // is unrelated.
                val messageText = event.message?.formatted ?: ""
                if (!messageText.contains(pattern, ignoreCase = true)) {
                    val errorMessage = event.getThrowable()?.message ?: ""
                    if (!errorMessage.contains(pattern, ignoreCase = true)) {
                        val className = event.getThrowable()?.javaClass?.name ?: ""
                        if (!className.contains(pattern, ignoreCase = true)) {
                            // Moves to the next pattern only when all three texts miss; any hit
                            // falls through to return null.
                            continue
                        }
                    }
                }
                return null
            }
        }
        // Reached when the list is empty or no pattern matched any of the three texts.
        return event
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (type) {
            else -> {
                val activity = target as TimetableTicketOptionsActivity
                // Below API 33 the untyped getParcelableArrayList is used; from 33 onward the list
                // is read through ActivityBundleHelper.w.
                val travellers: ArrayList<Traveller>? = if (Build.VERSION.SDK_INT < 33) {
                    bundle.getParcelableArrayList("BUNDLE_TRAVELLERS")
                } else {
                    ActivityBundleHelper.w(bundle) as ArrayList<Traveller>?
                }
                // A bundle without BUNDLE_TRAVELLERS skips the update entirely, while missing dog
                // and bike counts default to 0.
                if (travellers != null) {
                    val update = activity.viewModel
                        .updateTravellers(travellers, bundle.getInt("BUNDLE_DOGS", 0), bundle.getInt("BUNDLE_BIKES", 0))
                    // A null return starts nothing. Otherwise the returned function runs in a
                    // coroutine on the activity's lifecycleScope, so it is cancelled when that
                    // lifecycle is destroyed, and the job is passed to observeJob.
                    if (update != null) {
                        activity.observeJob(
                            activity.lifecycleScope.launchWithHandler(
                                block = { RefreshCoroutine { update() } },
                                onSuccess = { TimetableEventHandler(activity, 3)(null) }
                            ),
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * The task's result is never checked, so the flag is stored whether the task succeeded or
     * failed.
     */
    override fun onComplete(task: Task<Any?>) {
        val preferences = target as SharedPreferences
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().putBoolean("shown in app rating", true).apply()
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (type) {
            else -> {
                val activity = target as TrafficMessageOverviewActivity
                // Each entry of tabs must be a Pair of numbers: a drawable resource id first, then
                // a string resource id. A position past the end of tabs throws.
                val pair = activity.tabs[position] as Pair<*, *>
                tab.setIcon(ContextResources.getDrawable(activity, (pair.first as Number).toInt()))
                tab.setText(activity.getString((pair.second as Number).toInt()))
            }
        }
    }

    /**
     * target must be a BoardActionHandler; the result is passed on unchanged, null included.
     */
    override fun onSuccess(result: Any?) {
        (target as BoardActionHandler).invoke(result)
    }
}
