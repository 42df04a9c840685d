/*
 * Routes many small UI and view-model callbacks through one Function1: the constructor's `kind`
 * picks the branch, and `target` is cast to the type that branch expects. Each branch also casts
 * `param`, so a caller must pair kind, target and argument correctly or a ClassCastException
 * follows. Most branches apply a value to a view or view model and return Unit. Kind 1 returns a
 * built legend list, while kind 9 and any unmatched kind, such as 4, 10 or 11, return null.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import app.call.RalderelClient
import app.cobrowsing.CobrowsingState
import confirmation.Confirmed as CobrowsingStateActive
import app.compose.CompositionSnapshot
import app.logging.LoggingWrapper
import app.webbridge.BridgeHandler
import ch.mnc.zvv.oneapp.business.traffic.TrafficLineSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.AttributesNotes
import ch.mnc.zvv.oneapp.models.TimetableLegend
import ch.sbb.swisspass.SwissPassMobileCardView
import io.sentry.s4_2
import java.util.Optional

// One shared callback; `kind` selects which body runs for `target`.
class TimetableCallback2(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> {
                val trip = this.target as HafasTripView
                val showAccessibility = param as Boolean
                val b = trip.binding
                // The binding can be null, in which case nothing changes; otherwise true shows the
                // purchase group and hides the save group, and false does the reverse.
                if (b != null) {
                    b.saveTripGroup.visibility = if (showAccessibility) View.GONE else View.VISIBLE
                    b.purchaseGroup.visibility = if (showAccessibility) View.VISIBLE else View.GONE
                }
                Unit
            }
            1 -> {
                val vm = this.target as TripTimelineViewModel
                // param must be a List with at least two elements, or the index reads below throw.
                val pair = param as List<*>
                val start = pair[0]
                val end = pair[1]
                // The trip's accessibility legends come first, then the custom icons; a null trip
                // contributes nothing and yields an empty list.
                val accessibilityIcons = mutableListOf<TimetableLegend>()
                accessibilityIcons.addAll(vm.trip.value?.accessibilityLegends ?: emptyList())
                // Each note looks up its key in the legsSource map, and notes with no string entry
                // there are dropped. Example: an Image note with key A and a Text note with key B,
                // with only A in the map, give one ImageIcon for A.
                val customIcons = (vm.trip.value?.attributesNotes ?: emptyList()).mapNotNull { note ->
                    val legend = (vm.legsSource.value as Map<*, *>?)?.get(note.key) as String?
                    when (note) {
                        is AttributesNotes.Image -> legend?.let { TimetableLegend.ImageIcon(note.iconId, legend, false) }
                        
                        is AttributesNotes.Text -> legend?.let { TimetableLegend.TextIcon(note.key, legend, false) }
                    }
                }
                accessibilityIcons.addAll(customIcons)
                accessibilityIcons
            }
            2 -> {
                val messageView = this.target as TrafficMessageView
                val shouldShow = param as Boolean
                messageView.visibility = if (shouldShow) View.VISIBLE else View.GONE
                Unit
            }
            3 -> {
                val vm = this.target as TrafficLineSubscriptionViewModel
                // The incoming param is ignored; this branch only switches the view model to
                // accessible mode and clears its loading flag.
                vm.accessibleMode.set(true)
                vm.loading.set(false)
                Unit
            }
            5 -> {
                val seekBar = this.target as SeekBar
                val value = param as Double?
                value?.let {
                    // A fraction becomes a progress step by multiplying by 100 and truncating
                    // toward zero: 0.425 gives 42 and 0.999 gives 99. A null value leaves the bar
                    // untouched, and progress is written only when it differs.
                    val intValue = (it * 100).toInt()
                    if (seekBar.progress != intValue) {
                        seekBar.progress = intValue
                    }
                }
                Unit
            }
            6 -> {
                val activity = this.target as Activity
                val container = param as ViewGroup
                // The layout is inflated with no parent and then added to the passed container, so
                // each call appends one new view carrying the SwissPass image and its alt text.
                val view = activity.layoutInflater.inflate(R.layout.alert_image_container, null)
                view.findViewById<AppCompatImageView>(R.id.alert_image).setImageResource(R.drawable.swisspass_ckm)
                view.findViewById<AppCompatImageView>(R.id.alert_image).contentDescription = activity.getString(R.string.add_swisspass_ckm_popup_image_alt)
                container.addView(view)
                Unit
            }
            7 -> {
                val permissionLayout = this.target as View
                val container = param as ViewGroup
                // The target view must not already have a parent, since ViewGroup.addView throws
                // in that case.
                container.addView(permissionLayout)
                Unit
            }
            8 -> {
                val cardView = this.target as SwissPassMobileCardView
                val shouldAutoRefresh = param as Boolean
                // The card's own context is passed along with the auto-refresh flag taken from
                // param.
                cardView.viewModel.refreshBarcode(cardView.context, true, shouldAutoRefresh)
                Unit
            }
            9 -> {
                val bridge = this.target as com.ralderel.sdk.module.mobilecobrowsing.internal.CaptureBridge
                // A null param fails here with a NullPointerException.
                val cobrowsingState = param!!

                val session = bridge.session
                // Only an active cobrowsing state takes this path, handing the module's current
                // value, when present, to a bridge-bound consumer.
                if (cobrowsingState is CobrowsingStateActive) {
                    Optional.ofNullable(session.client.mobileCobrowsingModule.current())
                        .ifPresent(com.ralderel.sdk.core.internal.webview.l_2(bridge, 1))
                } else {
                    val client = session.client
                    val conversationView = client.conversationUi?.view
                    // For any other state, a snapshot goes to the client's overlay callback only
                    // while the conversation view exists and is visible; otherwise the branch just
                    // logs.
                    if (conversationView != null && conversationView.visibility == View.VISIBLE) {
                        val callback = client.overlayCallback
                        val view = client.conversationUi?.view
                        val snapshot = if (view != null) {
                            view.width
                            view.height
                            view.x
                            view.y
                            view.solidColor
                            CompositionSnapshot()
                        }
                        else CompositionSnapshot()
                        callback.invoke(snapshot)
                    } else {
                        LoggingWrapper.log()
                    }
                }

                null
            }
            12 -> {
                val client = this.target as RalderelClient
                val snapshot = param as CompositionSnapshot

                val registry = client.moduleRegistry
                // When the registry state flag is set, modal mode is sent as true through the
                // bridge before the session is checked.
                if ((registry.state as s4_2).a) {
                    val modalMode = true
                    (registry.notifier as BridgeHandler).callWithResponse(
                        "setModalMode",
                        arrayOf(modalMode),
                        com.ralderel.sdk.core.internal.module.conversation.b_2(5),
                        com.ralderel.sdk.core.internal.module.conversation.c_2(modalMode)
                    )
                }

                val session = client.session
                // A current activity must exist, because the !! throws if none is tracked.
                val activeActivity = com.ralderel.sdk.core.internal.utils.GlobalState.applicationStateProvider.getCurrentActivity()!!
                val webView = session.webView
                // With modal mode enabled, the web view work, snapshot included, is posted to the
                // activity's UI thread; otherwise the client is marked available and the call is
                // logged.
                if (webView.modalEnabled) {
                    activeActivity.runOnUiThread(androidx.fragment.app.b_2(webView, activeActivity, snapshot, 9))
                } else {
                    client.available = true
                    LoggingWrapper.log()
                }
                Unit
            }
            else -> {
                null
            }
        }
    }
}
