/*
 * Bootstraps the app process: onCreate starts Koin, Sentry and Firebase, builds the client
 * identification string for ApiClient and Sentry, applies any saved language override, then
 * launches independent init jobs on an IO-backed scope. The class observes the process-wide
 * lifecycle. Start and stop register and unregister it through the EventBus helpers and post
 * foreground and background events; resume and pause toggle the shared paused flag. While
 * subscribed, snackbar events are delivered to MessageReceiver through an immediate alarm, and
 * ticket events refresh widgets. The companion reports new ANRs once each by remembering the
 * newest reported timestamp in preferences.
 */
package ch.mnc.zvv.oneapp.business

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.ApplicationExitInfo
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope

import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxConfiguredCheck
import ch.mnc.zvv.oneapp.business.common.StopCacheRefresher
import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.defaultContext
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.extensions.EventBusHelper.registerSubscriber
import ch.mnc.zvv.oneapp.extensions.EventBusHelper.unregisterSubscriber
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.helpers.AppMovedToBackgroundEvent
import ch.mnc.zvv.oneapp.helpers.AppMovedToForegroundEvent
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.MessageReceiver
import ch.mnc.zvv.oneapp.helpers.awaitSessionScope
import ch.mnc.zvv.oneapp.helpers.SnackbarMessageEvent
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.helpers.TicketsAddedEvent
import ch.mnc.zvv.oneapp.models.BACKEND_IDENT
import ch.mnc.zvv.oneapp.models.overridenLanguage
import ch.mnc.zvv.oneapp.repository.TravellerRepository

import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.firebase.FirebaseApp
import com.gu.toolargetool.TooLargeTool

import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User

import java.io.BufferedReader
import java.io.InputStreamReader

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

import timber.log.Timber

import app.lifecycle.BaseApplication
import org.koin.java.KoinJavaComponent
import locale.LocaleHelper
import app.network.ApiClient
import app.ui.support.UiHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

open class App :
    BaseApplication(),
    DefaultLifecycleObserver,
    LifecycleOwner,
    ViewModelStoreOwner,
    OnMapsSdkInitializedCallback
{

    // The process lifecycle changes state when the app as a whole enters or leaves the foreground,
    // not per activity; it also serves as this owner's lifecycle, so lifecycleScope follows it.
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle

    // Resolved from Koin on first access, so it must not be read before startKoin in onCreate;
    // SYNCHRONIZED makes concurrent first reads resolve it once.
    private val cicoServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<CicoService>()
    }

    internal val fcmService = ZVVFCMService()

    // Read once in onCreate; the fallback is LanguageHelper.defaultLanguage when nothing is
    // stored.
    private val savedOverridenLanguage: String? by StringPreference("overriden language", LanguageHelper.defaultLanguage)

    private val swissPassSessionLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SwissPassSession>()
    }

    internal val sharedStateLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TravellerRepository>()
    }

    // SupervisorJob lets one failing init coroutine end without cancelling its siblings;
    // Dispatchers.IO applies unless a launch passes its own context.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override val viewModelStore: ViewModelStore = ViewModelStore()
    override val lifecycle: Lifecycle get() = processLifecycle

    override fun onMapsSdkInitialized(renderer : MapsInitializer.Renderer ) {
        when(renderer) {
            MapsInitializer.Renderer.LATEST -> {
            }
            MapsInitializer.Renderer.LEGACY -> {
            }
        }
    }

    override fun onCreate() {
        super<BaseApplication>.onCreate()

        TooLargeTool.startLogging(this);

        // Fixed array, so the integration check below always passes and Sentry is always
        // initialised.
        val modules = arrayOf("prod", "integration")

        // Koin must start before any get call, including the lazy properties above; the
        // CicoSetupLambda module is listed ahead of the overridable() modules.
        startKoin {
            androidContext(this@App)
            modules(listOf(org.koin.dsl.module { ch.mnc.zvv.oneapp.business.cico.CicoSetupLambda(this@App, 4)(this) }) + overridable())
        }

        UiHelpers.appContext = applicationContext

        // From here the process lifecycle drives onStart, onResume, onPause and onStop as the
        // app's activities come and go.
        processLifecycle.addObserver(this)

        // Register Sentry
        if (modules.contains("integration")) {
            SentryAndroid.init(this, AndroidLogger(), InitSentry())
        }

        FirebaseApp.initializeApp(this)

        val systemManufacturer = android.os.Build.MANUFACTURER
        val systemModel = android.os.Build.MODEL
        val systemOs = android.os.Build.VERSION.RELEASE
        val backendIdent = BACKEND_IDENT
        val installationId = AppHelpers.getInstallationId(this)
        // Fields joined by "~", manufacturer and model by "-"; for example a device reporting
        // Google, Pixel 7 and Android 14 yields "android~Google-Pixel 7~14~" followed by the
        // backend ident, build string and installation id.
        val clientIdentification = "android~$systemManufacturer-$systemModel~$systemOs~$backendIdent~2.16.0.2-2026021015~$installationId"

        ApiClient.clientApiIdentification = clientIdentification

        val user = User().also { u ->
            u.id = ApiClient.clientApiIdentification
        }
        Sentry.setUser(user)

        // The stored override is copied into the global setting; only a non-null value replaces
        // appContext with a LocaleHelper-wrapped context.
        overridenLanguage = savedOverridenLanguage
        if (overridenLanguage != null) {
            UiHelpers.appContext = LocaleHelper.wrapContext(UiHelpers.appContext)
        }

        // The four jobs run concurrently with no ordering between them; initMaps alone runs on
        // defaultContext instead of IO.
        scope.launch {
            initSpm(this@App)
        }
        scope.launch {
            initStops()
        }
        scope.launch(defaultContext) {
            initMaps(this@App)
        }
        scope.launch {
            initAnrReport(this@App)
        }
    }


    // Restarts stop cache refreshing and clears paused; the widget refresh runs in the process
    // lifecycleScope, so activity changes do not cancel it.
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        StopCacheRefresher.startRefresh()
        paused = false
        lifecycleScope.launch {
            refreshWidgets(this@App)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        paused = true
    }

    // BACKGROUND mode keeps this off the main thread; request code 0 with FLAG_CANCEL_CURRENT
    // means a new message replaces any earlier one whose broadcast is still pending.
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSnackbarMessageEvent(event: SnackbarMessageEvent) {

        // create the intent carrying the message
        val intent = Intent(this, MessageReceiver::class.java)
        intent.putExtra("BUNDLE_MESSAGE", event.message)

        // replaces any earlier pending intent and can't be modified afterwards
        val pendingIntent = PendingIntent.getBroadcast(
            this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // get the alarm manager
        val alarmManager: AlarmManager = KoinJavaComponent.get<AlarmManager>(AlarmManager::class.java)
        // Removes any alarm still registered for a matching intent before scheduling this one.
        alarmManager.cancel(pendingIntent)

        // from Android 12 on, exact alarms may not be allowed
        @SuppressLint("InlinedApi")
        val exactAlarmNotAvailable = (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) &&
                !alarmManager.canScheduleExactAlarms()

        if (exactAlarmNotAvailable) {
            // Inexact fallback at the current time; the system may deliver it later than
            // requested.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pendingIntent)
            return
        }

        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis(),
            pendingIntent
        )
    }

    // MAIN mode delivers on the main thread; the refresh itself runs in lifecycleScope.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTicketPurchased(event: TicketsAddedEvent) {
        lifecycleScope.launch {
            refreshWidgets(this@App)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // The foreground event is posted before this instance registers, and registration each
        // start is paired with unregistration in onStop.
        EventBus.getDefault().post(AppMovedToForegroundEvent())

        registerSubscriber(EventBus.getDefault(), this)

        lifecycleScope.launch(mainContext) {
            reloadMapData()
        }

        // On app open check if zalririx was configured
        val cicoService = cicoServiceLazy.value
        // A fresh preference wrapper defaulting to false; the check runs in appScope rather than
        // lifecycleScope, so process lifecycle changes do not cancel it.
        val zalririxConfigured = BooleanPreference("zalririx configured", false)
        appScope.launch(mainContext) {
            ZalririxConfiguredCheck(cicoService, zalririxConfigured).invoke()
        }

        lifecycleScope.launch(mainContext) {
            initPushToken(this@App)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        // Unregisters before posting the background event.
        unregisterSubscriber(EventBus.getDefault(), this)

        EventBus.getDefault().post(AppMovedToBackgroundEvent())
    }

    companion object {
        /**
         * Set by onResume and onPause of the process lifecycle; kept static so code without an App
         * instance can read it.
         */
        var paused = false

        /**
         * runBlocking blocks the calling thread until awaitSessionScope returns, then resumes with
         * true; the result is discarded, and cancellation does not interrupt the blocking wait.
         */
        internal suspend fun waitForSharedState(app: App) {
            val session = app.swissPassSessionLazy.value

            // blocks until the session is ready, then resumes
            suspendCancellableCoroutine<Boolean> { continuation ->
                runBlocking {
                    session.awaitSessionScope()
                }
                continuation.resume(true)
            }
        }

        internal fun reportBackgroundAnrs(context: App) {
            // getHistoricalProcessExitReasons needs API 30 (R), so older devices report nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return
            }

            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
            // pid 0 and maxNum 0 request every recorded exit of this package; only ANRs are kept,
            // sorted oldest first so the stored timestamp ends at the newest one. Example: stored
            // 100, ANRs at 90, 120 and 150 skip 90, log 120 and 150, and leave 150 stored.
            activityManager.getHistoricalProcessExitReasons(context.applicationContext.packageName, 0, 0)
                ?.filter { it.reason == ApplicationExitInfo.REASON_ANR }
                ?.sortedBy { it.timestamp }
                ?.forEach { anr ->
                    if (anr.timestamp <= AppHelpers.getPreferences().getLong("last_anr_timestamp", 0)) {
                        anr.timestamp
                        return@forEach
                    }

                    // Null when the entry has no trace stream; any read error becomes a message
                    // string instead of failing the report.
                    val traceText = try {
                        anr.traceInputStream?.let {
                            BufferedReader(InputStreamReader(it, Charsets.UTF_8)).use { reader ->
                                reader.readText()
                            }
                        }
                    } catch (e: Exception) {
                        "Could not read ANR trace: ${e.message}"
                    }

                    val report = """
                        ANR detected
                        - timestamp = ${anr.timestamp}
                        - process = ${anr.processName}
                        - pid = ${anr.pid}
                        - importance = ${anr.importance}
                        Trace:
                        $traceText
                    """

                    // trimIndent strips the raw string's shared indentation before logging at
                    // error level.
                    Timber.e(
                        Throwable("Background ANR"),
                        report.trimIndent()
                    )

                    // Stored right after each log, so a later run skips this ANR.
                    AppHelpers.getPreferences().edit().putLong("last_anr_timestamp", anr.timestamp).apply()

                }
        }
    }


}
