package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import app.call.RalderelClient
import app.cobrowsing.CobrowsingState
import app.cobrowsing.CobrowsingStateActive
import app.compose.CompositionSnapshot
import app.logging.LoggingWrapper
import app.semaphore.CancellableContinuationDelegate
import app.semaphore.SemaphoreWaiter
import app.validation.ResponseHolder
import app.webbridge.BridgeHandler
import ch.datatrans.payment.C
import ch.datatrans.payment.E3
import ch.datatrans.payment.F3
import ch.datatrans.payment.G0
import ch.datatrans.payment.Ge
import ch.datatrans.payment.Hb
import ch.datatrans.payment.Lf
import ch.datatrans.payment.M3
import ch.datatrans.payment.Q5
import ch.datatrans.payment.S0
import ch.datatrans.payment.p9_2
import ch.mnc.zvv.oneapp.business.shop.ShopScreenLambda2
import ch.mnc.zvv.oneapp.business.traffic.TrafficLineSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.AttributesNotes
import ch.mnc.zvv.oneapp.models.TimetableLegend
import ch.sbb.swisspass.SwissPassMobileCardView
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse
import io.sentry.s4_2
import java.util.Optional

// One shared callback; `kind` selects which body runs for `target`.
class TimetableCallback2(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * This constructor always uses kind 11 and stores only target1; target2 is not kept.
     */
    constructor(target1: SemaphoreWaiter, target2: CancellableContinuationDelegate) : this(target1, 11) {
    }

    /**
     * Each branch casts target and param to the types its kind expects, so a kind paired with the
     * wrong target or param type throws ClassCastException.
     */
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> {
                val trip = this.target as HafasTripView
                val showAccessibility = param as Boolean
                val b = trip.binding
                // With no binding, neither group changes. Otherwise exactly one of the save and
                // purchase groups is visible.
                if (b != null) {
                    b.saveTripGroup.visibility = if (showAccessibility) View.GONE else View.VISIBLE
                    b.purchaseGroup.visibility = if (showAccessibility) View.VISIBLE else View.GONE
                }
                Unit
            }
            1 -> {
                val vm = this.target as TripTimelineViewModel
                // param must hold at least two elements, or the indexing throws.
                val pair = param as List<*>
                val start = pair[0]
                val end = pair[1]
                val accessibilityIcons = mutableListOf<TimetableLegend>()
                // Accessibility legends come first and custom icons follow, so the returned list
                // keeps that order. A missing trip contributes nothing.
                accessibilityIcons.addAll(vm.trip.value?.accessibilityLegends ?: emptyList())
                // mapNotNull drops notes whose key has no String legend in legsSource, including
                // when legsSource is null.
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
                vm.accessibleMode.set(true)
                vm.loading.set(false)
                Unit
            }
            4 -> {
                val view = this.target as ComposeView
                val fonts = param as List<*>?

                fonts?.let {
                    view.setContent {
                        ShopScreenLambda2.ShopScreenLambda2(fonts = fonts)
                    }
                }
                Unit
            }
            5 -> {
                val seekBar = this.target as SeekBar
                val value = param as Double?
                value?.let {
                    // The value is scaled by 100 and truncated, so 0.456 becomes 45 and 1.0
                    // becomes 100.
                    val intValue = (it * 100).toInt()
                    // progress is written only when it differs from the current position.
                    if (seekBar.progress != intValue) {
                        seekBar.progress = intValue
                    }
                }
                Unit
            }
            6 -> {
                val activity = this.target as Activity
                val container = param as ViewGroup
                // The view is inflated without a parent, so the root's XML layout params apply
                // only once it is added to container.
                val view = activity.layoutInflater.inflate(R.layout.alert_image_container, null)
                view.findViewById<AppCompatImageView>(R.id.alert_image).setImageResource(R.drawable.swisspass_ckm)
                view.findViewById<AppCompatImageView>(R.id.alert_image).contentDescription = activity.getString(R.string.add_swisspass_ckm_popup_image_alt)
                container.addView(view)
                Unit
            }
            7 -> {
                val permissionLayout = this.target as View
                val container = param as ViewGroup
                // addView throws IllegalStateException if permissionLayout already has a parent.
                container.addView(permissionLayout)
                Unit
            }
            8 -> {
                val cardView = this.target as SwissPassMobileCardView
                val shouldAutoRefresh = param as Boolean
                cardView.a_3.a(cardView.context, true, shouldAutoRefresh)
                Unit
            }
            9 -> {
                val bridge = this.target as com.ralderel.sdk.module.mobilecobrowsing.internal.g
                val cobrowsingState = param as CobrowsingState

                val session = bridge.b
                // An active state hands the current module, if any, to the webview callback. Any
                // other state only takes the overlay path below.
                if (cobrowsingState is CobrowsingStateActive) {
                    Optional.ofNullable(session.client.mobileCobrowsingModule.current())
                        .ifPresent(com.ralderel.sdk.core.internal.webview.l_2(bridge, 1))
                } else {
                    val client = session.client
                    val conversationView = client.conversationUi.view
                    // The overlay callback runs only when the conversation view exists and is
                    // VISIBLE; otherwise the branch only logs.
                    if (conversationView != null && conversationView.visibility == View.VISIBLE) {
                        val callback = client.overlayCallback
                        val view = client.conversationUi.view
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

                // This kind always returns null rather than Unit.
                null
            }
            10 -> {
                val holder = this.target as ResponseHolder
                val consumer = holder.validator
                // With no validator, param counts as valid and true is returned.
                val hasValidLink = consumer?.validate(param) ?: true
                hasValidLink
            }
            11 -> {
                val semaphoreAdapter = this.target as SemaphoreWaiter
                val cause = param as Throwable?
                semaphoreAdapter.cancel(null)
                Unit
            }
            12 -> {
                val client = this.target as RalderelClient
                val snapshot = param as CompositionSnapshot

                val registry = client.moduleRegistry
                // setModalMode(true) is sent over the bridge only when the registry state's flag a
                // is set.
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
                val activeActivity = com.ralderel.sdk.core.internal.utils.e_2.a.b()
                val webView = session.i
                // When h is false, nothing is posted to the UI thread; the client is marked
                // available and the event is logged.
                if (webView.h) {
                    // The snapshot work is posted with runOnUiThread so it runs on the main
                    // thread.
                    activeActivity.runOnUiThread(androidx.fragment.app.b_2(webView, activeActivity, snapshot, 9))
                } else {
                    client.available = true
                    LoggingWrapper.log()
                }
                Unit
            }
            13 -> C.a(this.target as C, param as Boolean?)
            14 -> E3.a(this.target as F3, param as PaymentCardRecognitionIntentResponse?)
            15 -> Hb.a(this.target as Hb, param as Boolean)
            16 -> Lf.c(this.target as Map<*, *>, param as Ge?)
            17 -> Lf.a(this.target as G0, param as Ge?)
            18 -> Lf.a(this.target as Q5, param as Ge?)
            19 -> S0.a(this.target as Button, param as Boolean?)
            20 -> S0.a(this.target as S0, param as M3?)
            21 -> S0.a(this.target as AppCompatTextView, param as String?)
            22 -> p9_2.a(this.target as p9_2, param as Unit)
            23 -> {
                val serializer = this.target as ie.b_2
                val result = param as ke.a_2
                result.b = serializer.b?.descriptor?.annotations ?: emptyList()
                Unit
            }
            24 -> {
                val serializer = this.target as ie.g
                val result = param as ke.a_2
                ke.a_2.a(result, "type", me.h1_2.b)
                // The descriptor name has the form "kotlinx.serialization.Polymorphic<" + name +
                // ">".
                ke.a_2.a(result, "value", nf.c_2.s("kotlinx.serialization.Polymorphic<" + serializer.a.f() + ">", ke.j_2.c, emptyArray<ke.g>()))
                result.b = serializer.b
                Unit
            }
            25 -> {
                val self = this.target as AbstractCollection<*>
                // Comparing by identity stops a collection that contains itself from recursing
                // forever in toString.
                if (param === self) "(this Collection)" else param.toString()
            }
            26 -> {
                val map = this.target as AbstractMap<*, *>
                val it = param as Map.Entry<*, *>

                val sb = StringBuilder()
                var key = it.key
                // A key or value that is the map itself prints as "(this Map)", so a
                // self-containing map cannot recurse. The output has the form "key=value".
                if (key === map) {
                    key = "(this Map)"
                }
                else {
                    key = key.toString()
                }
                sb.append(key)
                sb.append('=')
                var value = it.value
                if (value === map) {
                    value = "(this Map)"
                }
                else {
                    value = value.toString()
                }
                sb.append(value)
                sb.toString()
            }
            27 -> {
                val serializer = this.target as me.v_2
                val result = param as ke.a_2
                val typeAnnotations = serializer.c as List<Annotation>
                result.b = typeAnnotations
                Unit
            }
            28 -> {
                val descriptor = this.target as ke.g
                val index = param as Int
                // index must be a valid element index of descriptor. The result has the form
                // "<f(index)>: <h(index).a()>".
                descriptor.f(index) + ": " + descriptor.h(index).a()
            }
            else -> {
                // Every kind outside 0 to 28 falls through to this branch.
                val serializer = this.target as ie.b_2
                val result = param as ke.a_2
                ke.a_2.a(result, "first", serializer.b.descriptor)
                ke.a_2.a(result, "second", (serializer.c as ie.d_2).descriptor)
                ke.a_2.a(result, "third", (serializer.d as ie.d_2).descriptor)
                Unit
            }
        }
    }
}
