/*
 * Drives the app's home screen: onCreate builds the data-bound layout, a Compose banner area and
 * the action bar, then reacts to a notification type passed in the launching intent.
 * HomeViewModel3 supplies the header's login state, the messages of the day, and the blocking and
 * forced-update messages, which LiveData observers turn into UI. onResume refreshes the view model
 * and re-registers some of those observers. Preference-backed properties remember which traffic
 * messages and warnings were already shown, and pickUnseenMessage uses them to choose the banner's
 * message in currentMessage. Push extras are read on each resume and on each new intent, and are
 * removed once handled so they run once.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.abos.BundleExtras.getNotificationType
import ch.mnc.zvv.oneapp.business.abos.BundleExtras.getPush
import ch.mnc.zvv.oneapp.business.common.BaseRequestActivity
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.profile.ApiReinitializer
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailActivity
import ch.mnc.zvv.oneapp.business.searchhistory.SearchHistoryActivity as HistoryActivity
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.getInflater
import ch.mnc.zvv.oneapp.extensions.requestAppRating
import ch.mnc.zvv.oneapp.fcm.NotificationType
import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.IntListPreference
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.StringListPreference
import kotlin.reflect.KProperty
import ch.mnc.zvv.oneapp.helpers.applyProfileTextStyle
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import databinding.ActivityNewHomeBinding
import dialogs.showDialog
import kotlinx.coroutines.launch
import theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date

class HomeActivity : BaseRequestActivity() {

    val destinationRequest = SearchRequestType.DESTINATION_REQUEST
    /**
     * Comes from Koin's viewModel delegate, so the instance outlives configuration changes;
     * getViewModel returns this same object.
     */
    val viewModel3: HomeViewModel3 by viewModel()
    fun getViewModel(): HomeViewModel3 = viewModel3

    /**
     * Currently displayed [TrafficMessage], or null if there is none.
     */
    val currentMessage = mutableStateOf<TrafficMessage?>(null)

    /**
     * Created on the first showMotd call and reused for every later message of the day; reading it
     * before that throws.
     */
    lateinit var drawerMotd: PopupWindow

    /**
     * Built once from HomeServiceFactory kind 0 and cast; SYNCHRONIZED means that concurrent first
     * reads from several threads still create a single instance.
     */
    val shared: AboPushNotificationRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HomeServiceFactory(this, 0)() as AboPushNotificationRepository
    }

    val pmsWarningFlag: List<Int> by IntListPreference("displayed warning PMS", 0)
    /** The store behind pmsWarningFlag, for the expiry warning's dismissal (h2_2 kind 22) that adds to it. */
    val pmsWarningFlagPref = IntListPreference("displayed warning PMS", 0)
    /**
     * Message ids of traffic banners already confirmed; pickUnseenMessage skips these.
     */
    private val displayedGlobalIncidents: List<String> by StringListPreference("PREFS_DISPLAYED_GLOBAL_INCIDENTS")
    /** The store behind displayedGlobalIncidents, for the banner's dismissal (h2_2 kind 20) that adds to it. */
    val displayedGlobalIncidentsPref = StringListPreference("PREFS_DISPLAYED_GLOBAL_INCIDENTS")
    var askHTACico: Boolean by BooleanPreference("ASK_FOR_HTA_ON_CICO", false)

    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {}

    override var request: SearchRequestType = destinationRequest

    fun updateHeader() {
        val actionBar = supportFakeActionBar ?: return
        // Only an explicit false shows the profile icon; while the value is still null or true,
        // the traveller's name field is shown instead.
        if (viewModel3.hasSwisspassOrTicket.value != false) {
            actionBar.loggedInTextFieldColorsWithIcon?.apply {
                applyProfileTextStyle(this)
                setContentDescription(getString(R.string.home_profile_icon_accessibility))
                isVisible = true
                text = viewModel3.travellerFullName.value
            }
            actionBar.leftImage?.isVisible = false
        } else {
            actionBar.leftImage?.apply {
                setImageResource(R.drawable.ic_button_profile_primary)
                setContentDescription(getString(R.string.home_profile_icon_accessibility))
                isVisible = true
            }
            actionBar.loggedInTextFieldColorsWithIcon?.isVisible = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and then set as the content view; the binding gets the view
        // model so that layout expressions can read it.
        val binding = DataBindingUtil.inflate<ActivityNewHomeBinding>(layoutInflater, R.layout.activity_new_home, null, false)
        setContentView(binding.root)
        binding.viewModel = viewModel3
        // Both floating buttons share one listener of kind 0.
        listOf(binding.expandFab, binding.fab).forEach {
            it.setOnClickListener(HomeClickListener(this, 0))
        }
        bindView(binding)
        binding.composeView.setContent {
            AppTheme(false) {
                // rememberSaveable keeps the dismissed flag across recreation, so a confirmed
                // banner stays hidden after a rotation.
                var messageDismissed by rememberSaveable { mutableStateOf(false) }
                val scope = rememberCoroutineScope()
                // A tap on the banner opens its message; OK stores it as seen (h2_2 kind 20), so
                // it stays hidden when home opens again.
                HomeActivityView(viewModel3, { currentMessage.value?.let { TrafficMessageDetailActivity.open(this@HomeActivity, it) } }, { message ->
                    // The banner's link opens like the other links of the home screen.
                    message.allUrls?.firstOrNull()?.let { HomeActivityCallback(this@HomeActivity, 0)(it.url) }
                }, messageDismissed, {
                    scope.launch {
                        // The flag is set before the message is stored, so the banner hides at
                        // once.
                        messageDismissed = true
                        currentMessage.value?.let { androidx.compose.runtime.h2_2(20, it, this@HomeActivity)() }
                    }
                }, {
                    // The last callback opens the search history.
                    startActivity(Intent(this@HomeActivity, HistoryActivity::class.java))
                })
            }
        }
        // Header setup runs only when the base class holds an ActivityNewHomeBinding; otherwise
        // the action bar keeps its default look.
        if (this.binding as ActivityNewHomeBinding? != null) {
            updateHeader()
            supportFakeActionBar?.apply {
                // The profile icon and the name field share listener kind 1, whichever of the two
                // is visible.
                listOf(leftImage, loggedInTextFieldColorsWithIcon).forEach { view ->
                    view?.setOnClickListener(HomeClickListener(this@HomeActivity, 1))
                }
                leftSecondaryImage?.apply {
                    setImageResource(R.drawable.ic_button_help_primary)
                    setContentDescription(getString(R.string.home_interaction_center_icon_accessibility))
                    setOnClickListener(HomeClickListener(this@HomeActivity, 2))
                }
                leftText?.isVisible = false
            }
        }
        // Observer kinds 1 and 2 handle login state changes and forced-update messages.
        LoginStateHolder.loginState.observe(this, HomeActivityObserver(this, 1))
        // Each refresh of the header's state (on every resume, so after a login or logout too) shows it.
        viewModel3.hasSwisspassOrTicket.observe(this) { updateHeader() }
        viewModel3.forcedUpdateMessage.observe(this, HomeActivityObserver(this, 2))
        // Launched on the lifecycle scope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            AboExpiryNotificationCoroutine(this@HomeActivity).run()
        }

        // Below Android 13 the deprecated getSerializable reads the type; from 13 on,
        // getNotificationType does. A missing extra gives null, and then no dialog or flow starts.
        val type = intent?.extras?.let { extras ->
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                extras.getSerializable("NOTIFICATION TYPE") as NotificationType?
            } else {
                getNotificationType(extras) as NotificationType?
            }
        }
        type?.let {
            when (it) {
                NotificationType.CICO_CHECK_OUT_REQUIRED -> {
                    showDialog(
                        this,
                        R.string.cico_notification_checkout_reminder
                    )
                }

                NotificationType.CICO_LOCATION_UNAVAILABLE -> {
                    showDialog(
                        this,
                        R.string.cico_notification_location_unavailable
                    )
                }

                NotificationType.CICO_CHECK_OUT_ENDED -> {
                    // Without a leistungId extra this case ends here and no flow starts.
                    val leistungId = intent.getStringExtra("leistungId") ?: return@let
                    lifecycleScope.launch {
                        // The third argument is true for an ended check-out and false for a
                        // missing one; apart from that, both cases run the same continuation.
                        CicoFlowContinuation(this@HomeActivity, leistungId, true).run()
                    }
                }

                NotificationType.CICO_CHECK_OUT_MISSING -> {
                    val leistungId = intent.getStringExtra("leistungId") ?: return@let
                    lifecycleScope.launch {
                        CicoFlowContinuation(this@HomeActivity, leistungId, false).run()
                    }
                }

                NotificationType.CICO_DECLINE_PUSH -> {}
                NotificationType.CICO_DECLINE_PUSH_OK -> {}
                // Abo expiry types are shown by AboExpiryNotificationCoroutine.
                else -> {}
            }
        }

        // Startup work is launched last, after the notification type has been handled.
        lifecycleScope.launch { HomeStartupTask(this@HomeActivity).run() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that handlePushIntent and the next onResume read the new
        // extras, not those of the first launch.
        setIntent(intent)
        handlePushIntent()
    }

    fun handlePushIntent() {
        intent.extras?.let { extras ->
            @Suppress("DEPRECATION")
            val push = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable<Parcelable>("Push")
            } else {
                getPush(extras)
            }) as Push?
            push?.also {
                // Removed before any work starts, so the resume that follows onNewIntent, or any
                // later resume, finds no push and does not run it twice. Only commuter route
                // pushes start a coroutine; other push kinds are just dropped.
                intent.removeExtra("Push")
                if (it is Push.CommuterRoutePush) {
                    lifecycleScope.launch {
                        PushRouteCoroutine(this@HomeActivity, it).run()
                    }
                }
            }
        }
    }

    override fun onPermissionsGranted() {
    }

    override fun onResume() {
        super.onResume()
        viewModel3.multicardViewModel.run {
            // lastSettingsApiCall is read as epoch milliseconds. Example: a last call at 10:00
            // gives 12:00, which is before a 12:30 resume, so the settings reload; at 11:30 they
            // don't. A value of 0 gives the epoch plus two hours, so the settings reload on that
            // resume.
            val lastApiDate = Date(viewModel3.lastSettingsApiCall)
            val lastApiCalendar = currentCalendar().apply {
                time = lastApiDate
                add(Calendar.HOUR, 2)
            }
            // Reload the settings when the last call is more than two hours ago
            if (lastApiCalendar.before(currentCalendar())) {
                // Runs on the multicard view model's own scope and passes that view model.
                viewModelScope.launch { ApiReinitializer(this@run) }
            }
        }
        // The refresh and the later update run on viewModelScope, so a recreation of the activity
        // does not cancel them.
        viewModel3.viewModelScope.launch { HomeViewModelRefresh(viewModel3).run() }
        supportFakeActionBar?.run {
            // On home, the action bar's left area and right logo take no taps.
            leftArea?.isClickable = false
            rightImage?.isClickable = false
            rightImage?.setImageResource(R.drawable.ic_app_logo)
            rightImage?.setContentDescription(getString(R.string.home_title_accessibility))
        }
        // Skipped while finishing, so no deferred action or rating prompt is queued for a closing
        // screen.
        if (!isFinishing) {
            (binding as ActivityNewHomeBinding?)?.apply {
                root?.post(HomeDeferredAction(this@HomeActivity, 1))
            }
            // The flag is removed after the prompt, so the rating is requested once per intent,
            // not on every resume.
            intent.extras?.getBoolean("SHOW APP REVIEW")?.let {
                if (it) {
                    requestAppRating()
                    intent.removeExtra("SHOW APP REVIEW")
                }
            }
        }
        // onResume runs many times and each observe call adds another observer, so removing this
        // activity's observers first keeps one observer per LiveData.
        viewModel3.blockOneappMessage.removeObservers(this)
        viewModel3.blockOneappMessage.observe(this, HomeActivityObserver(this, 3))
        viewModel3.displayedMotds.removeObservers(this)
        viewModel3.displayedMotds.observe(this, HomeActivityObserver(this, 4))
        viewModel3.viewModelScope.launch { HomeViewModelUpdate(viewModel3).run() }
        handlePushIntent()
        // The preference defaults to false, so the payment method warning runs only once it is
        // set. A half-fare-plus activation that was not yet valid sets it, so Home then offers its
        // payment method for check-in.
        if (askHTACico) {
            // Both calls run in order inside one coroutine on the lifecycle scope.
            lifecycleScope.launch { warnExpiringPaymentMethods(); checkSavedPaymentMethod() }
        }
    }

    /** The half-fare-plus prompt was declined: Home asks no more (as HomeActivityAction kind 2). */
    fun deleteSavedPaymentForHta() = HomeActivityAction(this, 2).invoke()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the check-in payment method that the half-fare-plus prompt opened.
        if (requestCode == TransactionRequestType.UPDATE_CICO.intentCode) deleteSavedPaymentForHta()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from another screen.
        updateRateApp()
    }

    //
    // MOTDs
    //

    fun showMotd(header: String, text: CharSequence, onClose: (View) -> Any?) {
        // The popup is built and styled once; later calls only replace its texts and its close
        // handler.
        if (!::drawerMotd.isInitialized) {
            drawerMotd = PopupWindow(
                getInflater(this).inflate(R.layout.home_motd, null),
                MATCH_PARENT, MATCH_PARENT
            ).apply {
                // Focusable and not closed by outside taps, so it holds input until its close
                // button or back dismisses it.
                isOutsideTouchable = false
                isFocusable = true
                setBackgroundDrawable(ColorDrawable(getColor(R.color.drawerBackground)))
            }
        }
        (binding as ActivityNewHomeBinding?)?.apply {
            // HomeDeferredAction kind 0 is posted to the root view, so it runs later on the UI
            // thread, not inside this call.
            root?.post(HomeDeferredAction(this@HomeActivity, 0))
        }
        val motdView = drawerMotd.contentView
        motdView.findViewById<TextView>(R.id.headerText).text = header
        motdView.findViewById<TextView>(R.id.homeMotdText).apply {
            setText(text)
            // Needed for links inside the text to react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        val button = motdView.findViewById<View>(R.id.closeDrawer)
        // Each call replaces the listener, so only the latest onClose runs, and it receives the
        // tapped view.
        button.setOnClickListener { onClose(it) }
    }

    companion object : HomeNavigator() {
        /** The activity's delegated properties in declaration order: pmsWarningFlag, displayedGlobalIncidents, askHTACico. */
        val delegatedProperties: Array<KProperty<*>> =
            arrayOf(HomeActivity::pmsWarningFlag, HomeActivity::displayedGlobalIncidents, HomeActivity::askHTACico)

        /**
         * Keeps messages whose id is set and not yet confirmed, then shows the last of them.
         * Example: all = [A with id 1, B without id, C with id 3] and 1 already stored gives [C],
         * so C is shown. If none qualify, currentMessage keeps its old value.
         */
        fun pickUnseenMessage(activity: HomeActivity, all: List<TrafficMessage>) {
            val unseenIncidents = all.filter {
                it.messageId?.let { id -> id !in activity.displayedGlobalIncidents } ?: false
            }
            unseenIncidents.lastOrNull()?.let { activity.currentMessage.value = it }
        }
    }
}
