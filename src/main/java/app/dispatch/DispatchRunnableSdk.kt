package app.dispatch

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.Size
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.CookieManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import absentuser.AbsentUserService
import agentselection.AgentSelectionService
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.FunctionObserver
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.onboarding.SplashDialogAction
import ch.mnc.zvv.oneapp.business.traffic.AccordionView
import ch.mnc.zvv.oneapp.helpers.ErrorWrapper as ErrorEvent
import ch.mnc.zvv.oneapp.integration.R
import ch.sbb.swisspass.AnimatorEndListener
import ch.sbb.swisspass.FingerprintUIHelper
import com.google.gson.Gson
import com.ralderel.sdk.core.internal.conversation.ui.AvatarController
import com.ralderel.sdk.core.internal.conversation.ui.RemoveAvatarAction
import com.ralderel.sdk.core.internal.module.conversation.AgentStatusService
import com.ralderel.sdk.core.internal.ui.dragabble.DraggableWindows
import com.ralderel.sdk.core.internal.ui.utils.EmptyCallback
import com.ralderel.sdk.core.internal.ui.utils.ViewAnimatorListener
import com.ralderel.sdk.core.internal.ui.utils.ViewCallback
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.core.internal.utils.ScreenUtils
import com.ralderel.sdk.core.internal.webview.ControllerObserver
import com.ralderel.sdk.core.internal.webview.CookieCallback
import com.ralderel.sdk.core.internal.webview.WebViewConstants
import com.ralderel.sdk.core.internal.webview.WebViewController
import com.ralderel.sdk.core.internal.webview.WebViewTask
import common.Payload
import core.AvatarConfig
import core.Exceptions
import databinding.TrafficOverviewBinding
import errors.ErrorInfo
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import moduleconfig.ModuleSettings
import modules.ModuleController
import modules.ModuleHandle
import overlay.OverlayPlacement
import rx.Buffers
import rx.Observable
import rx.ObservableSource
import rxdispose.DisposableHelper
import rxfunctions.RxSupport
import rxfusion.ScalarSupplier
import rxplugins.RxJavaPlugins
import savedstate.StateRegistryOwner
import service.Service
import tuples.ValuePair
import ui.UiHelpers
import ui.ViewTrees
import viewtools.ViewTools
import webcallbacks.WebViewConsumer
import webconfig.WebCookie

/**
 * The kinds that R8 merged into DispatchRunnable and that no caller of the app builds, as they stood: a cico
 * history error (8) and a traffic layout pass (11), whose views are in no file, and the SDKs' kinds: the
 * SwissPass SDK's fingerprint view (13) and the chat SDK's avatar, web view, touch
 * blocker and module bodies (17 to 22).
 * Most of the classes they use are in no file yet, so this is left out until the SDKs' parts bring them; their
 * callers then build this class.
 */
class DispatchRunnableSdk(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    // The error code is not used.
    constructor(uiHelper: FingerprintUIHelper, errorCode: Int, errorString: CharSequence?) : this(13, uiHelper, errorString)

    // The handle is not used.
    constructor(controller: ModuleController, settings: ModuleSettings, handle: ModuleHandle) : this(22, controller, settings)

    override fun run() {
        @Suppress("UNCHECKED_CAST") when (kind) {
            8 -> {
                val activity = target as CicoHistoryActivity
                val message = argument as String?
                UiHelpers.hide(activity.loadingView)
                UiHelpers.showDialog(activity, message ?: "Unknown error", null, null, null, null, null, null, null, null, null, 2046)
            }
            11 -> {
                val root = target as View
                val binder = argument as TrafficOverviewBinding
                // The width is fixed to the root's current width and the height is unconstrained,
                // so measuredHeight is the content's natural height.
                root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val accordionView = root.findViewById<AccordionView>(R.id.accordionView)
                var accordionHeight = root.measuredHeight
                // Available height is the container height minus its bottom padding minus the
                // header's bottom edge (height plus y). For example, a container of 1000 with
                // padding 40 and a header of 200 at y 60 gives 700.
                val availableHeight = binder.contentContainer.height - binder.contentContainer.paddingBottom - (binder.header.height + binder.header.y.toInt())
                // The spacer is never shorter than the available height. A measured 500 becomes
                // 700, while 900 stays 900.
                if (accordionHeight < availableHeight) {
                    accordionHeight = availableHeight
                }
                // Layout params are reassigned only when the height changes, since assigning them
                // requests a new layout.
                if (binder.spacer.layoutParams.height != accordionHeight) {
                    val params = binder.spacer.layoutParams
                    params.height = accordionHeight
                    binder.spacer.layoutParams = params
                }
                // If the accordion id is not found under root, this step is skipped.
                accordionView?.requestLayout()
            }
            13 -> {
                val fragment = target as FingerprintUIHelper
                val errString = argument as CharSequence?
                if (!fragment.selfCancelled) {
                    val prompt = fragment.dialog
                    prompt.authenticating = false
                    prompt.binding?.progressBar?.visibility = View.VISIBLE
                    val uiHelper = prompt.fingerprintUIHelper
                    uiHelper.stopListening()
                    val listener = prompt.fingerprintListener
                    // keyName must be non-null or this throws. A null error string is replaced by
                    // the default message.
                    listener.onAuthenticationResult(prompt.keyName!!, errString?.toString() ?: "Fingerprint authentication failed", 20006, false)
                    listener.finish()
                }
            }
            17 -> {
                val pair = target as ValuePair<*, *>
                val conversationView = argument as AvatarController
                val first = pair.first
                val second = pair.second
                Objects.toString(first)
                Objects.toString(second)
                // pair.first must be a Boolean and pair.second an Activity, or these casts throw.
                val enabled = pair.first as Boolean
                val activity = pair.second as Activity
                if (enabled) {
                    // Any earlier avatar subscription is disposed before a new one is made. If
                    // there is no avatar view, run returns right after that.
                    conversationView.avatarSubscription?.let { DisposableHelper.dispose(it) }
                    val chatView = conversationView.avatarView ?: return
                    var chatHeads = io.reactivex.rxjava3.internal.operators.observable.o_2.a as Observable<Any?>
                    // A view without a parent has not been added to a window yet. Only then is the
                    // window created and the source replaced. An attached view keeps the initial
                    // chatHeads source.
                    if (chatView.parent == null) {
                        val screenSize = ScreenUtils.getScreenSize(chatView.context)
                        val screenSizeInfo = Size(screenSize.x, screenSize.y)
                        val chatHeadsObservable = chatView.configUpdates
                        val blockingObserver = io.reactivex.rxjava3.internal.observers.c_2<Any?>(1)
                        chatHeadsObservable.subscribe(blockingObserver)
                        // run blocks on this thread until the observer's count reaches zero. An
                        // interrupt disposes the observer and rethrows the exception wrapped.
                        if (blockingObserver.count != 0L) {
                            try {
                                blockingObserver.await()
                            } catch (exception: InterruptedException) {
                                blockingObserver.dispose()
                                throw io.reactivex.rxjava3.internal.util.d_2.b(exception)
                            }
                        }
                        // An error delivered to the observer is rethrown here. Completion without
                        // a value ends in NoSuchElementException.
                        val observerError = blockingObserver.b
                        if (observerError != null) {
                            throw io.reactivex.rxjava3.internal.util.d_2.b(observerError)
                        }
                        val windowConfig = blockingObserver.a ?: throw java.util.NoSuchElementException()
                        val overlayConfig = windowConfig as AvatarConfig
                        val windowManagerService = activity.getSystemService("window")
                        chatView.windowManager = windowManagerService as WindowManager
                        val headSize = overlayConfig.size
                        // The configured size is in dp. The window is a square of headSizePx by
                        // headSizePx pixels.
                        val headSizePx = ViewTools.dpToPx(headSize, chatView.context)
                        val windowState = DraggableWindows.create(chatView, Size(headSizePx, headSizePx), ViewCallback(chatView, 18), null, 36)
                        val windowParams = windowState.layoutParams
                        chatView.dragWindow = windowState
                        androidx.lifecycle.o1_2.q(chatView, activity as ComponentActivity)
                        ViewTrees.setStateOwner(chatView, activity as StateRegistryOwner)
                        val manager = chatView.windowManager
                        if (manager != null) {
                            val headSize = Size(headSizePx, headSizePx)
                            val startPos = overlayConfig.position
                            val xOverride = ViewTools.dpToPx(overlayConfig.offsetX, chatView.context)
                            val yOverride = ViewTools.dpToPx(overlayConfig.offsetY, chatView.context)
                            // The position is computed from the screen size and the dp offsets
                            // converted to px before addView, so the window is added at its final
                            // place.
                            OverlayPlacement.apply(windowParams, headSize, screenSizeInfo, startPos, xOverride, yOverride)
                            // The view is added fully transparent. The fade-in animator raises
                            // alpha to 1.
                            chatView.alpha = 0.0f
                            manager.addView(chatView, windowParams)
                            // This records the coordinates that OverlayPlacement wrote into
                            // windowParams.
                            chatView.position.value = Point(windowParams.x, windowParams.y)
                            val easing = EmptyCallback.INSTANCE
                            val fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f)
                            fadeIn.addUpdateListener(ViewAnimatorListener(0, chatView))
                            fadeIn.interpolator = AccelerateDecelerateInterpolator()
                            val scaleUp = ValueAnimator.ofFloat(0.0f, 1.0f)
                            scaleUp.addUpdateListener(ViewAnimatorListener(1, chatView))
                            scaleUp.interpolator = AccelerateDecelerateInterpolator()
                            val animatorSet = AnimatorSet()
                            // Fade and scale both run from 0 to 1 together over 300 ms, with
                            // accelerate-decelerate easing.
                            animatorSet.playTogether(fadeIn, scaleUp)
                            animatorSet.duration = 300L
                            animatorSet.addListener(AnimatorEndListener(easing, 2))
                            animatorSet.start()
                        }
                        val windowObservable = windowState.moves
                        val chatHeadsComplete = chatView.dismissals
                        // A null dismissals source throws a NullPointerException with the message
                        // "other is null".
                        Objects.requireNonNull(chatHeadsComplete, "other is null")
                        val concat = io.reactivex.rxjava3.internal.operators.maybe.e_2(arrayOf<ObservableSource<*>>(windowObservable, chatHeadsComplete), 1)
                        val combineFunction = RxSupport.IDENTITY
                        val bufferSize = Buffers.DEFAULT_SIZE
                        // Both limits must be positive before the merged source is built. Here
                        // maxConcurrency is 2.
                        RxSupport.verifyPositive(2, "maxConcurrency")
                        RxSupport.verifyPositive(bufferSize, "bufferSize")
                        if ((concat as Any) is ScalarSupplier<*>) {
                            val scalar = (concat as ScalarSupplier<*>).get()
                            // Without a scalar value the empty source is kept.
                            if (scalar != null) {
                                chatHeads = io.reactivex.rxjava3.internal.operators.mixed.b_2(scalar, combineFunction, 1) as Observable<Any?>
                            }
                        } else {
                            chatHeads = io.reactivex.rxjava3.internal.operators.observable.s(concat, bufferSize) as Observable<Any?>
                        }
                    }
                    val headEventSource = Payload(conversationView, activity)
                    val onNextHandler = RxSupport.ERROR_CONSUMER
                    val emptyAction = RxSupport.EMPTY_ACTION
                    val headSubscriber = io.reactivex.rxjava3.internal.observers.f_2(headEventSource, onNextHandler, emptyAction)
                    chatHeads.subscribe(headSubscriber)
                    // The subscriber is kept so that a later call of this kind can dispose it.
                    conversationView.avatarSubscription = headSubscriber
                } else {
                    val chatView = conversationView.avatarView
                    if (chatView != null) {
                        // Removal of the view is scheduled through ViewTools.runOn. The
                        // subscription is then disposed and the field cleared.
                        ViewTools.runOn(RemoveAvatarAction(chatView, conversationView), chatView)
                    }
                    conversationView.avatarSubscription?.let { DisposableHelper.dispose(it) }
                    conversationView.avatarSubscription = null
                }
            }
            18 -> {
                val agent = target as WebViewController
                val jsonSender = argument as WebViewConsumer
                jsonSender.accept(agent.webView)
                // lastActiveTime is updated only if accept returns normally.
                agent.lastActiveTime = agent.timeProvider.now()
            }
            19 -> {
                val agent = target as WebViewController
                val cookieStatus = argument as j3_2
                agent.webView.post(WebViewTask(agent, 5))
                val baseCookies = agent.config
                val baseUrl = baseCookies.baseUrl
                // This works on a copy, so adding the device cookie leaves agent.config.cookies
                // unchanged.
                val cookieNames = HashSet(baseCookies.cookies)
                val gson = Gson()
                val storage = agent.config.storage
                val deviceIdentifier = storage.read("deviceIdentifier")
                val cookiePrefix = storage.read("cookieNamePrefix")
                // The device cookie, named with the prefix plus "-device", is added only when both
                // the prefix and the identifier are stored. Otherwise only the configured cookies
                // are set.
                if (cookiePrefix != null && deviceIdentifier != null) {
                    val deviceCookieNames = HashSet(cookieNames)
                    deviceCookieNames.add(WebCookie(cookiePrefix.plus("-device"), deviceIdentifier))
                    cookieNames.clear()
                    cookieNames.addAll(deviceCookieNames)
                }
                if (cookieNames.isNotEmpty()) {
                    val urlSecure = baseUrl.startsWith("https://", false)
                    for (cookie in cookieNames) {
                        val sessionId = cookie.name
                        val sessionCookie = com.google.android.gms.measurement.internal.a_2.e(sessionId, "=", cookie.value, ";path=/;HttpOnly", if (urlSecure) ";Secure" else "")
                        CookieManager.getInstance().setCookie(baseUrl, sessionCookie, CookieCallback(agent, baseUrl, sessionCookie))
                    }
                }
                val storageForSet = agent.config.storage
                val nameKeys = cookieNames.stream().map(com.google.android.material.color.utilities.f_2(29)).collect(java.util.stream.Collectors.toSet())
                // Reading, merging and updating the cookie map happens under the agent's monitor,
                // but the JSON write below runs after the lock is released. If readCustomCookies
                // fails, the error is logged and the merge starts from an empty map. The write
                // then stores only this URL's names.
                val cookiesMap = synchronized(agent) {
                    val cookiesMap = try {
                        agent.readCustomCookies()
                    } catch (exception: Exception) {
                        Logger.error(WebViewController::class.java.simpleName, exception.message)
                        HashMap()
                    }
                    // New cookie names are added to the set already stored for baseUrl, and the
                    // merged set is put back under the same key.
                    var existingCookieNames = cookiesMap.getOrDefault(baseUrl, HashSet<String>())
                    if (existingCookieNames != null) {
                        existingCookieNames.addAll(nameKeys)
                        cookiesMap[baseUrl] = existingCookieNames
                        val unit = WebViewConstants.NAME
                    }
                    cookiesMap
                }
                storageForSet.write("customCookies", gson.toJson(cookiesMap))
                val agentRepo = agent.session
                agentRepo.storage.write("baseUrl", agent.config.baseUrl)
                // With an access token, the start URL is loaded with a Bearer Authorization
                // header. Without one, only WebViewTask(agent, 1) is posted.
                if (agent.auth.hasAccessToken()) {
                    val compositeDisposable = agent.disposables
                    val userRepository = agent.readyEvents
                    val timerOperator = com.google.android.material.carousel.a_2(20)
                    val appState = ControllerObserver(agent, 10)
                    val onNextHandler = RxSupport.ERROR_CONSUMER
                    val emptyAction = RxSupport.EMPTY_ACTION
                    val baseUrlResult = io.reactivex.rxjava3.internal.observers.f_2(appState, onNextHandler, emptyAction)
                    try {
                        val baseUrl = io.reactivex.rxjava3.internal.operators.observable.p_2(baseUrlResult, timerOperator, 0)
                        userRepository.subscribe(baseUrl)
                    } catch (exception: NullPointerException) {
                        throw exception
                    } catch (throwable: Throwable) {
                        Exceptions.throwIfFatal(throwable)
                        RxJavaPlugins.onError(throwable)
                        val unsubscribeError = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                        unsubscribeError.initCause(throwable)
                        throw unsubscribeError
                    }
                    // The observer joins agent.disposables only after subscribe returns normally.
                    // If subscribe throws, it is never added.
                    compositeDisposable.add(baseUrlResult)
                    agent.webView.post(WebViewTask(agent, 0))
                    // This flag is set before loadUrl is called.
                    agent.loaded = true
                    val authHeader = HashMap<String, String>()
                    authHeader["Authorization"] = "Bearer ${agent.auth.accessToken() as String?}"
                    agent.webView.loadUrl(agent.startUrl, authHeader)
                } else {
                    agent.webView.post(WebViewTask(agent, 1))
                }
                (cookieStatus.b as HandlerThread).quitSafely()
            }
            20 -> {
                val agent = target as WebViewController
                val isRefreshing = argument as Boolean
                // true resumes the WebView and false pauses it.
                if (isRefreshing) {
                    agent.webView.onResume()
                } else {
                    agent.webView.onPause()
                }
            }
            22 -> {
                val state = target as ModuleController
                val serviceBundle = argument as ModuleSettings
                val agentBundle = state.registry
                // Each service that is present is stopped and its field cleared. Absent ones are
                // skipped.
                val absentUserService = agentBundle.absentUserService as AbsentUserService?
                if (absentUserService != null) {
                    absentUserService.stop()
                    agentBundle.absentUserService = null
                }
                val agentStatusService = agentBundle.agentStatusService as AgentStatusService?
                if (agentStatusService != null) {
                    agentStatusService.stop()
                    agentBundle.agentStatusService = null
                }
                val agentSelectionService = agentBundle.agentSelectionService as AgentSelectionService?
                if (agentSelectionService != null) {
                    agentSelectionService.stop()
                    agentBundle.agentSelectionService = null
                }
                // Conversation services are stopped and the list emptied while holding the list's
                // lock.
                synchronized(agentBundle.conversationServices) {
                    val conversationServices = agentBundle.conversationServices as ArrayList<Service>
                    for (conversationService in conversationServices) {
                        conversationService.stop()
                    }
                    conversationServices.clear()
                }
                // The controller starts with the new settings only after every old service has
                // stopped.
                state.start(serviceBundle)
            }
        }
    }
}
