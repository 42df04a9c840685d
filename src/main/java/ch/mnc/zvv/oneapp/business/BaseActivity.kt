/*
 * Provides the shared behaviour of the app's screens: the custom locale on the base context, a
 * night-mode check on restart, fake action bar wiring, progress dialogs, snackbars and the ticket
 * drawer. While a screen is resumed it is subscribed to the default EventBus, so error, snackbar,
 * journey and multicard events reach only the foreground screen, and onPause unsubscribes it.
 * onCreate starts the live chat and balance collections in the lifecycle scope. onStart hands the
 * activity result registry to the SwissPass client each time the screen becomes visible. Some Koin
 * services are resolved when the activity is constructed, others lazily on first use.
 */
package ch.mnc.zvv.oneapp.business

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.business.cico.SmartStopCountDownFragment
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.business.cico.services.JourneyWillEndEvent
import ch.mnc.zvv.oneapp.business.common.FakeActionBar
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.HomeDrawerFragment
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsActivity
import ch.mnc.zvv.oneapp.business.multicards.OrderMultiCardAction
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity
import ch.mnc.zvv.oneapp.extensions.EventBusHelper.registerSubscriber
import ch.mnc.zvv.oneapp.extensions.EventBusHelper.unregisterSubscriber
import ch.mnc.zvv.oneapp.helpers.ErrorWrapper
import ch.mnc.zvv.oneapp.helpers.GoToMulticardFromTicketEvent
import ch.mnc.zvv.oneapp.helpers.ReceivedJourneyEvent
import ch.mnc.zvv.oneapp.helpers.SnackbarMessageEvent
import ch.mnc.zvv.oneapp.helpers.SnackbarRessourceIdEvent
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.isNightMode
import ch.sbb.swisspass.SpcClient
import com.zalririx.sdk.api.services.beout.BeOutState
import com.google.android.material.snackbar.Snackbar
import org.koin.java.KoinJavaComponent
import dialogs.DialogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import timber.log.Timber
import utils.setCustomLocale

abstract class BaseActivity: AppCompatActivity() {

    /**
     * Resolved from Koin on first access; getActivityViewModel reads it.
     */
    val activityViewModelLazy = inject<ActivityViewModel>()
    /** The dialog a screen shows (a confirmation or a message), kept so that the screen can dismiss it. */
    @JvmField
    var dialog: android.app.Dialog? = null
    /**
     * One drawer fragment per activity, created on first use and reused by every later
     * showTicketDrawer call.
     */
    val ticketDrawerLazy = lazy { HomeDrawerFragment() }
    /** The ticket drawer's holder under the name the ticket screens close it by. */
    val homeDrawer: Lazy<HomeDrawerFragment> get() = ticketDrawerLazy
    val ticketDrawer: HomeDrawerFragment
        get() = ticketDrawerLazy.value
    /**
     * Resolved from Koin when the activity object is constructed, before onCreate runs;
     * sessionStore returns this same object.
     */
    val session: SwissPassSession = get()
    val sessionStore: SwissPassSession
        get() = session
    /**
     * Read only when a journey-will-end event arrives, so the service is not resolved before then.
     */
    protected val cicoServiceLazy: Lazy<CicoService> = inject()

    /** The app services that screens reach through the activity (SettingsActivity's SwissPass dialog). */
    val services = Services()

    /** Services from Koin, resolved when first used. */
    class Services : org.koin.core.component.KoinComponent {
        val swissPassMobileClient: ch.sbb.swisspass.SwissPassMobileClient by lazy { getKoin().get() }
    }

    protected open val startupTaskEnabled: Boolean = true

    /**
     * Night mode in effect when this activity was constructed; onRestart compares the current
     * setting against it.
     */
    private var isNightModeApplied = isNightMode()
    /**
     * Resolved eagerly through the Java-facing Koin accessor and exposed as a plain field for Java
     * callers.
     */
    @JvmField
    val halfTaxPlusManager: HalftaxPlusBalanceStore = KoinJavaComponent.get<HalftaxPlusBalanceStore>(HalftaxPlusBalanceStore::class.java)
    
    /**
     * Three parts joined with slashes, with underscores removed from the middle part before
     * formatting; onResume shows it in the fake action bar unless the test flag is set.
     */
    private val versionLabel = String.format("%s/%s/%s", "2.16.0.2-2026021015", "integration".replace("_", ""), "release")
    val nonProdVersionTitle: String get() = versionLabel

    /**
     * Title for the fake action bar, applied on every onResume; null by default.
     */
    protected open fun getScreenTitle(): String? { return null }
    var progressDialog: AlertDialog? = null

    /**
     * Final so every screen gets the custom locale; a null context is passed to the superclass
     * unchanged because setCustomLocale needs a receiver.
     */
    final override fun attachBaseContext(newBase: Context?) {
        if (newBase == null)
            super.attachBaseContext(newBase)
        else
            super.attachBaseContext(newBase.setCustomLocale())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(" ")

        // Subclasses that override this to false skip the live chat event collection. The
        // balance alert collection below always runs.
        if (startupTaskEnabled) {
            lifecycleScope.launch {
                collectLiveChatEvents(this@BaseActivity)
            }
        }

        lifecycleScope.launch {
            collectBalanceInfo(this@BaseActivity)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start and passes this lifecycle along with the registry.
        KoinJavaComponent.get<SpcClient>(SpcClient::class.java).registerActivityResultRegistry(activityResultRegistry, lifecycle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a progress dialog left open so it does not outlive the activity's window.
        DialogUtils.dismissDialog(progressDialog)
    }

    @Subscribe
    open fun onEventApiException(event: ErrorWrapper) {
        // Errors that arrive while the screen is not resumed are dropped with no dialog; when one
        // is shown, any progress dialog is closed first so the error is not hidden behind it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            dismissProgress()
            DialogUtils.showErrorDialog(this, event.error)
        }
    }

    @Subscribe
    open fun onGoToMulticardFromTicketEvent(event: GoToMulticardFromTicketEvent) {
        // The event's access token goes under the scroll-to key so the multicard screen can reach
        // that transaction.
        val intent = Intent(this, MyMulticardsActivity::class.java)
        intent.putExtras(
            bundleOf(
                "BUNDLE_MFK_TAT_TO_SCROLL_TO" to event.multicardTransactionAccessTokenToScrollTo
            )
        )
        startActivity(intent)
    }

    /**
     * Subscribed without a thread mode, so EventBus delivers it on the posting thread. The
     * countdown appears only when the be-out state is Planned; any other state ends the handler
     * silently.
     */
    @Subscribe
    fun onJourneyWillEndEvent(event: JourneyWillEndEvent) {
        val beOutController = cicoServiceLazy.value.beOutController.value
        val journeyWillEndState = (beOutController.getBeOutState() as? BeOutState.Planned) ?: return
        val fragment = SmartStopCountDownFragment(journeyWillEndState)
        fragment.show(supportFragmentManager, fragment.tag)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with registerSubscriber in onResume, so events are received only while in the
        // foreground.
        unregisterSubscriber(EventBus.getDefault(), this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedJourneyEvent(event: ReceivedJourneyEvent) {
        // The snackbar stays for 10000 ms; its action opens the multicards screen with the journey
        // id under the scroll-to key.
        Snackbar
            .make(findViewById(android.R.id.content), R.string.cico_check_out_successful_message, 10000)
            .setAction(R.string.cico_menu_action_show_travels_history) {
                val intent = Intent(this@BaseActivity, MyMulticardsActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "BUNDLE_NAVID_TO_SCROLL_TO" to event.journey.journeyId
                    )
                )
                startActivity(intent)
            }.show()
    }

    final override fun onRestart() {
        super.onRestart()
        // If the night-mode setting changed while the screen was stopped, the activity is
        // recreated and the stored value is updated to match.
        if(isNightMode() != isNightModeApplied){
            recreate()
            isNightModeApplied = isNightMode()
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Runs only when the layout has a fake action bar: the left area goes back, and the right
        // image opens help on tap and the test tasks screen on long press.
        findFakeActionBar()?.also {
            it.leftArea?.setOnClickListener {
                onBackPressed()
            }
            it.title = getScreenTitle()
            if (!TestTasksActivity.fourthTestFlag) {
                it.nonProdVersionTitleText = versionLabel
            }
            it.rightImage?.setOnClickListener {
                openHelpAndFeedback(this)
            }

            it.rightImage?.setOnLongClickListener {
                startActivity(Intent(this, TestTasksActivity::class.java))
                true
            }
        }

        // Registered here and unregistered in onPause.
        registerSubscriber(EventBus.getDefault(), this)
        // show success dialog if prodct has been refunded successfully
        if (ProductRefundOverviewActivity.refundInProgress) {
            // The flag is cleared before the dialog, so the success message appears once, on the
            // first screen resumed after the refund.
            ProductRefundOverviewActivity.refundInProgress = false
            DialogUtils.showMessageDialog(this, titleMessage = R.string.ticket_refunded_success)
        }
    }

    fun findFakeActionBar(): FakeActionBar? = findViewById(R.id.fake_actionbar)

    val supportFakeActionBar: FakeActionBar? get() = findFakeActionBar()

    /**
     * Scoped to this activity: repeated calls with the same class return the same instance.
     */
    fun <T : ViewModel> provideViewModel(modelClass: Class<T>): T = ViewModelProvider(this)[modelClass]

    fun getActivityViewModel(): ActivityViewModel = activityViewModelLazy.value

    fun showSnackbar(message: String) {
        // Shown for 10000 ms, with the text allowed to wrap to four lines.
        val snackbar = Snackbar.make(findViewById(android.R.id.content), message, 10000)
        val snackbarTextView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        snackbarTextView?.maxLines = 4
        snackbar.show()
    }

    fun showProgress() {
        // Any progress dialog already open is dismissed first, so progressDialog tracks only one.
        DialogUtils.dismissDialog(progressDialog)
        progressDialog = DialogUtils.showProgressDialog(this, null)
    }

    fun showProgress(resId: Int) {
        showProgress()
        // The title is set after the dialog is created.
        progressDialog?.setTitle(resId)
    }

    /** Offers one function in a list: its title, and the action when it is chosen. */
    fun showFunctionDrawer(action: OrderMultiCardAction) {
        AlertDialog.Builder(this).setItems(arrayOf(getString(action.titleRes))) { _, _ -> action() }.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnackbarMessageEvent(event: SnackbarRessourceIdEvent) {
        // Resolves the resource through the base context, which carries the custom locale set in
        // attachBaseContext.
        val message = baseContext.getString(event.resId)
        showSnackbar(message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnackbarMessageEvent(event: SnackbarMessageEvent) {
        showSnackbar(event.message)
    }

    fun dismissProgress() {
        // Only dismisses; progressDialog keeps its reference to the closed dialog.
        DialogUtils.dismissDialog(progressDialog)
    }

    fun showProgressForJob(job: Job, onCanceled: (() -> Unit)?) {
        // The plain dialog is used only when the job is still active and no cancel handler is
        // given. Otherwise the dialog gets a callback that cancels the job and then runs
        // onCanceled if present. For example, an active job with a null onCanceled gets the plain
        // dialog, but an already cancelled job with a null onCanceled still gets the cancelling
        // one.
        progressDialog = if (!job.isCancelled && onCanceled == null) {
            DialogUtils.showProgressDialog(this, null)
        } else {
            DialogUtils.showProgressDialog(this) {
                job.cancel()
                onCanceled?.invoke()
            }
        }
    }

    /** Other screens hand their jobs in under these names: the job shows the progress dialog. */
    fun registerJob(job: Job, onCanceled: (() -> Unit)?) = showProgressForJob(job, onCanceled)

    fun observeJob(job: Job, onCanceled: (() -> Unit)?) = showProgressForJob(job, onCanceled)

    fun trackJob(job: Job, onCanceled: (() -> Unit)?) = showProgressForJob(job, onCanceled)

    fun addJob(job: Job, onCanceled: (() -> Unit)?) = showProgressForJob(job, onCanceled)

    /** Starts [activityClass] with [params] as its extras. */
    fun launchWithParam(activityClass: Class<*>, vararg params: Pair<String, Any?>) =
        startActivity(android.content.Intent(this, activityClass).putExtras(androidx.core.os.bundleOf(*params)))

    /** Called when a job with progress has its result. */
    fun handleEvent() = dismissProgress()

    /**
     * Delegates to HomeActivity with the same three options, which default to off or null.
     */
    fun openHome(restoreSearch: Boolean = false,
                 openTicketDrawer: Boolean = false,
                 query: String? = null
    ) {
        HomeActivity.startHome(this, restoreSearch = restoreSearch, openTicketDrawer = openTicketDrawer, query = query)
    }

    fun showTicketDrawer(query: String? = null,
                         clearResults: Boolean = false,
                         restoreSearch: Boolean = false) {
        // Skipped when the drawer fragment is already added, so a second call does not show it
        // twice.
        if (!ticketDrawerLazy.value.isAdded) {
            try {
                ticketDrawerLazy.value.let {
                    it.show(supportFragmentManager, it.tag)
                    // The options are set on the fragment right after show() is requested.
                    it.clearResults = clearResults
                    it.pendingQuery = query
                    it.restoreSearch = restoreSearch
                }
            } catch (bte: WindowManager.BadTokenException) {
                // Window token failures are logged together with whether the activity was
                // finishing or destroyed; the drawer is then not shown.
                Timber.e(
                    """${bte.stackTraceToString()}
                        |BadTokenException when trying to display the ticket in the drawer even though we check beforehand if the activity is not finishing. 
                        |Status of the activity: is finishing: $isFinishing and is destroyed: $isDestroyed""".trimMargin()
                )
            }

            catch (e: Exception) {
                // Any other failure is logged and swallowed, leaving the screen as it was.
                Timber.e(e.stackTraceToString())
            }
        }
    }
}
