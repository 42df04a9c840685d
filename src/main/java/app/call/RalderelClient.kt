package app.call

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import androidx.appcompat.app.h0_2
import androidx.compose.runtime.b1_2
import androidx.compose.ui.node.f1_2
import androidx.work.w0_2

import api.ClientApi

import callbacks.CompleteAction
import callbacks.FailureForwarder

import ch.mnc.zvv.oneapp.business.livechat.ContinuationCallback
import ch.mnc.zvv.oneapp.business.livechat.ChatInitError as InitializationError
import ch.mnc.zvv.oneapp.business.tickets.TicketActionLambda as ConversationAction
import ch.mnc.zvv.oneapp.business.timetable.TimetableAction

import com.ralderel.sdk.core.internal.utils.RalderelLogger
import com.ralderel.sdk.core.internal.utils.JobJoinContinuation
import com.ralderel.sdk.core.internal.utils.WithTimeoutContinuation
import com.ralderel.sdk.core.internal.webview.WebViewController as a0_2
import com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingCallback as c_2

import app.util3.MobileIndicatorConfigurationStub as IndicatorConfig

import app.dao2.PreferenceStore as SdkConfig

import dispatch.SchedulerHolder


import documents.DocumentSession
import documents.ResultObserver


import holder.CallbackHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.Optional

import kotlinx.coroutines.Dispatchers as l0_2
import kotlinx.coroutines.Job as t1_2
import kotlinx.coroutines.launch

import logging.LogLevel

import module.SdkModule

import app.ralderel.overlay.FloatingUiContainer as FloatingView

import registry.ModuleRegistry

import results.ErrorCallback
import results.FailureCallback
import results.SuccessCallback



import screens.ActivityHolder

import session.SessionEvent

import setup.InitOptions

import state.InitializationState
import state.SdkSubjects

import tasks.ConnectRunnable

import tracking.FingerprintBinding

import visitor.VisitorClient

/**
 * Base client that wires the Ralderel SDK modules, views and state subjects together.
 */
abstract class RalderelClient(
    val moduleRegistry: ModuleRegistry,
) : ClientApi,
    ClientLifecycle {
    @JvmField
    var application: Application? = null
    /** The notification channel ids that the chat page sets. */
    @JvmField
    val notificationChannelIds = notification.model.FingerprintViewBinding()
    var webViewController: a0_2? = null
    var sdkComponents: com.ralderel.sdk.core.internal.utils.SdkComponents? = null
    var fingerprintBinding: FingerprintBinding? = null
    var connectivityChecker: ConnectivityChecker? = null

    /**
     * The activity holder containing active activity
     */
    var activityHolder: ActivityHolder? = null

    var page2: f1_2? = null

    /** The page's hub as the initializer builds it; the same object as [page2]. */
    var moduleBridge: f1_2
        get() = page2!!
        set(value) {
            page2 = value
        }

    /** The chat configuration that configure sets; the web view controller is built with it. */
    var configuration: client.ChatConfiguration? = null

    /** The web view's options. */
    var environment = io.sentry.s4_2(0).also { moduleRegistry.state = it }

    /** The registered modules, as the initializer searches them. */
    val modules: ArrayList<SdkModule> get() = moduleRegistry.modules

    val webViewControllerFactory = WebViewControllerFactory()

    /** The running chat session's web view controller; only while the client is initialized. */
    val session: a0_2 get() = webViewController!!
    lateinit var applicationObserver: appobserver.ApplicationObserver
    var lifecycleHandler: applifecycle.LifecycleHandler? = null

    /** The client's initialization states (InitializationState); phase 2 means running. */
    val stateSubject: BehaviorSubject<Any> get() = shutdownState

    /**
     * The floating UI view
     */
    var floatingUiContainer: FloatingView? = null

    /**
     * Whether the sdk should currently display the floating ui
     */
    @JvmField
    var visible: Boolean = false

    var conversationUi: com.ralderel.sdk.core.internal.conversation.ui.ConversationPresenter? = null

    var configured: Boolean = false
    val listeners = ArrayList<Any>()
    val initSubject = BehaviorSubject.createDefault<Any>(0)
    val loadedSubject = BehaviorSubject.create<Any>()
    val shutdownState = BehaviorSubject.create<Any>()
    val conversationSubject = PublishSubject.create<Any>()
    val overlaySubject = PublishSubject.create<Any>()
    val pendingSubject = BehaviorSubject.create<Any>()
    val callSubject = PublishSubject.create<Any>()
    val readySubject = BehaviorSubject.create<Any>()

    init {
        PublishSubject.create<Any>()
    }

    val stopSubject = PublishSubject.create<Any>()
    val disposables = CompositeDisposable()
    val indicatorConfigSubject =
        BehaviorSubject.createDefault<Any>(
            IndicatorConfig(
            ),
        )
    val loadingState = BehaviorSubject.createDefault<Any>(false)

    /** The page's floating indicator configuration goes through it to the conversation's indicator. */
    @JvmField
    val floatingIndicatorManager = FloatingIndicatorManager(indicatorConfigSubject)
    var available: Boolean? = false
    val visitorState = BehaviorSubject.createDefault<Any>(Optional.empty<Any>())
    val timetableHolder = CallbackHolder()
    val timetableCallback = TimetableAction(this, 12)
    /**
     * At this point application is still null, so this config is built without one; initialize
     * replaces it with one built from the real application.
     */
    @JvmField
    var sdkConfig = SdkConfig(application, 0)

    init {
        RalderelLogger.log(LogLevel.INFO, TAG, "Created RalderelClient with SDK version: 4.9.15")

        val configSubject = SdkSubjects.configSubject as Observable<Any>
        val configFilter = RegistryFilter(moduleRegistry, 0)
        val configConsumer = ClientAction(this, 0)
        // When c_2(13) accepts the error, the source is resubscribed, at most 50 times; after that
        // the error reaches configObserver.
        val configObserver = configSubject.filter(configFilter)
            .doOnNext(configConsumer)
            .retry(50L, c_2(13))
            .subscribe(c_2(14), c_2(15), CompleteAction(3))

        val sessionSubject = SdkSubjects.sessionSubject as Observable<Any>
        val sessionFilter = RegistryFilter(moduleRegistry, 1)
        val sessionConsumer = ClientAction(this, 1)
        // Same retry limit as the config stream, with c_2(8) deciding which errors are retried.
        val sessionObserver = sessionSubject.filter(sessionFilter)
            .filter(c_2(16))
            .doOnNext(sessionConsumer)
            .retry(50L, c_2(8))
            .subscribe(c_2(9), c_2(10), CompleteAction(2))

        val initFilter = c_2(11)
        val initObserver = initSubject.filter(initFilter).subscribe(c_2(12))
        // The observers are held in the bag so that disconnect releases them.
        disposables.addAll(configObserver, sessionObserver, initObserver)
    }

    val analyticsTracker = h0_2(this, 18)

    /**
     * Marks the client as starting (phase 1); the listener is told once it runs (phase 2), and a
     * failed state stream reaches the handler.
     */
    fun startInitialization(listener: sdkcallbacks.InitResultListener, handler: ch.mnc.zvv.oneapp.business.livechat.LiveChatErrorHandler) {
        shutdownState.onNext(InitializationState(1))
        disposables.add(
            shutdownState.filter { (it as? InitializationState)?.phase == 2 }.take(1).subscribe(
                { listener.onSuccess(null) },
                { handler.onError(client.ChatErrorType.INITIALIZATION, it.toString()) },
            ),
        )
    }

    /** Called by the initializer once every subscription is in place: the client runs (phase 2). */
    fun finishSetup() {
        shutdownState.onNext(InitializationState(2))
    }

    fun initConversationUi() {
        // application, webViewController and page2 must all be set first, or this throws.
        val baseContext: Context = application!!.baseContext
        val latestDrawCache = webViewController!!.webView.latestDrawCache
        val mappedVisitorState = visitorState.map(StateMapper(6))
        val conversationAction = ConversationAction(this, 16)
        conversationUi = com.ralderel.sdk.core.internal.conversation.ui.ConversationPresenter(
            baseContext,
            indicatorConfigSubject,
            loadingState,
            latestDrawCache,
            mappedVisitorState,
            conversationAction,
            timetableCallback
        )
        @Suppress("UNCHECKED_CAST")
        val pageEvents = (page2!!.f as BehaviorSubject<Any>).map(ClientAction(this, 3))
        val pageFilter = ClientAction(this, 4)
        val pageConsumer = ClientAction(this, 5)
        val pageObserver = pageEvents.map(pageFilter).subscribe(pageConsumer)
        // Held in the client's bag and released with the others on disconnect.
        disposables.add(pageObserver)
    }

    @Synchronized
    fun waitForReady(callback: ReadyCallback, handler: StateMapper) {
        // With no controller left there is nothing to wait for, so the callback succeeds at once.
        if (webViewController == null) {
            callback.onSuccess(null) // already disconnected
            return
        }
        // Loading is reset to false before the wait starts.
        loadingState.onNext(false)
        val onPageNotReady = ReadyTask(this, callback, handler, 0)
        val onPageReady = ReadyTask(this, callback, handler, 1)
        val resultHolder = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        val dispatchers = l0_2.Default
        // waits up to 5 seconds for the page to become ready
        val job: t1_2 = kotlinx.coroutines.CoroutineScope(SchedulerHolder.background).launch {
            WithTimeoutContinuation(5000L, onPageReady, resultHolder, onPageNotReady)
        }
        kotlinx.coroutines.runBlocking { JobJoinContinuation(job) }
    }

    fun connectWithMode(callback: SuccessCallback?, handler: StateMapper) {
        // State 1 hands the work to ConnectRunnable on the main thread and skips the disconnect.
        // States 0 and 2 disconnect right away. Any other state does nothing, and the callback is
        // never called.
        when (webViewController!!.uiStateSubject.value!!.ordinal) {
            0 -> {}
            1 -> {
                Handler(Looper.getMainLooper()).post(
                    ConnectRunnable(
                        this, callback, handler
                    )
                )
                return
            }

            2 -> {}
            else -> return
        }
        disconnect(callback)
    }

    fun setVisible(x: Boolean) {
        // The overlay subject gets an empty value only when visibility actually changes, not on
        // repeated calls with the same value.
        if (visible != x) {
            overlaySubject.onNext(Optional.empty<Any>())
        }
        visible = x
        // Both branches post to the main thread. connectivityChecker must still be set, so this
        // throws once disconnect has run.
        if (x && com.ralderel.sdk.core.internal.utils.GlobalState.trackedReference.target == null) {
            Handler(
                Looper.getMainLooper()
            ).post(ConnectivityUpdate(connectivityChecker!!, 0))
            return
        }
        Handler(
            Looper.getMainLooper()
        ).post(ConnectivityUpdate(connectivityChecker!!, 1))
    }

    @Synchronized
    fun disconnect(callback: SuccessCallback?) {
        // Nulling the controller and checker lets a second disconnect skip them. The later steps
        // still need floatingUiContainer, conversationUi and page2.
        val controller = webViewController
        if (controller != null) {
            controller.deInit()
            webViewController = null
        }
        val checker = connectivityChecker
        if (checker != null) {
            (checker.disposables as CompositeDisposable).dispose()
            connectivityChecker = null
        }
        // The callback fires before the views and subjects are torn down, so it may still see the
        // old UI state.
        callback?.onSuccess(null)
        // remove ui elements from parent for GC
        val floatingView = floatingUiContainer!!
        // The floating view may never have been attached; it is only removed when it has a parent.
        if (floatingView.parent != null) {
            (floatingView.parent as ViewGroup).removeView(floatingView)
        }
        floatingView.disposables.dispose()
        floatingView.uiRequestSubject.onComplete()
        val ui = conversationUi!!
        val attachedView = ui.avatarComponent
        if (attachedView != null) {
            attachedView.removeIndicator()
        }
        ui.disposables.dispose()
        val page = page2!!
        (page.i as CompositeDisposable).dispose()
        (page.h as CompositeDisposable).dispose()
        // The page's map is cleared while holding the page's monitor, so code that locks on the
        // page sees it either whole or empty.
        synchronized(page) {
            (page.e as HashMap<*, *>).clear()
        }
        (page.f as BehaviorSubject<*>).onComplete()

        // Complete the client's subjects and release the subscriptions
        initSubject.onComplete()
        pendingSubject.onComplete()
        shutdownState.onComplete()
        loadedSubject.onComplete()
        overlaySubject.onComplete()
        callSubject.onComplete()
        disposables.clear()
        // With the client's subjects completed, the shared session subject is reset to NONE so
        // other observers of SdkSubjects stop seeing a session.
        SdkSubjects.sessionSubject.onNext(SessionEvent.NONE)

        // Release the tracked reference
        val tracker = com.ralderel.sdk.core.internal.utils.GlobalState.trackedReference
        if (tracker != null) {
            tracker.target = null
        }

        // Until application is set again, initialize throws IllegalStateException.
        application = null
    }

    /** The registered co-browsing module; it throws when none is registered. */
    val mobileCobrowsingModule: com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingState
        get() = getCobrowsingModule() as com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingState

    /** Opens the chat from the conversation's floating view; the same callback as [timetableCallback]. */
    val overlayCallback get() = timetableCallback

    @Synchronized
    fun getCobrowsingModule(): SdkModule? {
        val registry = moduleRegistry
        // The module list is copied to an array under its own lock and searched outside it, so a
        // module registered meanwhile cannot break the loop.
        val modules = synchronized(registry.modules as ArrayList<*>) {
            val moduleList = registry.modules as ArrayList<*>
            moduleList.toArray(arrayOfNulls<SdkModule>(0))
        }
        for (module in modules) {
            // Returns the first module whose class is assignable to h_2. A null entry in the
            // registry throws here.
            if (com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingState::class.java.isAssignableFrom(module!!.javaClass)) {
                return module
            }
        }
        // No matching module registered.
        return null
    }

    /** Sets the chat configuration that [initialize] needs; the web view controller is built with it. */
    @Synchronized
    fun configure(configuration: client.ChatConfiguration) {
        this.configuration = configuration
        configured = true
    }

    /**
     * Initializes the Ralderel SDK.
     *
     * @param activity The current activity, if any.
     * @param options The options handed to the initialization.
     * @param callback Resumed with a failure if configure was not called before.
     */
    @Synchronized
    open fun initialize(activity: Activity?, options: InitOptions?, callback: ContinuationCallback) {
        // Checked before anything else runs and passed on to the initializer.
        val hasRegistry = Objects.nonNull(moduleRegistry)
        val app = application
            ?: throw IllegalStateException("There is no application object inside the Ralderel SDK. Maybe you forgot to use the RalderelVisitorApplication/RalderelAgentApplication or a subclass of it inside your application manifest as name attribute of the application tag?")
        sdkConfig = SdkConfig(app, 0)
        // A missing configure call is reported through the continuation as InitializationError(1),
        // not thrown.
        if (!configured) {
            RalderelLogger.logError(TAG, "Cannot initialize api as configure was not yet called!")
            callback.continuation.resumeWith(Result.failure(InitializationError(1)))
            return
        }
        if (activity != null) {
            com.ralderel.sdk.core.internal.utils.GlobalState.applicationStateProvider.updateActivity(activity)
        }
        // Only VisitorClient subclasses can initialize; any other subclass gets a
        // ClassCastException here.
        val visitorClient = this as VisitorClient
        val initializer = b1_2(visitorClient, callback, options, hasRegistry)
        // activityHolder must be set before initialize is called.
        initializer.j(activityHolder!!)
    }

    /**
     * @return true if the client is completed or not fully initialized
     */
    fun isShutDown(): Boolean {
        val state = shutdownState
        // A completed shutdownState means the client was torn down, whatever value it last held.
        if (state.hasComplete()) {
            return true
        }
        // Only phase 2 counts as running. A subject with no value yet, or any other phase, reports
        // shut down.
        return state.value == null || (state.value as InitializationState).phase != 2
    }

    /**
     * Open a document with the given ID.
     */
    @Synchronized
    fun openDocument(documentId: String, callback: SuccessCallback, failureCallback: FailureCallback) {
        // A client that is not running is reported through the failure callback;
        // openConversationOverview throws instead.
        if (isShutDown()) {
            failureCallback.onNotInitialized()
            return
        }
        val page = page2!!
        // The same document id as the one already open succeeds at once, without loading it again.
        if (page.f() != null &&
            Objects.equals(documentId, page.f().conversationId)
        ) {
            // early exit if document is already open
            callback.onSuccess(null)
            return
        }

        val document: DocumentSession = page2!!.g(documentId)
        val onSuccess =
            ResultCallback(
                this,
                callback,
                0
            )
        val onError = FailureForwarder(21, documentId, failureCallback)
        document.result.subscribe(ResultObserver(onSuccess, onError))
    }

    /**
     * Open a overview of all conversations.
     */
    @Synchronized
    fun openConversationOverview(callback: SuccessCallback, errorCallback: ErrorCallback) {
        // Unlike openDocument, a client that is not running throws here instead of calling a
        // callback.
        if (isShutDown()) {
            throw IllegalStateException("API is not initialized. ")
        }
        val conversationModule = moduleRegistry.conversationModule as com.ralderel.sdk.core.internal.module.conversation.ConversationModule
        val onSuccess =
            ResultCallback(
                this,
                callback,
                1
            )
        val onError =
            com.patloew.colocation.CallbackAdapter(
                errorCallback,
                8
            )
        val successListener = com.ralderel.sdk.core.internal.module.conversation.ConversationSuccessCallback(onSuccess, 1)
        val errorListener = com.ralderel.sdk.core.internal.module.conversation.ConversationErrorCallback(onError, 0)
        conversationModule.host.messenger.callWithResponse("RalderelConversationModule", "openConversationOverview", null, successListener, errorListener)
    }

    /**
     * Start a new chat.
     *
     * @param options initial chat settings
     * @param callback callbacks
     */
    fun startChat(options: ChatOptions?, callback: ContinuationCallback?) {
        // Chat events reach chatConsumer on the main scheduler.
        val chatEvents = (SdkSubjects.eventSubject as Observable<Any>).observeOn(AndroidSchedulers.mainThread())
        val chatConsumer =
            w0_2(
                10,
                this,
                callback
            )
        val chatObserver = chatEvents.subscribe(chatConsumer)

        val stateFilter = StateMapper(0)
        val state = shutdownState
        // The state consumer gets the chat observer and the options, so it can act on the chat
        // subscription once the first wanted state arrives.
        val stateConsumer = w0_2(11, chatObserver, options)
        val stateObserver = state.filter(stateFilter).take(1).subscribe(stateConsumer)
        val bag = disposables
        // The state subscription and the chat observer both go into the bag, so disconnect ends
        // them with the rest.
        bag.add(stateObserver)
        bag.add(chatObserver)
    }

    companion object {
        @JvmField
        val TAG: String = ClientApi::class.java.simpleName
    }
}
