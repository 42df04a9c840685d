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
import exceptions.FatalErrors
import functions.RxFunctions
import initcallback.InitCallback
import io.reactivex.rxjava3.internal.observers.f_2
import io.reactivex.rxjava3.internal.operators.observable.j_2
import io.reactivex.rxjava3.internal.operators.observable.n_2
import io.reactivex.rxjava3.internal.operators.observable.p_2
import io.reactivex.rxjava3.internal.operators.observable.v_2
import io.reactivex.rxjava3.subjects.d_2
import kotlin.jvm.internal.Ref
import mainthread.MainThreadScheduler
import plugins.ErrorPlugins
import schedulers.SchedulerPool
import sdkcallbacks.CoreClientCallback
import sdkcallbacks.InitResultListener
import sdkcore.CallEventBus

/**
 * One Runnable with two behaviours chosen by kind; the four fields hold different types depending
 * on which constructor ran, and run() casts them back.
 */
class DragRunnable : Runnable {
    @JvmField val kind: Int
    @JvmField val state: Any
    @JvmField val longPressed: Any
    @JvmField val enabled: Boolean
    @JvmField val dragEvents: Any

    constructor(enabled: Boolean, isDragging: Ref.BooleanRef, onDragEvent: d_2<DragEvent>, longPressTriggered: Ref.BooleanRef) {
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
                val dragEvents = dragEvents as d_2<DragEvent>
                val longPressed = longPressed as Ref.BooleanRef
                // Only an enabled, not-yet-dragging gesture ends here: it emits DragEndEvent and
                // sets longPressTriggered; isDragging is read but never changed.
                if (enabled && !state.element) {
                    dragEvents.c(DragEndEvent)
                    longPressed.element = true
                }
            }
            else -> {
                val state = state as b1_2
                val callback = longPressed as InitCallback
                val waitForTermsAndConditionsUserApproval: Boolean = enabled
                val handler = dragEvents as LiveChatErrorHandler
                val core = state.d as CallEventBus
                val listener = InitResultListener(state, callback, waitForTermsAndConditionsUserApproval)
                // The lock on core makes the null check and the webViewController assignment below
                // atomic, so only one caller builds the pipeline and later callers take the else
                // branch.
                synchronized(core) {
                    val controller = core.webViewController
                    if (controller == null) {
                        // Fails before any subscription or state change when no application object
                        // is set.
                        val application = core.application
                            ?: throw IllegalStateException("There is no application object inside the Ralderel SDK. Maybe you forgot to use the RalderelVisitorApplication/RalderelAgentApplication or a subclass of it inside your application manifest as name attribute of the application tag?")
                        val applicationObserver = ApplicationObserver(application)
                        core.applicationObserver = applicationObserver
                        core.lifecycleHandler = LifecycleHandler(applicationObserver)
                        val appEvents = core.applicationObserver.events
                        val appEventsStep3 = CobrowsingFunction(18)
                        val appEventsStep2 = CobrowsingFunction(23)
                        val appEventsStep1 = CobrowsingFunction(24)
                        // State updates are subscribed on the background pool but delivered on the
                        // main thread.
                        val stateUpdates = core.stateSubject.subscribeOn(SchedulerPool.background).observeOn(MainThreadScheduler.get())
                        val stateStep = CobrowsingFunction(25)
                        val monitorEvents = AppStateMonitor.instance.changes()
                        val monitorStep4 = CobrowsingFunction(26)
                        val monitorStep3 = CobrowsingFunction(27)
                        val monitorStep2 = CobrowsingFunction(28)
                        val monitorStep1 = CobrowsingFunction(29)
                        val disposables = core.disposables
                        val stateCallback = CoreClientCallback(core, 4)
                        val errorHandler = RxFunctions.onErrorMissing
                        val emptyAction = RxFunctions.emptyAction
                        val stateObserver = f_2(stateCallback, errorHandler, emptyAction)
                        // A subscription failure surfaces as a NullPointerException carrying the
                        // original cause.
                        guardSubscription {
                            val mapped = p_2(stateObserver, stateStep, 0)
                            stateUpdates.subscribe(j_2(mapped))
                        }
                        val appEventsCallback = CoreClientCallback(core, 5)
                        val appEventsObserver = f_2(appEventsCallback, errorHandler, emptyAction)
                        guardSubscription {
                            val step1 = p_2(appEventsObserver, appEventsStep1, 1)
                            val step2 = p_2(step1, appEventsStep2, 0)
                            val step3 = p_2(step2, appEventsStep3, 0)
                            appEvents.subscribe(j_2(step3))
                        }
                        val monitorCallback = CobrowsingFunction(core)
                        val monitorObserver = f_2(monitorCallback, errorHandler, emptyAction)
                        guardSubscription {
                            val step1 = p_2(monitorObserver, monitorStep1, 1)
                            val step2 = p_2(step1, monitorStep2, 0)
                            val step3 = p_2(step2, monitorStep3, 1)
                            monitorEvents.subscribe(p_2(step3, monitorStep4, 0))
                        }
                        // Registered with core.disposables so these observers are disposed
                        // together with the rest of core.
                        disposables.addAll(stateObserver, appEventsObserver, monitorObserver)
                        // Initialization starts before the web view controller exists; the
                        // listener and handler receive its result.
                        core.startInitialization(listener, handler)
                        val factory = core.webViewControllerFactory
                        // The application is read and checked again here rather than reusing the
                        // earlier value.
                        val currentApplication = core.application
                            ?: throw IllegalStateException("There is no application object inside the Ralderel SDK. Maybe you forgot to use the RalderelVisitorApplication/RalderelAgentApplication or a subclass of it inside your application manifest as name attribute of the application tag?")
                        // Once this is assigned, any later run under the lock skips this setup.
                        core.webViewController = factory.create(core, currentApplication, core.configuration, core.environment, core.modules)
                        val firstMatch = core.modules.stream()
                            .filter(CobrowsingPredicate(2))
                            .map(WebViewMapper(3))
                            .findFirst()
                        val secondMatch = core.modules.stream()
                            .filter(CobrowsingPredicate(3))
                            .map(WebViewMapper(4))
                            .findFirst()
                        // Either Optional may be empty; the bridge receives both as they are.
                        core.moduleBridge = f1_2(core, secondMatch, firstMatch)
                        core.webViewController.initialize()
                        val uiDisposables = core.disposables
                        val stateSubject = core.stateSubject
                        val stateFilter = CobrowsingFunction(20)
                        val mainThreadStates = n_2(stateSubject, stateFilter, 1).observeOn(MainThreadScheduler.get())
                        val stateChangeCallback = CoreClientCallback(core, 0)
                        val stateErrorHandler = CobrowsingFunction(21)
                        val stateChangeObserver = f_2(stateChangeCallback, stateErrorHandler, emptyAction)
                        mainThreadStates.subscribe(stateChangeObserver)
                        // uiStateProvider is read only after initialize() has run on the new
                        // controller.
                        val onUiStateChanged = core.webViewController.uiStateProvider.onUiStateChanged
                        val uiStateFilter = CobrowsingFunction(22)
                        val uiStates = n_2(onUiStateChanged, uiStateFilter, 1).flatMap(CoreClientCallback(core, 1))
                        val uiStateCallback = CoreClientCallback(core, 2)
                        val uiStateObserver = f_2(uiStateCallback, errorHandler, emptyAction)
                        uiStates.subscribe(uiStateObserver)
                        val moduleEvents = core.moduleBridge.g as d_2<Any>
                        val moduleCallback = CoreClientCallback(core, 3)
                        val moduleObserver = f_2(moduleCallback, errorHandler, emptyAction)
                        guardSubscription {
                            moduleEvents.subscribe(v_2(moduleObserver))
                        }
                        uiDisposables.addAll(stateChangeObserver, uiStateObserver, moduleObserver)
                        // Runs only when the first module search found a match.
                        firstMatch.ifPresent(WebViewConsumer(core, 3))
                        // Called last, after every subscription is in place.
                        core.finishSetup()
                    } else {
                        // An existing controller is handled by its mapped state: 0 starts
                        // initialization again, 1 reports success at once with null, 2 fails the
                        // continuation; any other value does nothing.
                        when (k_2.e(controller.state)) {
                            0 -> core.startInitialization(listener, handler)
                            1 -> listener.onSuccess(null)
                            // This path resumes the handler's continuation directly and never
                            // calls the listener.
                            2 -> handler.continuation.resumeWith(Result.failure(ChatInitError(1)))
                        }
                    }
                }
            }
        }
    }

    // Null-pointer errors pass through unchanged; any other error is reported and rethrown wrapped in a NullPointerException.
    private inline fun guardSubscription(block: () -> Unit) {
        try {
            block()
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            // Fatal errors are rethrown as they are, before any reporting.
            FatalErrors.throwIfFatal(e)
            ErrorPlugins.onError(e)
            val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            // The cause is kept so the original error stays visible in the stack trace.
            wrapped.initCause(e)
            throw wrapped
        }
    }
}
