package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import ch.mnc.zvv.oneapp.business.Screens

/**
 * The start: runs the app in Robolectric as a phone would (README, "Start").
 * The app's Application (App, as the manifest names it) is created first, then the launcher activity, a deep-link URI or a named activity
 * (-Dstart.target), then each step of -Dstart.steps (a file, or steps split by ';'):
 *   tap TEXT | tap #id   type #id TEXT | type TEXT   back   idle   wait MILLIS   grant PERMISSION...   location LAT LON
 *   swipe TEXT   token TEXT   browse   loaded   tapnode TEXT   open ACTIVITY   push KEY=VALUE&KEY=VALUE...   notification   page [TEXT]   sms PHONE   widget
 *   wheel TEXT   marker LAT LON   camera LAT LON ZOOM   date Y-M-D   choose   allow [PERMISSION...]   pick [URI]   scroll [TEXT]
 *   boot   time Y-M-D HH:MM   timezone ZONE   alarm
 * boot clears the phone's alarms, as a restart does, and sends the manifest's receivers BOOT_COMPLETED; time sets the phone's
 * clock (that of its alarms and WorkManager) and sends TIME_SET; timezone sets its time zone and sends TIMEZONE_CHANGED; alarm
 * fires the alarms due by the phone's clock (each sends its PendingIntent) and prints those still set.
 * A tap reaches only the top window (a dialog or sheet), and the windows below it only while it lets touches through.
 * scroll scrolls the screen's largest list down until TEXT shows (none: once, by two thirds of the list).
 * choose taps the chat page's file input (its web view's chrome client opens the file chooser); allow answers the permission
 * dialog (the listed permissions, or all, allowed; the others denied); pick answers the picker that no activity of the app
 * takes with URI (none: cancelled).
 * wheel turns the wheel picker that shows the row TEXT until that row stands in its middle.
 * marker taps the map's marker nearest LAT LON, as a finger on it would (the map hands it to its marker click listener).
 * date sets the date picker that shows to the day Y-M-D (its dialog's OK then hands it to the app).
 * camera drags and pinches the map until its camera stands at LAT LON and ZOOM (the map reports the gesture's move, then the camera at rest).
 * push hands the messaging service a data push, as Firebase would; notification taps the latest notification (notification TEXT: its action TEXT).
 * sms PHONE types the code that the backend "sent" to PHONE (as the phone would read it) into the focused or first field.
 * widget places the manifest's home-screen widget and sends it the system's update; each screen's texts then end with its texts
 * as "(widget) TEXT" (the widget draws after a wait: its frame clock runs on the main looper's time); it takes the least size of
 * the provider's XML, and each step's picture of it is NN-widget-ID.png. tap "(widget) TEXT" taps the widget's text or icon (by
 * its content description).
 * browse plays the browser: it fetches the last web page that the app opened and hands its redirect to the app as a deep link.
 * page plays the chat page's script, which Robolectric does not run: in the conversation that the web view's page opened,
 * it sends TEXT (if given) as the page's form would and prints the messages that the page would show.
 * A screen started for a result hands its result to the screen that started it when it finishes.
 * After each step it prints the texts on the screen and saves a PNG in -Dstart.out (target/start), with the popups, dialogs and sheets on top.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-rCH-w360dp-h720dp-xhdpi", application = ch.mnc.zvv.oneapp.business.App::class, shadows = [standins.ConnectivityStandIn::class, standins.KeyguardStandIn::class, standins.FileChooserStandIn::class])
class Start {
    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
    private var shot = 0
    private val requests = HashMap<Activity, Pair<Activity, org.robolectric.shadows.ShadowActivity.IntentForResult>>()
    private var page: Uri? = null
    private val widgets = ArrayList<Int>()
    private var frames = 0
    private val chatPages = HashMap<android.webkit.WebView, String>()
    private var picker: Pair<Activity, org.robolectric.shadows.ShadowActivity.IntentForResult>? = null

    companion object {
        /** The phone's crash handler, below those that the app puts on top of it. */
        @org.junit.BeforeClass @JvmStatic
        fun phoneCrashHandler() = standins.CrashStandIn.install()

        /** A phone in Switzerland, where the app's users are: its region (en-rCH above) and its time zone. */
        @org.junit.BeforeClass @JvmStatic
        fun phoneTimeZone() = java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Zurich"))
    }

    @Test
    fun start() {
        println("start: application ${app.javaClass.name}")
        standins.AndroidKeyStoreStandIn.install()
        standins.MapsStandIn.install()
        // A phone draws a frame each 16 ms as time passes; Robolectric's default draws the next frame at once, moving the clock,
        // so a screen with an endless animation would never settle. Frames come as the steps let time pass (idle, wait).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // The manifest's startup provider initializes WorkManager and the process lifecycle on a phone; Robolectric runs no providers.
        app.applicationInfo.processName = app.packageName  // a phone's default process; Robolectric leaves the name unset
        // a phone's default: the app is not the selected mock-location app (Robolectric allows every app op)
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode(android.app.AppOpsManager.OPSTR_MOCK_LOCATION, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_ERRORED)
        // WorkManager as the startup provider sets it up, but timed by a clock that moves as the steps let time pass, as a phone's does.
        app.packageManager.getProviderInfo(android.content.ComponentName(app, androidx.startup.InitializationProvider::class.java), android.content.pm.PackageManager.GET_META_DATA)
            .metaData.remove("androidx.work.WorkManagerInitializer")
        androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().setClock { phoneTime() }.build())
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        val target = System.getProperty("start.target").orEmpty()
        val intent = when {
            target.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(target))
            target.isNotEmpty() -> Intent().setClassName(app, target)
            else -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        }
        val resolved = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("start: no activity of the manifest takes $intent")
        if (target.isEmpty()) println("start: the manifest's launcher $resolved")
        launch(intent.setClassName(app, resolved))
        screen("start")
        steps().forEach { step ->
            bindServices()
            // As on Android 13 and later, the app's notifications are on only while it holds their permission.
            shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(
                app.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED)
            runCatching { run(step) }.onFailure { println("start: step '$step' failed: $it"); it.printStackTrace(System.out) }
            stopServices()
            screen(step)
        }
        standins.CrashStandIn.crashes.forEach { println("start: the app crashed: $it") }
    }

    private var servicesBound = false
    private val services = mutableListOf<org.robolectric.android.controller.ServiceController<out android.app.Service>>()

    /** The manifest's foreground services (the check-in's tracking) run when the app binds them, as on a phone, once its first screen shows. */
    private fun bindServices() {
        if (servicesBound) return
        servicesBound = runCatching {
            app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_SERVICES).services.orEmpty()
                .filter { it.foregroundServiceType != 0 }.forEach { info ->
                    val intent = Intent().setClassName(app, info.name)
                    val service = Robolectric.buildService(Class.forName(info.name).asSubclass(android.app.Service::class.java), intent).create().also { services += it }.get()
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
                }
        }.isSuccess
    }

    /** A service that the app stopped ends, as on a phone; the next binding runs a new one. */
    private fun stopServices() {
        while (true) {
            val stopped = shadowOf(app).nextStoppedService ?: break
            services.filter { it.get().javaClass.name == stopped.component?.className }.forEach { it.destroy(); services -= it; servicesBound = false }
        }
        Screens.runMainLooper()
    }

    private fun steps(): List<String> {
        val s = System.getProperty("start.steps").orEmpty()
        val text = if (s.isNotEmpty() && File(s).isFile) File(s).readText() else s.replace(';', '\n')
        return text.lines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent) {
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // A phone pauses and stops the screen that the new one covers, and restarts it when it is on top again (idle).
        // A phone hides the window of the screen that it stops, and shows it again when it restarts the screen.
        stack.lastOrNull()?.takeIf { state(it) == Lifecycle.State.RESUMED }?.pause()?.stop()?.get()?.window?.decorView?.visibility = View.INVISIBLE
        stack.addLast(Robolectric.buildActivity(cls, intent).setup())
        idle()
    }

    private val current: Activity get() = stack.last().get()

    private val clockStart = android.os.SystemClock.uptimeMillis() to System.currentTimeMillis()
    private var clockSet = 0L

    /** The phone's clock: the real time at the start, moved on as the steps let time pass, and by what a `time` step set. */
    private fun phoneTime() = clockStart.second + android.os.SystemClock.uptimeMillis() - clockStart.first + clockSet

    /**
     * Lets MILLIS of the phone's time pass, no faster than the servers' time: the stand-ins answer with the real time, as a
     * server would, and a phone's clock moving ahead of it would be set back (the check-in SDK resyncs its server clock).
     */
    private fun letTimePass(millis: Long) {
        val end = android.os.SystemClock.uptimeMillis() + millis
        while (android.os.SystemClock.uptimeMillis() < end) {
            Screens.runMainLooper(minOf(1_000, end - android.os.SystemClock.uptimeMillis()))
            val ahead = android.os.SystemClock.uptimeMillis() - clockStart.first - (System.currentTimeMillis() - clockStart.second)
            if (ahead > 0) Thread.sleep(ahead)
        }
    }

    private fun run(step: String) {
        val word = step.substringBefore(' ')
        val arg = step.substringAfter(' ', "")
        when (word) {
            "tap" -> tap(arg)
            "type" -> if (arg.startsWith("#")) type(arg.substringBefore(' '), arg.substringAfter(' ', "")) else type(null, arg)
            // as the phone's back key: the dialog on top, else the activity's onBackPressed (a ComponentActivity hands it to its dispatcher)
            "back" -> ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && activityOf(it.context).let { a -> a == null || a === current } }?.onBackPressed() ?: current.onBackPressed()
            "wait" -> letTimePass(arg.toLong())
            "idle" -> Unit
            "browse" -> browse()
            // Not the chat SDK's web view, which waits hidden in each screen.
            "loaded" -> roots().flatMap { everyView(it).filterIsInstance<android.webkit.WebView>().filter { w -> w !is com.ralderel.sdk.core.internal.webview.ModalWebView }.toList() }.forEach {
                shadowOf(it).performSuccessfulPageLoadClientCallbacks()
                it.loadUrl(shadowOf(it).lastLoadedUrl)
            }
            "grant" -> shadowOf(app).grantPermissions(*arg.split(' ').toTypedArray()).also {
                // the phone's "Alarms & reminders" access, off by default for a new app since Android 14
                if (android.Manifest.permission.SCHEDULE_EXACT_ALARM in arg.split(' ')) org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true) }
            // A restart clears the phone's alarms; the system then tells the app that the phone has booted.
            "boot" -> { app.getSystemService(android.app.AlarmManager::class.java).cancelAll(); broadcast(Intent(Intent.ACTION_BOOT_COMPLETED)); idle(); alarmsSet() }
            "time" -> { clockSet += java.time.LocalDateTime.parse(arg.replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() - phoneTime()
                broadcast(Intent(Intent.ACTION_TIME_CHANGED)) }
            "timezone" -> { java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(arg)); broadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra(Intent.EXTRA_TIMEZONE, arg)) }
            "alarm" -> alarms()
            "location" -> if (arg == "off") locationOff() else location(arg.substringBefore(' ').toDouble(), arg.substringAfter(' ').toDouble())
            "swipe" -> swipe(arg)
            "swiperight" -> swipeRow(find(arg) ?: error("start: nothing to swipe for '$arg'"), true)
            "scroll" -> scroll(arg)
            "open" -> launch(Intent().setClassName(app, arg))
            "tapnode" -> { var n = composeNodes(tapRoots()).lastOrNull { it.text() == arg || it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(arg) == true }; while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent; if (n?.config?.contains(SemanticsProperties.Disabled) == true) println("start: '$arg' is disabled: the tap does nothing") else n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: error("start: no Compose node to tap for '$arg'") }
            "page" -> page(arg)
            "cobrowse" -> cobrowse()
            "choose" -> chatWebView().let { web -> if (!shadowOf(web).webChromeClient!!.onShowFileChooser(web, { println("start: the page's file input gets ${it?.toList()}") }, null)) println("start: the chat shows no file chooser") }
            "allow" -> shadowOf(current).lastRequestedPermission.let { r -> val allowed = if (arg.isEmpty()) r.requestedPermissions.toList() else arg.split(' ')
                shadowOf(app).grantPermissions(*allowed.toTypedArray())
                current.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, IntArray(r.requestedPermissions.size) { if (r.requestedPermissions[it] in allowed) 0 else -1 }) }
            "pick" -> (picker ?: error("start: no picker is open")).let { (caller, r) -> picker = null
                shadowOf(caller).receiveResult(r.intent, if (arg.isEmpty()) Activity.RESULT_CANCELED else Activity.RESULT_OK, if (arg.isEmpty()) null else Intent().setData(Uri.parse(arg))) }
            "token" -> Robolectric.buildService(ch.mnc.zvv.oneapp.fcm.ZVVFCMService::class.java).create().get().onNewToken(arg)
            "push" -> Robolectric.buildService(ch.mnc.zvv.oneapp.fcm.ZVVFCMService::class.java).create().get().onMessageReceived(
                com.google.firebase.messaging.RemoteMessage.Builder("start@fcm").setData(arg.split('&').associate { it.substringBefore('=') to it.substringAfter('=') }).build())
            "sms" -> type(null, org.json.JSONObject(java.net.URL(System.getProperty("oneapp.apiBaseUrl") + "stub/sms?phone_number=" + Uri.encode(arg)).readText()).getString("otp"))
            "notification" -> (latestNotification() ?: error("start: no notification")).let { n -> if (arg.isEmpty()) n.contentIntent else n.actions.first { it.title == arg }.actionIntent }.send()
            "widget" -> widget()
            "wheel" -> wheel(arg)
            "camera" -> arg.split(' ').map { it.toDouble() }.let { (lat, lon, zoom) -> standins.MapsStandIn.maps.last().drag(com.google.android.gms.maps.model.LatLng(lat, lon), zoom.toFloat()) }
            "date" -> roots().flatMap { views(it).filterIsInstance<android.widget.DatePicker>().toList() }.lastOrNull()?.let { p -> arg.split('-').map { it.toInt() }.let { p.updateDate(it[0], it[1] - 1, it[2]) } } ?: error("start: no date picker")
            "marker" -> standins.MapsStandIn.maps.last().tap(com.google.android.gms.maps.model.LatLng(arg.substringBefore(' ').toDouble(), arg.substringAfter(' ').toDouble()))
            "fingerprint" -> if (arg.isEmpty()) org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
                else org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionWithError(arg.substringBefore(' ').toInt(), arg.substringAfter(' ', ""))
            else -> error("start: unknown step '$step'")
        }
        idle()
    }

    /** Sends what the system sends (a boot, a time change) as the phone does: to each receiver of the manifest that takes it. */
    private fun broadcast(intent: Intent) = app.packageManager.queryBroadcastReceivers(Intent(intent).setPackage(app.packageName), 0)
        .forEach { app.sendBroadcast(Intent(intent).setClassName(it.activityInfo.packageName, it.activityInfo.name)) }

    /** Fires the alarms that are due by the phone's clock (by the time since boot for the elapsed-time kinds), as the system would: each sends its PendingIntent. */
    private fun alarms() {
        val manager = shadowOf(app.getSystemService(android.app.AlarmManager::class.java))
        manager.scheduledAlarms.filter { it.triggerAtTime <= if (it.type == android.app.AlarmManager.RTC || it.type == android.app.AlarmManager.RTC_WAKEUP) phoneTime() else android.os.SystemClock.elapsedRealtime() }
            .forEach { println("start: the alarm of ${java.util.Date(it.triggerAtTime)} goes off: ${it.operation?.let { o -> shadowOf(o).savedIntent.data }}"); manager.fireAlarm(it) }
        idle()
        alarmsSet()
    }

    private fun alarmsSet() = shadowOf(app.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms.forEach {
        println("start: an alarm is set for ${java.util.Date(it.triggerAtTime)}: ${it.operation?.let { o -> shadowOf(o).savedIntent.data ?: shadowOf(o).savedIntent.component?.shortClassName }}") }

    /** Lets the main looper and background work finish, then follows the activities started or finished. */
    private fun idle() {
        repeat(20) {
            Screens.runMainLooper(50)
            Thread.sleep(25)
        }
        Screens.runMainLooper()
        while (true) {
            // Robolectric hands out the last started activity first: take them all, then launch them in the order they were started.
            val caller = stack.last().get()
            val started = generateSequence { shadowOf(caller).nextStartedActivityForResult?.let { r -> shadowOf(app).nextStartedActivity?.let { r to it } } }.toList()
            if (started.isEmpty()) break
            for ((request, next) in started.asReversed()) {
                val name = next.component?.className ?: app.packageManager.resolveActivity(next, 0)?.activityInfo?.name
                if (name == null) { println("start: nothing takes $next"); if (next.data?.scheme?.startsWith("http") == true) page = next.data else picker = caller to request; continue }
                println("start: -> $name")
                val top = stack.indexOfLast { it.get().javaClass.name == name }
                // Single top by the intent's flag or by the manifest's launch mode.
                val singleTop = next.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 ||
                    runCatching { app.packageManager.getActivityInfo(android.content.ComponentName(app, name), 0).launchMode }.getOrNull() == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP
                if (top == stack.lastIndex && singleTop) { newIntent(stack[top], next); continue }
                if (top >= 0 && next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
                    stack.drop(top + 1).forEach { it.get().finish() }
                    newIntent(stack[top], next)
                    continue
                }
                launch(next.setClassName(app, name))
                if (request.requestCode >= 0) requests[current] = caller to request
            }
        }
        while (stack.size > 1 && stack.last().get().isFinishing) {
            // As on a phone, a finished screen stops only once the one below has resumed and the main looper is idle.
            // A screen that the start already paused and stopped (covered by the one above) is not paused or stopped again.
            val finished = stack.removeLast().also { if (state(it).let { st -> st == null || st == Lifecycle.State.RESUMED }) it.pause() }
            val done = finished.get()
            requests.remove(done)?.let { (caller, request) ->
                if (!caller.isDestroyed) shadowOf(caller).receiveResult(request.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
            }
            stack.last().takeIf { !it.get().isFinishing && state(it) == Lifecycle.State.CREATED }?.restart()?.resume()?.also { it.get().window.decorView.visibility = View.VISIBLE; idle() }
            finished.also { if (state(it).let { st -> st == null || st.isAtLeast(Lifecycle.State.STARTED) }) it.stop() }.destroy()
        }
    }

    /** The activity a dialog was made in: the back key goes to the top window, not to a dialog of a screen below. */
    private fun activityOf(context: android.content.Context): Activity? =
        context as? Activity ?: (context as? android.content.ContextWrapper)?.baseContext?.let { activityOf(it) }

    /** As on a phone, a resumed activity pauses before it takes a new intent and resumes after it. */
    private fun newIntent(controller: ActivityController<out Activity>, intent: Intent) {
        val resumed = state(controller) == Lifecycle.State.RESUMED
        if (resumed) controller.pause()
        controller.newIntent(intent)
        if (resumed) controller.resume()
    }

    private fun state(controller: ActivityController<out Activity>) = (controller.get() as? LifecycleOwner)?.lifecycle?.currentState

    private fun everyView(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(everyView(root.getChildAt(i)))
    }

    private fun browse() {
        val connection = java.net.URL((page ?: error("start: no web page was opened")).toString()).openConnection() as java.net.HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = connection.getHeaderField("Location") ?: error("start: $page answers ${connection.responseCode} without a redirect")
        connection.disconnect()
        println("start: the browser is sent to $redirect")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(redirect))
        val name = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: error("start: no activity of the manifest takes $redirect")
        launch(intent.setClassName(app, name))
    }

    private fun page(text: String) {
        val web = roots().flatMap { everyView(it).filterIsInstance<android.webkit.WebView>().toList() }
            .lastOrNull { shadowOf(it).lastLoadedUrl != null } ?: error("start: no web page was loaded")
        val url = Uri.parse(chatPage(web))
        val id = url.getQueryParameter("conversation") ?: error("start: the page ${url.path} opened no conversation")
        val rest = url.buildUpon().path(url.path!!.substringBeforeLast('/') + "/rest/conversations/$id/messages")
            .clearQuery().appendQueryParameter("x-ralderel-apikey", url.getQueryParameter("x-ralderel-apikey")).build()
        val connection = java.net.URL(rest.toString()).openConnection() as java.net.HttpURLConnection
        if (text.isNotEmpty()) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(("text=" + Uri.encode(text)).toByteArray()) }
        }
        val messages = org.json.JSONArray(connection.inputStream.bufferedReader().use { it.readText() })
        for (i in 0 until messages.length()) messages.getJSONObject(i).let { println("start: the page shows ${it.getString("from")}: ${it.getString("text")}") }
    }

    /** The page that the chat's web view shows; the SDK's answers to the page's calls load as javascript: URLs after it. */
    private fun chatPage(web: android.webkit.WebView): String =
        shadowOf(web).lastLoadedUrl.takeIf { it?.startsWith("javascript:") == false }?.also { chatPages[web] = it } ?: chatPages[web]!!

    /**
     * Plays the chat page's screen sharing, which Robolectric does not run: the page hands the SDK the server's settings
     * and asks it for the screen; the SDK's answer (its tiles) goes to the server, and the agent's view of it is saved.
     */
    private fun chatWebView() = roots().flatMap { everyView(it).filterIsInstance<com.ralderel.sdk.core.internal.webview.ModalWebView>().toList() }.lastOrNull()
        ?: error("start: no chat web view")

    private fun cobrowse() {
        val web = chatWebView()
        val url = Uri.parse(chatPage(web))
        val id = url.getQueryParameter("conversation") ?: error("start: the page ${url.path} opened no conversation")
        val rest = url.path!!.substringBeforeLast('/') + "/rest/"
        val key = "?x-ralderel-apikey=" + Uri.encode(url.getQueryParameter("x-ralderel-apikey"))
        val base = "${url.scheme}://${url.authority}"
        fun bridge(name: String) = shadowOf(web).getJavascriptInterface(name) ?: error("start: the SDK gave the page no $name")
        bridge("RalderelCoreModule").let { it.javaClass.getMethod("initialize", String::class.java, String::class.java).invoke(it, "init", java.net.URL(base + rest + "configuration" + key).readText()) }
        val call = "frame-" + (++frames)
        // The capture pauses while no screen is on top (between two screens); the page goes on with it before it asks again.
        bridge("RalderelCapturingModule").let { it.javaClass.getMethod("continueCapturing", String::class.java).invoke(it, "go-on") }
        repeat(20) { Screens.runMainLooper(); Thread.sleep(25) }
        bridge("RalderelCapturingModule").let { it.javaClass.getMethod("captureScreen", String::class.java).invoke(it, call) }
        var args: List<String> = emptyList()
        for (i in 0 until 400) {
            Screens.runMainLooper()
            // javascript:ralderelDeviceResponse.response('CALL', 'TILES'), each argument escaped for a JavaScript string
            args = shadowOf(web).lastLoadedUrl.orEmpty().substringAfter("('", "").removeSuffix("')").split("', '", limit = 2)
                .map { org.apache.commons.lang3.StringEscapeUtils.unescapeEcmaScript(it) }
            if (args.firstOrNull() == call) break
            Thread.sleep(25)
        }
        if (args.firstOrNull() != call) error("start: the SDK did not answer the page's $call")
        val post = java.net.URL(base + rest + "conversations/$id/frames" + key).openConnection() as java.net.HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write(args[1].toByteArray()) }
        println("start: the page sends the agent ${org.json.JSONObject(post.inputStream.bufferedReader().readText()).getInt("tiles")} tiles of the screen")
        val png = File(out, "cobrowse-$frames.png")
        java.net.URL("$base/agent/conversations/$id/screen").openStream().use { s -> png.outputStream().use { s.copyTo(it) } }
        println("start: the agent sees the screen [$png]")
    }

    /** Places the manifest's home-screen widget, as a launcher would: the system binds it an id and sends its receiver the update. */
    private fun widget() {
        val receiver = app.packageManager.queryBroadcastReceivers(Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName), 0)
            .firstOrNull()?.activityInfo ?: error("start: no widget in the manifest")
        val component = android.content.ComponentName(receiver.packageName, receiver.name)
        val id = widgets.size + 1
        // It takes the least size that the provider's XML asks for, as a launcher places it.
        val xml = app.packageManager.getReceiverInfo(component, android.content.pm.PackageManager.GET_META_DATA)
            .loadXmlMetaData(app.packageManager, android.appwidget.AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)
        while (xml != null && xml.next() != org.xmlpull.v1.XmlPullParser.END_DOCUMENT && xml.name != "appwidget-provider") Unit
        fun px(name: String) = xml?.getAttributeValue("http://schemas.android.com/apk/res/android", name)?.removeSuffix("dip")?.toFloatOrNull()
            ?.let { (it * app.resources.displayMetrics.density).toInt() } ?: 0
        shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).addBoundWidget(id, android.appwidget.AppWidgetProviderInfo().apply {
            provider = component; minWidth = px("minWidth"); minHeight = px("minHeight") })
        widgets += id
        app.sendBroadcast(Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
            .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
    }

    private fun widgetTexts(): List<String> = widgets.flatMap { id ->
        shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).getViewFor(id)?.let { v -> everyView(v).filterIsInstance<TextView>().map { "(widget) ${it.text}" }.toList() }.orEmpty()
    }

    private fun roots(): List<View> {
        // Every dialog still showing, once, the latest shown first: a dialog shown and closed later (a progress) hides none that stays open.
        // A covered or destroyed screen's dialogs go with its window, as on a phone.
        val dialogs: List<Dialog> = ShadowDialog.getShownDialogs().asReversed().distinct().filter { it.isShowing && activityOf(it.context).let { a -> a == null || a === current } }
        // A popup window (Home's message of the day) stands above its activity as a dialog does.
        val popup = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing && activityOf(it.contentView.context).let { a -> a == null || a === current } }?.contentView?.rootView
        return dialogs.mapNotNull { it.window?.decorView } + listOfNotNull(popup) + current.window.decorView
    }

    /**
     * The windows that take a tap, as on a phone: the top one that shows, and those below it only while it lets touches
     * outside it through (a window that takes no focus or isn't touch-modal, such as a plain popup).
     */
    private fun tapRoots(): List<View> = roots().filter { it.isShown }.let { windows -> windows.take(1 + windows.indexOfFirst { w ->
        (w.layoutParams as? android.view.WindowManager.LayoutParams)?.flags?.let { it and (android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0 } ?: true }.let { if (it < 0) windows.size else it }) }

    private fun views(root: View): Sequence<View> = sequence {
        if (!root.isShown) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(node)
        node.children.forEach { yieldAll(nodes(it)) }
    }

    private fun composeNodes(windows: List<View> = roots()): List<SemanticsNode> = windows.flatMap { r -> views(r).filterIsInstance<ViewRootForTest>().toList() }
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode).toList() }

    private fun SemanticsNode.text(): String = (config.getOrNull(SemanticsProperties.Text).orEmpty() +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).joinToString(" ") { it.text }

    private fun texts(): List<String> = roots().flatMap { r -> views(r).filterIsInstance<TextView>().map { it.text.toString() }.toList() } +
        composeNodes().map { it.text() } + listOfNotNull(ShadowToast.getTextOfLatestToast()?.let { "(toast) $it" }) +
        listOfNotNull(latestNotification()?.let { "(notification) ${it.extras.getCharSequence("android.title")}: ${it.extras.getCharSequence("android.text")}" }) + widgetTexts()

    private fun latestNotification() = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.maxByOrNull { it.`when` }

    private fun find(what: String): View? {
        // "(widget) TEXT", as the texts print it, is a text of the placed widgets: its tap clicks its clickable parent.
        if (what.startsWith("(widget) ")) return widgets.flatMap { id -> shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).getViewFor(id)
            ?.let { everyView(it).toList() }.orEmpty() }.firstOrNull { what.removePrefix("(widget) ").let { w -> (it as? TextView)?.text?.toString() == w || it.contentDescription?.toString() == w } }
        val all = tapRoots().flatMap { views(it).toList() }
        if (what.startsWith("#")) {
            val id = current.resources.getIdentifier(what.substring(1), "id", current.packageName)
            return all.firstOrNull { it.id == id && id != 0 }
        }
        return all.filterIsInstance<TextView>().firstOrNull { it.text.toString() == what }
            ?: all.filterIsInstance<TextView>().firstOrNull { it.text.toString().contains(what, ignoreCase = true) }
    }

    private fun tap(what: String) {
        var view = find(what)
        val found = view
        if (view is EditText) view.requestFocus()
        // A dropdown field opens its list on a finger's touch, not on a click.
        if (view is android.widget.AutoCompleteTextView && shadowOf(view).onTouchListener != null) { touch(view); return }
        // A row of a list (a popup's list too) is chosen by its list, as a finger on it would.
        var row: View? = view
        while (row != null && row.parent !is android.widget.AdapterView<*>) row = row.parent as? View
        val item = row
        (item?.parent as? android.widget.AdapterView<*>)?.let { list -> val at = list.getPositionForView(item)
            if (!item.isClickable && at >= 0) { list.performItemClick(item, at, list.getItemIdAtPosition(at)); return } }
        // A link in a text: its span takes the tap, as a finger on it would.
        val link = (found as? TextView)?.text as? android.text.Spanned
        link?.getSpans(0, link.length, android.text.style.ClickableSpan::class.java)?.firstOrNull { link.substring(link.getSpanStart(it), link.getSpanEnd(it)).equals(what, true) }?.let { it.onClick(found); return }
        while (view != null && !view.isClickable) view = view.parent as? View
        // As on a phone, a disabled view takes no tap.
        if (view != null) { if (view.isEnabled) view.performClick() else println("start: '$what' is disabled"); return }
        if (found != null) { touch(found); return }
        val nodes = composeNodes(tapRoots())
        val node = nodes.firstOrNull { what == "#" + it.config.getOrNull(SemanticsProperties.TestTag) }
            ?: nodes.firstOrNull { it.text() == what } ?: nodes.firstOrNull { it.text().contains(what, true) }
            ?: nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(what) == true }
        var n = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        // A text that takes no tap: an icon button described by the same words takes it.
        if (n == null) n = nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(what) == true }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        if (n != null && SemanticsProperties.Disabled in n.config) { println("start: '$what' is disabled"); return }
        if (n == null) {
            // An icon (a plain view) found by its content description.
            var icon = tapRoots().flatMap { views(it).toList() }.firstOrNull { it.contentDescription?.toString()?.contains(what, true) == true }
            while (icon != null && !icon.isClickable) icon = icon.parent as? View
            icon ?: error("start: nothing to tap for '$what'")
            if (icon.isEnabled) icon.performClick() else println("start: '$what' is disabled")
            return
        }
        n.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
    }

    /** Scrolls the screen's largest list down (a view, or a Compose node that scrolls), two thirds of it at a time, until TEXT shows (none: once). */
    private fun scroll(what: String) {
        fun shows() = roots().flatMap { views(it).toList() }.any { it is TextView && it.text.toString().contains(what, true) && it.getGlobalVisibleRect(android.graphics.Rect()) } ||
            composeNodes().any { it.text().contains(what, true) && !it.boundsInWindow.isEmpty }
        repeat(if (what.isEmpty()) 1 else 30) {
            if (what.isNotEmpty() && shows()) return
            val list = roots().first().let { r -> views(r).filter { it !is ViewRootForTest && it.canScrollVertically(1) && it.getGlobalVisibleRect(android.graphics.Rect()) }.maxByOrNull { it.width * it.height } }
            val node = composeNodes().filter { n -> n.config.getOrNull(SemanticsActions.ScrollBy) != null &&
                n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { it.value() < it.maxValue() } == true }.maxByOrNull { it.size.width * it.size.height }
            when {
                list != null && (node == null || list.width * list.height >= node.size.width * node.size.height) -> list.scrollBy(0, list.height * 2 / 3)
                node != null -> node.config[SemanticsActions.ScrollBy].action!!.invoke(0f, node.size.height * 2f / 3)
                else -> error("start: nothing scrolls" + if (what.isEmpty()) "" else " to '$what'")
            }
            idle()
        }
        if (what.isNotEmpty() && !shows()) error("start: '$what' does not show")
    }

    /** A finger put down and lifted on a view that takes touches but no clicks (e.g. a header with a touch listener). */
    private fun touch(view: View) {
        var target: View = view
        while (target.parent is View && shadowOf(target).onTouchListener == null) target = target.parent as View
        val t0 = android.os.SystemClock.uptimeMillis()
        // at the view's own middle, as a finger on it: the touch goes to whatever of its parents takes it
        val at = IntArray(2).also { view.getLocationInWindow(it) }; val from = IntArray(2).also { target.getLocationInWindow(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            val e = android.view.MotionEvent.obtain(t0, t0, action, at[0] - from[0] + view.width / 2f, at[1] - from[1] + view.height / 2f, 0)
            target.dispatchTouchEvent(e); e.recycle()
        }
    }

    /** A GPS fix at lat lon, as the phone's location service would give it, 2 s after the step before (fixes closer in time are refused). */
    private fun location(lat: Double, lon: Double) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val manager = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        manager.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        manager.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true)   // the high-accuracy location mode
        manager.simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        })
    }

    /** The phone's location turned off: no provider gives fixes. */
    private fun locationOff() {
        val manager = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        manager.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false)
        manager.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false)
    }

    /** Drags across the screen, left to right, at the height of the Compose node with that text (a slider's label). */
    private fun swipe(what: String) {
        val node = composeNodes().firstOrNull { it.text() == what } ?: composeNodes().firstOrNull { it.text().contains(what, true) }
            ?: return swipeRow(find(what) ?: error("start: nothing to swipe for '$what'"))
        val root = current.window.decorView
        val y = node.boundsInWindow.center.y
        val t0 = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, t: Long) = android.view.MotionEvent.obtain(t0, t0 + t, action, x, y, 0).also { root.dispatchTouchEvent(it); it.recycle() }
        val back = node.boundsInWindow.center.x < root.width / 2f  // the label at the left: the thumb stands at the right and is slid back
        fun x(f: Float) = root.width * (if (back) 1f - f else f)
        send(android.view.MotionEvent.ACTION_DOWN, x(0.1f), 0)
        for (i in 1..20) { send(android.view.MotionEvent.ACTION_MOVE, x(0.1f + 0.85f * i / 20), i * 16L); shadowOf(Looper.getMainLooper()).idle() }
        send(android.view.MotionEvent.ACTION_UP, x(0.95f), 21 * 16L)
    }

    /** A list's row (a view, not Compose) is dragged from right to left, as the lists' swipe-to-delete takes it. */
    private fun swipeRow(view: View, toRight: Boolean = false) {
        var list: View = view
        while (list !is androidx.recyclerview.widget.RecyclerView) list = list.parent as? View ?: error("start: '$view' is in no list")
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val y = at[1] - IntArray(2).also { list.getLocationInWindow(it) }[1] + view.height / 2f
        val t0 = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, t: Long) = android.view.MotionEvent.obtain(t0, t0 + t, action, x, y, 0).also { list.dispatchTouchEvent(it); it.recycle() }
        val (from, to) = if (toRight) 0.05f to 0.9f else 0.9f to 0.05f
        send(android.view.MotionEvent.ACTION_DOWN, list.width * from, 0)
        for (i in 1..20) { send(android.view.MotionEvent.ACTION_MOVE, list.width * (from + (to - from) * i / 20), i * 16L); shadowOf(Looper.getMainLooper()).idle() }
        send(android.view.MotionEvent.ACTION_UP, list.width * to, 21 * 16L)
    }

    /** Turns the wheel (a scrolling list) that shows the row TEXT by the distance from that row to the wheel's middle, then lets it settle. */
    private fun wheel(what: String) {
        val row = composeNodes().firstOrNull { it.text() == what } ?: error("start: no wheel row '$what'")
        var wheel = row.parent
        while (wheel != null && wheel.config.getOrNull(SemanticsActions.ScrollBy) == null) wheel = wheel.parent
        wheel ?: error("start: '$what' is on no wheel")
        // the rows' places unclipped: a row just past the wheel's edge is composed but not shown
        wheel.config[SemanticsActions.ScrollBy].action!!.invoke(0f, row.positionInRoot.y + row.size.height / 2 - wheel.positionInRoot.y - wheel.size.height / 2)
        Screens.runMainLooper(1_000)
    }

    private fun type(id: String?, text: String) {
        // A Compose field that a tap focused takes the text before a view's field that has no focus.
        val focused = composeNodes(tapRoots()).firstOrNull { id == null && it.config.getOrNull(SemanticsActions.SetText) != null && it.config.getOrNull(SemanticsProperties.Focused) == true }
        val field = (if (id != null) find(id) else null) as? EditText
            ?: tapRoots().flatMap { views(it).filterIsInstance<EditText>().toList() }.let { f -> f.firstOrNull { it.isFocused } ?: f.firstOrNull()?.takeIf { focused == null } }
        if (field != null) { field.setText(text); return }
        val node = focused ?: composeNodes(tapRoots()).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && (id == null || id == "#" + it.config.getOrNull(SemanticsProperties.TestTag)) }
            ?: error("start: no field to type in")
        node.config.getOrNull(SemanticsActions.SetText)!!.action!!.invoke(AnnotatedString(text))
    }

    private fun screen(step: String) {
        println("== ${shot}: $step -- ${current.javaClass.name}")
        texts().map { it.trim() }.filter { it.isNotEmpty() }.forEach { println("  $it") }
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).also { canvas ->
            canvas.drawColor(Color.WHITE); root.draw(canvas)
            // The windows on top (popups, then dialogs and sheets, the latest last), each where its gravity puts it, over its dim.
            roots().dropLast(1).reversed().forEach { window ->
                val params = window.layoutParams as? android.view.WindowManager.LayoutParams ?: return@forEach
                if (params.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                val frame = android.graphics.Rect()
                android.view.Gravity.apply(params.gravity, window.width, window.height, android.graphics.Rect(0, 0, bitmap.width, bitmap.height), params.x, params.y, frame)
                canvas.save(); canvas.translate(frame.left.toFloat(), frame.top.toFloat()); window.draw(canvas); canvas.restore()
            }
        }
        // The placed widgets, each in a picture of its own, a third of the screen high.
        widgets.forEach { id -> shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).getViewFor(id)?.let { v ->
            v.measure(View.MeasureSpec.makeMeasureSpec(bitmap.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(bitmap.height / 3, View.MeasureSpec.EXACTLY))
            v.layout(0, 0, v.measuredWidth, v.measuredHeight)
            val picture = Bitmap.createBitmap(maxOf(v.width, 1), maxOf(v.height, 1), Bitmap.Config.ARGB_8888)
            Canvas(picture).also { it.drawColor(Color.LTGRAY); v.draw(it) }
            FileOutputStream(File(out, "%02d-widget-$id.png".format(shot))).use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } }
        val file = File(out, "%02d.png".format(shot++))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  [screenshot ${file.path}]")
    }
}
