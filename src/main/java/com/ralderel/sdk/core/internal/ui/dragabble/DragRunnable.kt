/*
 * Runs one of two jobs, chosen by which constructor built the instance: a drag check that emits a
 * drag-end event, or a chat start-up step on the shared client. Both jobs store their inputs in
 * the same four untyped fields, and run() casts them back according to kind. The start-up job
 * locks the client. The first time, it wires the application observer, lifecycle handler, Rx
 * subscriptions, web view controller and module bridge. Later runs only branch on the existing
 * controller's state.
 */
package com.ralderel.sdk.core.internal.ui.dragabble

import androidx.compose.animation.core.k_2
import androidx.compose.runtime.b1_2
import androidx.compose.ui.node.f1_2
import appobserver.ApplicationObserver
import applifecycle.LifecycleHandler
import ch.mnc.zvv.oneapp.business.livechat.ChatInitError
import ch.mnc.zvv.oneapp.business.livechat.LiveChatErrorHandler
import com.ralderel.sdk.core.internal.utils.AppStateMonitor
import com.ralderel.sdk.core.internal.webview.WebViewConsumer
import com.ralderel.sdk.core.internal.webview.WebViewMapper
import com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingFunction
import com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingPredicate
import ch.mnc.zvv.oneapp.business.livechat.ContinuationCallback as InitCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.jvm.internal.Ref
import sdkcallbacks.CoreClientCallback
import sdkcallbacks.InitResultListener
import app.call.RalderelClient as CallEventBus

/**
 * Each of the two constructors sets kind, and run() uses it to decide how to read the fields, so a
 * field's meaning depends on which constructor was used.
 */
class DragRunnable : Runnable {
    /**
     * 0 means the drag job and 1 means the start-up job. In run(), any value other than 0 takes
     * the start-up branch.
     */
    @JvmField val kind: Int
    /**
     * Holds the dragging flag for kind 0, or the object whose d property is cast to the client for
     * kind 1.
     */
    @JvmField val state: Any
    /**
     * Holds the long-press flag for kind 0, or the init callback for kind 1.
     */
    @JvmField val longPressed: Any
    /**
     * Gates the drag event for kind 0. For kind 1 it is passed on as the wait-for-terms-approval
     * flag.
     */
    @JvmField val enabled: Boolean
    /**
     * Holds the drag event subject for kind 0, or the error handler whose continuation is resumed
     * on failure for kind 1.
     */
    @JvmField val dragEvents: Any

    constructor(enabled: Boolean, isDragging: Ref.BooleanRef, onDragEvent: PublishSubject<DragEvent>, longPressTriggered: Ref.BooleanRef) {
        this.kind = 0
        this.enabled = enabled
        this.state = isDragging
        this.dragEvents = onDragEvent
        this.longPressed = longPressTriggered
    }

    constructor(continuation: b1_2, callback: InitCallback, enabled: Boolean, handler: LiveChatErrorHandler) {
        this.kind = 1
        this.state = continuation
        this.longPressed = callback
        this.enabled = enabled
        this.dragEvents = handler
    }

    override fun run() {
        when (kind) {
            0 -> {
                val state = state as Ref.BooleanRef
                val dragEvents = dragEvents as PublishSubject<DragEvent>
                val longPressed = longPressed as Ref.BooleanRef
                // The event fires only when enabled and no drag is in progress. For example,
                // enabled=true and isDragging=false emits DragEndEvent and sets longPressTriggered
                // to true. If isDragging is true, nothing happens.
                if (enabled && !state.element) {
                    dragEvents.onNext(DragEndEvent.INSTANCE)
                    longPressed.element = true
                }
            }
            else -> {
                val state = state as b1_2
                val callback = longPressed as InitCallback
                val waitForTermsAndConditionsUserApproval: Boolean = enabled
                val handler = dragEvents as LiveChatErrorHandler
                // This cast throws ClassCastException if d is not the client.
                val core = state.d as CallEventBus
                val listener = InitResultListener(state, callback, waitForTermsAndConditionsUserApproval)
                // Holding the client's lock means two concurrent runs cannot both see a null
                // controller and build the setup twice.
                synchronized(core) {
                    val controller = core.webViewController
                    // A null controller means this is the first start-up, so the whole pipeline is
                    // built here.
                    if (controller == null) {
                        val application = core.application
                            ?: throw IllegalStateException("There is no application object inside the Ralderel SDK. Maybe you forgot to use the RalderelVisitorApplication/RalderelAgentApplication or a subclass of it inside your application manifest as name attribute of the application tag?")
                        val applicationObserver = ApplicationObserver(application)
                        core.applicationObserver = applicationObserver
                        core.lifecycleHandler = LifecycleHandler(applicationObserver)
                        val appEvents = core.applicationObserver.events
                        val appEventsStep3 = CobrowsingFunction(18)
                        val appEventsStep2 = CobrowsingFunction(23)
                        val appEventsStep1 = CobrowsingFunction(24)
                        // State updates are subscribed on the io scheduler and delivered on the
                        // Android main thread.
                        val stateUpdates = (core.stateSubject as Observable<Any>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        val stateStep = CobrowsingFunction(25)
                        val monitorEvents = AppStateMonitor.instance.changes() as Observable<Any>
                        val monitorStep4 = CobrowsingFunction(26)
                        val monitorStep3 = CobrowsingFunction(27)
                        val monitorStep2 = CobrowsingFunction(28)
                        val monitorStep1 = CobrowsingFunction(29)
                        val disposables = core.disposables
                        val stateCallback = CoreClientCallback(core, 4)
                        val stateObserver = stateUpdates.hide().filter(stateStep).subscribe(stateCallback)
                        val appEventsCallback = CoreClientCallback(core, 5)
                        val appEventsObserver = (appEvents as Observable<Any>).hide()
                            .filter(appEventsStep3)
                            .filter(appEventsStep2)
                            .map(appEventsStep1)
                            .subscribe(appEventsCallback)
                        val monitorCallback = CobrowsingFunction(core)
                        val monitorObserver = monitorEvents
                            .filter(monitorStep4)
                            .map(monitorStep3)
                            .filter(monitorStep2)
                            .map(monitorStep1)
                            .subscribe(monitorCallback)
                        // Adding the subscriptions to the client's composite lets the client
                        // dispose of them together.
                        disposables.addAll(stateObserver, appEventsObserver, monitorObserver)
                        // Initialization starts before the controller exists. The listener carries
                        // the callback and the approval flag, and the handler receives failures.
                        core.startInitialization(listener, handler)
                        val factory = core.webViewControllerFactory
                        val currentApplication = core.application
                            ?: throw IllegalStateException("There is no application object inside the Ralderel SDK. Maybe you forgot to use the RalderelVisitorApplication/RalderelAgentApplication or a subclass of it inside your application manifest as name attribute of the application tag?")
                        // The new controller receives the client, application, configuration,
                        // environment and module list.
                        core.webViewController = factory.create(core, currentApplication, core.configuration, core.environment, core.modules)
                        // Each of these two stream passes keeps the first module that passes its
                        // predicate, mapped into an Optional. Either Optional may be empty, and
                        // both go into the module bridge.
                        val firstMatch = core.modules.stream()
                            .filter(CobrowsingPredicate(2))
                            .map(WebViewMapper(3))
                            .findFirst()
                        val secondMatch = core.modules.stream()
                            .filter(CobrowsingPredicate(3))
                            .map(WebViewMapper(4))
                            .findFirst()
                        core.moduleBridge = f1_2(core, secondMatch, firstMatch)
                        // The !! throws if the factory returned null.
                        core.webViewController!!.initialize()
                        val uiDisposables = core.disposables
                        val stateSubject = core.stateSubject
                        val stateFilter = CobrowsingFunction(20)
                        // This second subscription to the state subject delivers filtered states
                        // on the main thread. Unlike the first one, it has an error handler.
                        val mainThreadStates = (stateSubject as Observable<Any>).filter(stateFilter).observeOn(AndroidSchedulers.mainThread())
                        val stateChangeCallback = CoreClientCallback(core, 0)
                        val stateErrorHandler = CobrowsingFunction(21)
                        val stateChangeObserver = mainThreadStates.subscribe(stateChangeCallback, stateErrorHandler)
                        val onUiStateChanged = core.webViewController!!.uiStateProvider.onUiStateChanged as Observable<Any>
                        val uiStateFilter = CobrowsingFunction(22)
                        // Each filtered UI state is flat-mapped through a client callback into a
                        // further observable stream.
                        val uiStates = onUiStateChanged.filter(uiStateFilter).flatMap(CoreClientCallback(core, 1))
                        val uiStateCallback = CoreClientCallback(core, 2)
                        val uiStateObserver = uiStates.subscribe(uiStateCallback)
                        val moduleEvents = core.moduleBridge.g as PublishSubject<Any>
                        val moduleCallback = CoreClientCallback(core, 3)
                        val moduleObserver = moduleEvents.hide().subscribe(moduleCallback)
                        uiDisposables.addAll(stateChangeObserver, uiStateObserver, moduleObserver)
                        // The consumer runs only when a first module match was found.
                        firstMatch.ifPresent(WebViewConsumer(core, 3))
                        // Setup finishes only after all subscriptions and the controller are in
                        // place.
                        core.finishSetup()
                    } else {
                        // Codes 0, 1 and 2 each take a branch. Any other code matches no branch,
                        // so neither the listener nor the handler is called.
                        when (k_2.e(controller.state)) {
                            0 -> core.startInitialization(listener, handler)
                            // The controller is already set up, so success is reported right away
                            // with a null result.
                            1 -> listener.onSuccess(null)
                            // The waiting continuation resumes with a ChatInitError(1) failure,
                            // and no initialization is attempted.
                            2 -> handler.continuation.resumeWith(Result.failure<Any?>(ChatInitError(1)))
                        }
                    }
                }
            }
        }
    }
}
