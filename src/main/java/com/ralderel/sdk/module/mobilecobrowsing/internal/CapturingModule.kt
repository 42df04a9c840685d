/*
 * Connects a web page to native screen capture. It builds a ScreenshotCapturer whose overlay
 * registry is seeded with the given view ids and private areas, a MarkerOverlayController, and a
 * touch observer attached to the current activity. The init block subscribes to the client's
 * shutdownState and pendingSubject and to touchSubject, and keeps every subscription in
 * disposables. Page calls arrive through handleMessage, which only shows markers, while
 * sendTouchEvent pushes touches back to the page during capture. reset undoes the init work, and
 * cleanup removes the overlay views held by overlayHolder.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.content.Context
import android.view.View

import com.ralderel.sdk.core.internal.utils.GlobalState
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.core.internal.webview.ModalWebView
import com.ralderel.sdk.core.internal.webview.WebViewController

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.HashSet

import app.call.RalderelClient
import app.errors.BridgeCallException
import app.screenshot.ScreenshotCapturer
import app.webbridge.BridgeHandler
import com.ralderel.sdk.module.mobilecobrowsing.internal.TouchInterceptor as ActivityObserver
import com.ralderel.sdk.module.mobilecobrowsing.internal.TileSender as ModuleEventConsumer
import com.ralderel.sdk.module.mobilecobrowsing.internal.capture.TouchEvent
import com.ralderel.sdk.module.mobilecobrowsing.internal.markers.MarkerInfo
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import org.json.JSONException
import org.json.JSONObject

class CapturingModule(
    ralderelModule: RalderelClient,
    webViewController: WebViewController,
    context: Context,
    viewIds: HashSet<Int>,
    viewHandlers: HashSet<da.PrivateArea>,
    sharedObservable: Observable<*>
) : BridgeHandler(webViewController) {

    /**
     * Disposed by reset when set. CoBrowsingActivityListener also disposes it through !!, so it
     * must be assigned before that listener reports.
     */
    @JvmField
    var cobrowseObserver: Disposable? = null

    @JvmField
    var settings: app.util3.MobileCoBrowsingIndicatorConfiguration? = null

    @JvmField
    var featureFlags: app.util3.MobileCoBrowsingPermissions? = null

    /**
     * Stays null until assigned elsewhere. cleanup does nothing while it is null, but
     * CoBrowsingActivityListener reads it with !!.
     */
    @JvmField
    internal var overlayHolder: CoBrowsingIndicatorController? = null

    /**
     * Holds the three subscriptions made in init. reset calls dispose rather than clear, so
     * anything added afterwards is disposed at once.
     */
    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    var disposed = false

    /**
     * Starts as false and replays its latest value to new subscribers. Only control requests that
     * pass the filter in init feed it.
     */
    @JvmField
    val visibility: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Events pushed here are handled on the computation scheduler by the consumer built with kind
     * 2 in init.
     */
    @JvmField
    val touchSubject = PublishSubject.create<Any>()

    @JvmField
    val sharedObservable: Observable<*>

    @JvmField
    val webCache: ScreenshotCapturer

    @JvmField
    val markerHandler: MarkerOverlayController

    @JvmField
    val throttler: ActivityObserver

    /** The client that registered this module. */
    val client: RalderelClient
        get() = sink

    /** Answers the page's call [callbackId] as done. */
    fun respond(callbackId: String?) {
        host.messenger.sendResponse(callbackId, null, true)
    }

    /**
     * sink must be assigned before the subscriptions below, which read its shutdownState.
     */
    init {
        this.sharedObservable = sharedObservable
        sink = ralderelModule
        webCache = ScreenshotCapturer(context)
        // Each view id is stored as both key and value in the overlay's viewIds map, under the
        // capturer's lock.
        for (viewId in viewIds) {
            synchronized(webCache) {
                webCache.overlay!!.viewIds.put(viewId, viewId)
            }
        }
        for (viewHandler in viewHandlers) {
            webCache.overlay!!.rects.put(viewHandler, viewHandler)
        }
        markerHandler = MarkerOverlayController()
        val registry = webCache.overlay!!
        throttler = ActivityObserver(this, registry)
        // Attaching runs only while the observer has no activity. The listener is removed before
        // it is added again, and the observer starts from the provider's current activity.
        synchronized(throttler) {
            if (throttler.activity == null) {
                val tracking = GlobalState.applicationStateProvider
                tracking.removeActivityListener(throttler)
                tracking.addActivityListener(throttler)
                throttler.activity = tracking.getCurrentActivity()
                throttler.attachTouchView()
            }
        }

        // Consecutive shutdownState values that ModuleEventFunction(0) treats as unchanged are
        // dropped before they reach the consumer of kind 0.
        val featureRequests = sink.shutdownState.distinctUntilChanged(ModuleEventFunction(0))
        val featureConsumer = ModuleEventConsumer(this, 0)
        val featureObserver = featureRequests.subscribe(featureConsumer)
        disposables.add(featureObserver)

        val controlRequests = ralderelModule.pendingSubject.distinctUntilChanged(ModuleEventFunction(1))
        val controlFunction = ModuleEventFunction(2)
        val controlConsumer = ModuleEventConsumer(this, 1)
        val visibilitySubject = visibility
        // The cast requires controlFunction to emit Booleans. Any other value fails in this
        // consumer instead of reaching visibility.
        val visibilityConsumer = Consumer<Any> { visibilitySubject.onNext(it as Boolean) }
        // Control requests are mapped, then filtered, before they reach the visibility subject.
        val visibilityObserver = controlRequests.map(controlFunction).filter(controlConsumer).subscribe(visibilityConsumer)
        disposables.add(visibilityObserver)

        val scheduler = Schedulers.computation()
        // subscribeOn and observeOn both use the computation scheduler, so the consumer runs on a
        // computation thread rather than on the caller of onNext.
        val touchEvents = touchSubject.subscribeOn(scheduler).observeOn(scheduler)
        val touchConsumer = ModuleEventConsumer(this, 2)
        val touchObserver = touchEvents.subscribe(touchConsumer)
        disposables.add(touchObserver)
    }

    override fun register(modalWebView: ModalWebView) {
        // The bridge object becomes visible to the page's JavaScript under this module name.
        modalWebView.addJavascriptInterface(CaptureBridge(this), "RalderelCapturingModule")
    }

    override fun getName(): String {
        return "RalderelCapturingModule"
    }

    /**
     * Only MarkerEvent with a JSONObject payload is accepted. The marker is built with the
     * capturer's current scale and then shown; a JSONException while parsing is logged and the
     * event is dropped.
     */
    @Throws(BridgeCallException::class)
    override fun handleMessage(`object`: Any?, methodName: String) {
        if (methodName != "MarkerEvent") {
            throw BridgeCallException("Unknown event RalderelCapturingModule." + methodName)
        }
        if (`object` !is JSONObject) {
            throw BridgeCallException(
                "" + `object` + ", RalderelCapturingModule." +
                methodName
            )
        }
        try {
            val markerEvent: MarkerInfo = MarkerInfo.a(`object`, webCache.computeScale())
            markerHandler.showMarker(markerEvent)
        } catch (ex: JSONException) {
            Logger.warning("h", "Failed to parse marker event! Ignoring it")
        }
    }

    override fun reset() {
        // Teardown runs in this order: the cobrowse subscription, the init subscriptions, the
        // capturer, the marker controller, and last the touch observer. For the observer, its
        // listener is removed, then its handler task is posted, then its activity is cleared.
        val observer = cobrowseObserver
        if (observer != null) {
            observer.dispose()
        }
        disposables.dispose()
        webCache.stop()
        webCache.disposables.clear()

        synchronized(markerHandler) {
            markerHandler.disposables.clear()
            markerHandler.activity = null
        }
        synchronized(throttler) {
            GlobalState.applicationStateProvider.removeActivityListener(throttler)
            synchronized(throttler) {
                throttler.handler.post(androidx.activity.m_2(throttler, 26))
            }
            throttler.activity = null
        }
    }

    /**
     * Records the web view in the overlay's views map, keyed by itself, under the capturer's lock.
     */
    override fun onBind(modalWebView: ModalWebView) {
        synchronized(webCache) {
            webCache.overlay!!.views.put(modalWebView, modalWebView)
        }
    }

    /**
     * Nothing is sent unless the capturer's state is RUNNING. The code in event.a picks the type:
     * a = 2, b = 10, c = 20 emits {"type":"TOUCH_MOVE","posX":10,"posY":20}. A code outside 1 to 3
     * throws NullPointerException, and a JSONException becomes IllegalArgumentException.
     */
    fun sendTouchEvent(event: TouchEvent) {
        if (webCache.captureState == ScreenshotCapturer.RUNNING) {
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
            host.messenger.emitEvent(obj, "RalderelCapturingModule", "touchEvent")
        }
    }

    companion object {

        /**
         * Each view's removal is posted to that view's message queue instead of running directly,
         * and then the holder's subscriptions are cleared. The overlayView and indicatorView
         * fields keep their values.
         */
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
                overlayHolder.disposables.clear()
            }
        }
    }
}
