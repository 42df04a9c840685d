/*
 * Drives the SDK's chat web view: it builds the ModalWebView, derives the base and visitor URLs
 * and the download, export and allowed-URL patterns from the configuration, and keeps the state
 * that modules and callbacks share with it. The constructor subscribes to SDK events, UI
 * visibility, UI requests, service-worker states and visitor values, and collects every
 * subscription in disposables. initialize then configures the web view, registers the active
 * modules, attaches the view hidden to the current activity and loads the visitor page. While it
 * runs, handleBackPress turns the URL fragment into a navigation step, and setHidden and
 * setDocumentHidden tell the page whether it is shown. deInit reverses this: it disposes the
 * subscriptions, resets the modules, clears custom cookies and callback registrations, and posts a
 * last task to the web view.
 */
package com.ralderel.sdk.core.internal.webview

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import client.ChatConfiguration.WebViewAnimation as c0_2
import androidx.compose.ui.platform.ComposeView
import androidx.work.w0_2
import backpress.BackPressRegistry
import app.webbridge.BridgeHandler
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsResultCallback
import ch.mnc.zvv.oneapp.business.home.views.timetable.DispatchingAction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralderel.sdk.core.internal.camera.CameraStyle
import com.ralderel.sdk.core.internal.module.conversation.ConversationErrorHandler
import com.ralderel.sdk.core.internal.module.conversation.ConversationJsonHandler
import com.ralderel.sdk.core.internal.ui.utils.MultiTypeHolder
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsActionHandler2
import com.ralderel.sdk.core.internal.utils.ActivityStateHolder
import com.ralderel.sdk.core.internal.utils.GlobalState
import com.ralderel.sdk.core.internal.utils.RalderelLogger
import com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingCallback
import client.ChatConfiguration as UnbluConfig
import io.reactivex.rxjava3.disposables.CompositeDisposable
import errors.ErrorEvent
import app.error.ApiErrorCode
import events.EventBus
import events.ModeEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.sentry.s4_2
import logging.LogLevel
import app.compose.ModalHolder
import modules.UnbluModules
import navigation.AppUtils
import state.ControllerState
import state.ServiceWorkerState
import uimodule.UiModule
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * @param ralderelApiType 1 selects the "/ralderel" API path, any other value the "/app" path.
 */
class WebViewController(
    ralderelApiType: Int,
    val ralderelModules: UnbluModules,
    val application: Application,
    val sentryHub: s4_2,
    @JvmField val config: UnbluConfig,
    val activityStateHolder: ActivityStateHolder,
) {

    /**
     * The activity whose window holds the web view while it is hidden; while this is null,
     * attachWebView only takes the view out of its parent.
     */
    @JvmField
    var activity: Activity? = null
    @JvmField
    var paused = false
    @JvmField
    var ready = false
    /**
     * Holds the subscriptions made in init and observeCobrowsingState. After deInit disposes it,
     * anything added later is disposed at once.
     */
    val disposables = CompositeDisposable()
    /**
     * Starts at 1; setMode changes it and emits a ModeEvent only when the value differs.
     */
    @JvmField
    var mode = 1
    var serviceWorkerExceptionShown = false
    /**
     * Lets the first NAVIGATE_BACK in handleBackPress step back two history entries.
     * handleBackPress then clears it, and nothing in this class sets it back to true.
     */
    var doubleBackAllowed = true
    @JvmField
    var linkBlockedTitle: String = "Link blocked"
    @JvmField
    var linkBlockedMessage: String = "Access to the link you clicked has been blocked"
    @JvmField
    var okButtonText: String = "OK"
    // Set once the page's service worker has been started.
    var workerStarted = false
    // True once the web view has first been added to the SDK's container.
    val loaded = MutableStateFlow(false)
    /**
     * Starts true; setHidden changes it and refreshWebView reads it to decide whether to
     * re-attach.
     */
    private var webViewHidden = true
    val visitorSubject = BehaviorSubject.create<String>()
    @JvmField
    val pendingUrl: String? = null
    /**
     * Created with Inactive, which lets the state getter read the value with a non-null assertion.
     */
    val uiStateSubject = BehaviorSubject.createDefault(ControllerState.Inactive)
    /**
     * Fed by the JavaScript interface methods, so ControllerCallback 8 runs on the thread that the
     * page's calls arrive on, because this subject is subscribed without a scheduler.
     */
    val serviceWorkerStateSubject = PublishSubject.create<ServiceWorkerState>()
    @JvmField
    var cameraStyle = CameraStyle()
    /**
     * The base URI is the configured base URL followed by "/ralderel" when ralderelApiType is 1 and by
     * "/app" otherwise; no trailing slash is added.
     */
    val baseUri: Uri = Uri.parse("${config.baseUrl}${if (ralderelApiType == 1) "/ralderel" else "/app"}")
    /**
     * Uri.Builder encodes the API key as the "x-ralderel-apikey" query value on the "visitor-mobile"
     * path below the base URI.
     */
    val visitorUrl: String = baseUri.buildUpon()
        .appendPath("visitor-mobile")
        .appendQueryParameter("x-ralderel-apikey", config.apiKey)
        .build()
        .toString()
    /**
     * Matches URLs that start with the base URI, may have one /node/ segment of word characters
     * and dashes, then /fileDownload/ and at least one non-whitespace character; both
     * <base>/node/n-1/fileDownload/a.pdf and <base>/fileDownload/a.pdf match.
     */
    @JvmField
    val fileDownloadPattern: Pattern = Pattern.compile(
        "^" + Pattern.quote(baseUri.toString()) + "(" + Pattern.quote("/node/") + "[\\w-]+)?" +
            Pattern.quote("/fileDownload/") + "[^\\s]+"
    )
    /**
     * Same shape as fileDownloadPattern, with /conversations/export/ in place of /fileDownload/.
     */
    @JvmField
    val exportPattern: Pattern = Pattern.compile(
        "^" + Pattern.quote(baseUri.toString()) + "(" + Pattern.quote("/node/") + "[\\w-]+)?" +
            Pattern.quote("/conversations/export/") + "[^\\s]+"
    )

    // The configured patterns plus everything below the base URL
    @JvmField
    val allowedUrlPatterns: Array<Pattern> = config.allowedUrlPatterns.toMutableList()
        .apply { add(Pattern.compile("^" + Pattern.quote(baseUri.toString()) + ".*")) }
        .toTypedArray()
    val animation: c0_2 = config.webViewAnimation
    val multiTypeHolder = MultiTypeHolder(this, 20)

    /** Posts the SDK's messages into the page. */
    val messenger: MultiTypeHolder get() = multiTypeHolder

    /** The callbacks of calls into the page that wait for its answer, by request id. */
    val pendingCalls = HashMap<String, Pair<ArticleItem?, PassSaveContinuation?>>()

    /** Hands the page's answer to the success callback that was registered under [requestId]. */
    @Throws(app.errors.BridgeException::class)
    fun handleCallResponse(requestId: String?, args: org.json.JSONArray?) {
        // The entry is removed under the map's lock, so each request id is answered at most once.
        // A repeated, unknown or null id finds nothing and throws BridgeCallException.
        val callbacks = synchronized(pendingCalls) { pendingCalls.remove(requestId) }
            ?: throw app.errors.BridgeCallException("No pending call for response id: $requestId")
        // Only the first callback of the pair is used here; when it is null the answer is dropped.
        callbacks.first?.handle(args)
    }

    val ticketsActionHandler = TicketsActionHandler2(this, 19)
    /**
     * Built with a ModalHolder that has no compose view. handleBackPress later reads that same
     * holder back through ralderelModalViewHandler to remove its compose view.
     */
    @JvmField
    var webView = ModalWebView(
        application,
        ModalHolder(0, false).apply { composeView = null },
        DispatchingAction(23, this, ralderelModules)
    )
    /**
     * The same dispatcher whose events init subscribes to. deInit disposes that subscription
     * before posting DeInitEvent, so this controller does not receive its own DeInitEvent.
     */
    val dispatcher = GlobalState.dispatcher
    val registry = HashMap<String, Any>()
    @JvmField
    val activeModules = HashMap<String, BridgeHandler>()

    /**
     * Every subscription starts here in the constructor, before initialize runs, and lasts until
     * deInit.
     */
    init {
        // The stored values (such as the custom cookies) live in the app's encrypted preferences.
        config.preferences = StoredPreferences(app.dao2.PreferenceStore(application))
        // SDK events, skipping the first one, are subscribed on the io scheduler and delivered on
        // the main thread: present activities pass the filters and reach ControllerCallback 5.
        val eventsObserver = (GlobalState.dispatcher.events() as Observable<Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .hide()
            .skip(1L)
            .filter(CobrowsingCallback(26))
            .map(CobrowsingCallback(27))
            .filter(w0_2(8, this, ralderelModules))
            .filter(ControllerCallback(this, 4))
            .subscribe(ControllerCallback(this, 5))

        // UI visibility changes are likewise moved onto the main thread before they reach
        // ControllerCallback 6.
        val uiVisibleObserver = (ralderelModules.visibility.uiVisibleChanges as Observable<Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .hide()
            .subscribe(ControllerCallback(this, 6))

        // UI requests get no scheduler, so ControllerCallback 7 runs on whichever thread emits
        // them.
        val uiRequestObserver = (ralderelModules.visibility.uiRequests as Observable<Any>)
            .subscribe(ControllerCallback(this, 7))
        disposables.addAll(eventsObserver, uiVisibleObserver, uiRequestObserver)

        val serviceWorkerObserver = serviceWorkerStateSubject.subscribe(ControllerCallback(this, 8))
        disposables.add(serviceWorkerObserver)

        // The subject starts empty, so nothing is replayed on subscription and skip(1) drops the
        // first visitor value set later.
        val visitorObserver = visitorSubject.skip(1L).subscribe(ControllerCallback(this, 9))
        disposables.add(visitorObserver)
    }

    // Unknown values are reported as Failed
    @JavascriptInterface
    fun updateServiceWorkerState(state: String) {
        // JavaScript interface methods are called on a WebView background thread, not the main
        // thread. For example, a page string equal to Active.value emits Active.
        serviceWorkerStateSubject.onNext(
            when (state) {
                ServiceWorkerState.Pooling.value -> ServiceWorkerState.Pooling
                ServiceWorkerState.Active.value -> ServiceWorkerState.Active
                ServiceWorkerState.Failed.value -> ServiceWorkerState.Failed
                ServiceWorkerState.TokenCommitted.value -> ServiceWorkerState.TokenCommitted
                else -> ServiceWorkerState.Failed
            }
        )
    }

    @JavascriptInterface
    fun updateServiceWorkerState(data: String, mode: String) {
        // The mode argument is not used; this form logs and then maps the state the same way as
        // the one-argument form.
        RalderelLogger.log(LogLevel.INFO, LogTags.SERVICE_WORKER_TAG, "Received ServiceWorker state")
        updateServiceWorkerState(data)
    }

    @Synchronized
    fun deInit() {
        // Disposing first stops every subscription before modules and callbacks are torn down
        // below.
        disposables.dispose()
        dispatcher.post(DeInitEvent())
        if (activeModules.isNotEmpty()) {
            // Modules are reset from a copy of the values, so a reset that changes activeModules
            // does not disturb the loop.
            val modulesSnapshot = ArrayList<BridgeHandler>(activeModules.values)

            for (module: BridgeHandler in modulesSnapshot) {
                module.getName()
                RalderelLogger.debug(
                    LogTags.TAG,
                    "Removing module in webview#onDeInit. This should only happen if API is in error state!"
                )
                module.reset()
            }
        }
        val cookieManager = CookieManager.getInstance()
        val customCookies = loadCustomCookies()
        // Gives the base URL an empty set when it has no entry, so the cleaner also runs for it
        // when no custom cookies were stored.
        customCookies.putIfAbsent(config.baseUrl, emptySet<String>())
        customCookies.forEach(CustomCookieCleaner(this, cookieManager))
        val stateHolder = activityStateHolder
        // The non-null assertion throws when there is no callback registry, and the lifecycle
        // tracker is then not stopped.
        val callbackRegistry = stateHolder.callbackRegistry!!
        // Unregistering, clearing the callback and clearing the list happen under the registry's
        // lock, so other code holding that lock never sees it half cleared.
        synchronized(callbackRegistry) {
            GlobalState.dispatcher.unregister(callbackRegistry)
            callbackRegistry.setCallback(null)
            callbackRegistry.callbacks.clear()
        }
        stateHolder.lifecycleTracker.stop()
        // With this flag false, later calls to attachWebView no longer set document.hidden.
        sentryHub.a = false
        // Posted to the web view's thread, so this last step runs after deInit returns.
        webView.post(ControllerTask(this, 3))
    }

    @Synchronized
    fun attachWebView() {
        // A view that still has a parent cannot be added again, so it is removed first.
        removeFromParent()
        val currentActivity = activity
        if (currentActivity != null) {
            // The tag is set before adding, so ModalWebView.onAttachedToWindow publishes
            // HiddenUIState.
            webView.setTag(HiddenUIState)
            // At 1x1 pixel the page stays loaded in the activity's window while taking up almost
            // no space.
            currentActivity.window.addContentView(webView, ViewGroup.LayoutParams(1, 1))
            if (sentryHub.a) {
                setDocumentHidden(true)
            }
        }
    }

    /**
     * Returns true when the web view did not use the back press. Returns false when it minimised
     * the call UI, moved to another page or closed the modal.
     */
    fun handleBackPress(): Boolean {
        val isModalShown = webView.getUiState() == ModalUIState
        if (!ralderelModules.visibility.getIsUiVisibleValue() && !isModalShown) {
            return true
        }

        // An active call UI takes precedence: it is asked to minimise, and the press is used up
        // without any navigation.
        if ((ralderelModules.ui.module as UiModule).isCallUiActive.value as Boolean) {
            val uiModule: BridgeHandler = ralderelModules.ui.module as UiModule
            uiModule.send(
                "minimizeCallUi",
                null,
                ConversationJsonHandler(5),
                ConversationErrorHandler(3)
            )
            return false
        }

        val uri = Uri.parse(webView.url)
        val currentFragment = uri.fragment

        if (isModalShown) {
            // In the modal only a single conversation is mapped to its own route
            val (action, url) = if (currentFragment != null &&
                !AppUtils.webViewHomeActionPattern.matcher(currentFragment).matches()
            ) {
                // Group 1 of the match, say abc, becomes the fragment /conversations/abc.
                val matcher = AppUtils.webViewSingleConversationActionPattern.matcher(currentFragment)
                if (matcher.matches()) {
                    NavigationAction.NAVIGATE_TO to uri.buildUpon()
                        .encodedFragment("/conversations/${matcher.group(1)}").build()
                } else {
                    NavigationAction.NAVIGATE_STACK_EMPTY to null
                }
            } else {
                NavigationAction.NAVIGATE_STACK_EMPTY to null
            }

            if (action == NavigationAction.NAVIGATE_TO) {
                webView.loadUrl(url.toString())
                return false
            }

            // Any other fragment closes the modal: the web view goes back, hidden and at 1x1, into
            // the activity, the compose view leaves the window manager and the back callback is
            // removed.
            attachWebView()
            val modalHolder = webView.ralderelModalViewHandler as ModalHolder
            // A null composeView skips removal; the holder created with the web view starts with
            // none.
            if (modalHolder.composeView != null) {
                (webView.context.getSystemService("window") as WindowManager)
                    .removeView(modalHolder.composeView as ComposeView)
            }
            BackPressRegistry.callback?.remove()
            return false
        }

        // Outside the modal, no fragment or a home fragment means an empty stack. A conversation
        // or overview fragment goes to /conversations, a single-conversation fragment goes to that
        // conversation, and anything else goes back.
        val (action, url) = if (currentFragment != null &&
            !AppUtils.webViewHomeActionPattern.matcher(currentFragment).matches()
        ) {
            if (!AppUtils.webViewConversationActionPattern.matcher(currentFragment).matches() &&
                !AppUtils.webViewConversationOverviewActionPattern.matcher(currentFragment).matches()
            ) {
                val matcher = AppUtils.webViewSingleConversationActionPattern.matcher(currentFragment)
                if (matcher.matches()) {
                    NavigationAction.NAVIGATE_TO to uri.buildUpon()
                        .encodedFragment("/conversations/${matcher.group(1)}").build()
                } else {
                    NavigationAction.NAVIGATE_BACK to null
                }
            } else {
                NavigationAction.NAVIGATE_TO to uri.buildUpon().encodedFragment("/conversations").build()
            }
        } else {
            NavigationAction.NAVIGATE_STACK_EMPTY to null
        }

        // Computed before the switch because goBack changes canGoBack. A back step that cannot go
        // back and an empty stack both make the method return true.
        val isWebViewPageTransition = action == NavigationAction.NAVIGATE_TO ||
            (action == NavigationAction.NAVIGATE_BACK && webView.canGoBack())

        synchronized(this@WebViewController) {
            when (action) {
                NavigationAction.NAVIGATE_STACK_EMPTY -> Unit

                NavigationAction.NAVIGATE_TO -> webView.loadUrl(url.toString())

                NavigationAction.NAVIGATE_BACK -> {
                    if (webView.canGoBack()) {
                        webView.goBack()
                        // Only the first back press goes two entries; every later one goes one.
                        if (doubleBackAllowed) {
                            doubleBackAllowed = false
                            webView.goBack()
                        }
                    }
                }

                else -> throw IllegalStateException(
                    "Unknown " + NavigationAction::class.java.simpleName + " received! " + action
                )
            }
        }
        return !isWebViewPageTransition
    }

    /**
     * A missing or empty preference gives a new empty map. Stored JSON such as {"url":["a=1"]}
     * becomes a map from URL to cookie strings, and a stored JSON null also gives an empty map.
     */
    fun loadCustomCookies(): MutableMap<String, Set<String?>> {
        val type = object : TypeToken<Map<String, Set<String?>>>() {}.type
        val _customCookies = config.preferences.getString("customCookies")
        return if (_customCookies.isNullOrEmpty()) {
            hashMapOf()
        } else {
            Gson().fromJson<MutableMap<String, Set<String?>>>(_customCookies, type) ?: hashMapOf()
        }
    }

    /**
     * Each call adds another subscription. switchMap drops the inner stream of an older state when
     * a new one arrives, and the debounce passes a value only after a second with no newer one:
     * states at 0 ms and 400 ms yield only the second, at 1400 ms.
     */
    fun observeCobrowsingState() {
        // Errors are logged by ErrorLogger; each state change is debounced by a second.
        val observer = (ralderelModules.cobrowsing.state as Observable<Any>)
            .filter(CobrowsingCallback(26))
            .switchMap { ControllerCallback(this, 1).apply(it) as Observable<Any> }
            .debounce(1L, TimeUnit.SECONDS, Schedulers.computation())
            .flatMapMaybe { ControllerCallback(this, 2).apply(it) as Maybe<Any> }
            .subscribe(ControllerCallback(this, 3), com.ralderel.sdk.core.internal.utils.ErrorLogger)
        disposables.addAll(observer)
    }

    /** Called when the web view leaves the modal that showed it: it goes back, hidden, to the current activity. */
    fun b() {
        attachWebView()
    }

    /** Starts the chat page: the web view goes, hidden, into the current activity and loads the visitor page. */
    fun initialize() {
        // The page's loads go through the SDK's client, and it reaches each module through its interface.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = RalderelWebViewClient(this)
        webView.webChromeClient = WebViewChromeClient(this)
        // Modules register before loadUrl below, so whatever they add to the web view is in place
        // for the first page.
        ArrayList<BridgeHandler>(activeModules.values).forEach { it.register(webView) }
        // Later resumed activities reach ControllerCallback 5; the one resumed now was skipped there.
        activity = GlobalState.applicationStateProvider.getCurrentActivity()
        attachWebView()
        // Loading comes after attaching, so the page starts inside the activity's window.
        webView.loadUrl(visitorUrl)
    }

    /** The web view, whose UI states (hidden, embedded, modal) the client follows. */
    val uiStateProvider: ModalWebView get() = webView

    /** Whether the controller is inactive, active or working. */
    val state: ControllerState get() = uiStateSubject.value!!

    /**
     * Called before each re-add, in attachWebView and prepareWebView; a view with no parent is
     * left alone.
     */
    fun removeFromParent() {
        if (webView.parent != null) {
            (webView.parent as ViewGroup).removeView(webView)
        }
    }

    /** Marks the web view hidden or shown and tells the page through document.hidden. */
    fun setHidden(hidden: Boolean) {
        webViewHidden = hidden
        setDocumentHidden(hidden)
    }

    fun isWebViewHidden(): Boolean = webViewHidden

    /** Takes the web view out of its parent before it is added to the SDK's container. */
    fun prepareWebView() {
        removeFromParent()
    }

    /** While hidden, the web view stays in the current activity's window. */
    fun refreshWebView() {
        if (webViewHidden) {
            attachWebView()
        }
    }

    /**
     * setDocumentHidden(false), for example, posts the script "document.hidden = false;", with
     * TicketsResultCallback bound to this controller and the value.
     */
    fun setDocumentHidden(value: Boolean) {
        RalderelLogger.debug(
            WebViewController::class.java.simpleName,
            "will set webViewJsDocumentHidden value: "
        )
        val callback = TicketsResultCallback(this, value, 4)
        val script = "document.hidden = ${value};"
        // Posting lets callers on other threads, such as the JavaScript bridge thread, use this
        // method, since WebView calls must run on the view's own thread.
        webView.post(androidx.fragment.app.b_2(webView, script, callback, 8))
    }

    fun setMode(newMode: Int) {
        if (newMode == mode) {
            return
        }
        // mode is updated before the event is emitted, so a subscriber that reads mode sees the
        // new value.
        mode = newMode
        val event = ModeEvent()
        event.mode = newMode
        ralderelModules.modeChanges.onNext(
            event
        )
    }

    companion object {
        /**
         * Publishes the error code's enum name with the optional data; a constant named X reaches
         * EventBus.errors as "X".
         */
        @JvmStatic
        fun publishEvent(errorCode: ApiErrorCode, data: String?) {
            EventBus.errors.onNext(ErrorEvent(errorCode.name, data))
        }
    }
}
