package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.content.Context
import android.view.View

import com.ralderel.sdk.core.internal.utils.ActivityTracking
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.core.internal.webview.ModalWebView
import com.ralderel.sdk.core.internal.webview.WebViewController

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.HashSet

import org.json.JSONException
import org.json.JSONObject

/**
 * Connects the capture web view to the native overlays. Every subscription made in init is
 * disposed in h.
 */
class CapturingModule(
    ralderelModule: v9.c_2,
    webViewController: WebViewController,
    context: Context,
    viewIds: HashSet<Int>,
    viewHandlers: HashSet<da.a_2>,
    sharedObservable: Observable<*>
) : l9.a_2(webViewController) {

    @JvmField
    var cobrowseObserver: Disposable? = null

    @JvmField
    var settings: app.util3.MobileCoBrowsingIndicatorConfiguration? = null

    @JvmField
    var featureFlags: app.util3.MobileCoBrowsingPermissions? = null

    @JvmField
    internal var overlayHolder: CoBrowsingIndicatorController? = null

    @JvmField
    val disposables = ka.b_2(0)

    @JvmField
    var disposed = false

    @JvmField
    val visibility: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    @JvmField
    val touchSubject = PublishSubject.create<Any>()

    @JvmField
    val sharedObservable: Observable<*>

    @JvmField
    val webCache: fa.b_2

    @JvmField
    val markerHandler: MarkerOverlayController

    @JvmField
    val throttler: ActivityObserver

    init {
        this.sharedObservable = sharedObservable
        b = ralderelModule
        webCache = fa.b_2(context)
        // View ids and handlers must be in webCache.n before the throttler is built on that
        // registry.
        for (viewId in viewIds) {
            synchronized(webCache) {
                webCache.n.viewIds.put(viewId, viewId)
            }
        }
        for (viewHandler in viewHandlers) {
            webCache.n.viewHandlers.put(viewHandler, viewHandler)
        }
        markerHandler = MarkerOverlayController()
        val registry = webCache.n
        throttler = ActivityObserver(this, registry)
        synchronized(throttler) {
            // Registration runs only while the throttler has no subscription. Removing before
            // adding keeps it from being registered twice.
            if (throttler.subscription == null) {
                val tracking = ActivityTracking.registry
                tracking.removeListener(throttler)
                tracking.addListener(throttler)
                throttler.initialState = tracking.currentState()
                throttler.refresh()
            }
        }

        val featureRequests = b.m.e(ModuleEventFunction(0))
        val featureConsumer = ModuleEventConsumer(this, 0)
        val featureObserver = featureRequests.subscribe(featureConsumer)
        disposables.b(featureObserver)

        val controlRequests = ralderelModule.p.e(ModuleEventFunction(1))
        val controlFunction = ModuleEventFunction(2)
        val controlConsumer = ModuleEventConsumer(this, 1)
        val visibilitySubject = visibility
        val visibilityConsumer = com.patloew.colocation.e_2(visibilitySubject, 6)
        // Control requests are mapped, then filtered, before they reach the visibility subject.
        val visibilityObserver = controlRequests.map(controlFunction).filter(controlConsumer).subscribe(visibilityConsumer)
        disposables.b(visibilityObserver)

        val scheduler = ta.e_2.b
        // Touch events are both subscribed and observed on ta.e_2.b.
        val touchEvents = touchSubject.subscribeOn(scheduler).observeOn(scheduler)
        val touchConsumer = ModuleEventConsumer(this, 2)
        val touchObserver = touchEvents.subscribe(touchConsumer)
        disposables.b(touchObserver)
    }

    override fun e(modalWebView: ModalWebView) {
        // The bridge is exposed to JavaScript under the same name that f returns.
        modalWebView.addJavascriptInterface(CaptureBridge(this), "RalderelCapturingModule")
    }

    override fun f(): String {
        return "RalderelCapturingModule"
    }

    @Throws(x9.b_2::class)
    override fun g(`object`: Any?, methodName: String) {
        // Only "MarkerEvent" with a JSONObject payload is accepted. Malformed marker JSON is
        // logged and dropped rather than thrown.
        if (methodName != "MarkerEvent") {
            throw x9.b_2("RalderelCapturingModule", methodName)
        }
        if (`object` !is JSONObject) {
            throw x9.b_2(
                `object`, "RalderelCapturingModule",
                methodName
            )
        }
        try {
            val markerEvent: ea.d_2 = ea.d_2.a(`object`, webCache.e())
            markerHandler.handleMarkerEvent(markerEvent)
        } catch (ex: JSONException) {
            Logger.warning("h", "Failed to parse marker event! Ignoring it")
        }
    }

    override fun h() {
        val observer = cobrowseObserver
        if (observer != null) {
            observer.dispose()
        }
        // Teardown runs in this order: cobrowse observer, module subscriptions, cache, marker
        // handler, then the throttler listener.
        disposables.dispose()
        webCache.k()
        webCache.j.d()

        synchronized(markerHandler) {
            markerHandler.disposables.d()
            markerHandler.activity = null
        }
        synchronized(throttler) {
            ActivityTracking.registry.removeListener(throttler)
            // The JVM monitor is reentrant, so nesting on the same throttler does not deadlock.
            synchronized(throttler) {
                throttler.mainHandler.post(androidx.activity.m_2(throttler, 26))
            }
            throttler.subscription = null
        }
    }

    override fun i(modalWebView: ModalWebView) {
        synchronized(webCache) {
            webCache.n.webViews.put(modalWebView, modalWebView)
        }
    }

    fun sendTouchEvent(event: k9.j_2) {
        // Touch events are sent only while webCache.m equals 2; otherwise they are dropped.
        if (webCache.m == 2) {
            val obj = JSONObject()
            try {
                obj.put(
                    "type",
                    when (event.a) {
                        1 -> "TOUCH_START"
                        2 -> "TOUCH_MOVE"
                        3 -> "TOUCH_END"
                        else -> throw NullPointerException()
                    }
                )
                obj.put("posX", event.b)
                obj.put("posY", event.c)
            } catch (e: JSONException) {
                throw IllegalArgumentException("Invalid device information!?!", e)
            }
            a.p.w(obj, "RalderelCapturingModule", "touchEvent")
        }
    }

    companion object {

        @JvmStatic
        fun cleanup(session: CapturingModule) {
            val overlayHolder = session.overlayHolder
            if (overlayHolder != null) {
                val overlayView = overlayHolder.overlayView
                if (overlayView != null) {
                    overlayView.post(ViewRemover(overlayView, 0))
                }
                val touchView: View? = overlayHolder.indicatorView
                if (touchView != null) {
                    touchView.post(androidx.activity.m_2(touchView, 25))
                }
                overlayHolder.subscriptions.d()
            }
        }
    }
}
