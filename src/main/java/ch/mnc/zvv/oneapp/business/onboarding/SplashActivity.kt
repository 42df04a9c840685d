/*
 * Hosts the splash screen: it binds the layout, watches the view model's settings and loading
 * state, starts the app services, and holds the deep link and trip fields that the routing
 * extensions read. fetchLocation checks the location settings and the fine-location permission,
 * then posts the last known fix and every later update into locationLiveData. observeLocation
 * reacts only to the first value, by looking up the nearest stop. API errors from the event bus
 * dismiss the progress indicator and are dispatched on the main thread, and a stop without handled
 * set finishes the activity.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.RequestType
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.FunctionObserver
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.business.profile.SplashViewModel
import ch.mnc.zvv.oneapp.business.services.ServiceHelper
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.extensions.observeLiveData
import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.helpers.ErrorWrapper
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.TripRepository
import com.google.android.gms.location.LocationRequest
import com.patloew.colocation.CoLocation
import com.patloew.colocation.SettingsResult
import androidx.core.content.ContextCompat as PermissionHelper
import databinding.SplashActivityBinding
import di.lazyInject
import dialogs.showAlertDialog
import app.dispatch.DispatchRunnable
import org.greenrobot.eventbus.Subscribe as EventHandler
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import kotlin.LazyThreadSafetyMode

class SplashActivity : DataBindingActivity() {
	companion object {
		const val DEFAULT_FLAGS3 = 0
	}

	/**
	 * Set on each fetchLocation call, so reading it before the first call throws.
	 */
	lateinit var coLocation: CoLocation

	var deepLinkUri: Uri? = null
	var originStop: Stop? = null
	var destinationStop: Stop? = null
	var trip: TripResponse.Trip? = null

	/**
	 * When false at onStop, the splash finishes; deepLinkRoute resets it to false.
	 */
	var handled: Boolean = false

	var searchOpened: Boolean = false


	override val startupTaskEnabled: Boolean  get() =  false

	val viewModel: SplashViewModel by lazy(LazyThreadSafetyMode.NONE) {
		provideViewModel(SplashViewModel::class.java)
	}

	val liveChatRepository = lazyInject(LiveChatManager::class.java)
	val reconRepository = lazyInject(TripRepository::class.java)
	val hafasRepository = lazyInject(HafasRepository::class.java)
	/**
	 * High-accuracy requests with a 5000 ms interval, used both for the settings check and for the
	 * update stream.
	 */
	val locationRequest = LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 5000).build()
	val locationLiveData = MutableLiveData<Location>()
	val dateFormat: SimpleDateFormat = createDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
	val serviceHelper = ServiceHelper(this)
	/**
	 * Both launchers are registered during construction, because activity result registration is
	 * only allowed before the activity is started.
	 */
	val permissionLauncher = registerForActivityResult(RequestType(9), SplashResultCallback(this, 0))

	val settingsLauncher = registerForActivityResult(RequestType(1), SplashResultCallback(this, 1))

	suspend fun fetchLocation() {
		coLocation = CoLocation.from(application)

		// Location is used only when the system settings satisfy the request and fine location is
		// granted; otherwise an alert offers a navigation action and nothing is posted.
		val settingsOk = (application).let {
			coLocation.checkLocationSettings(locationRequest) == SettingsResult.Satisfied
				&& PermissionHelper.checkSelfPermission(it, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
		}

		if (!settingsOk) {
			showAlertDialog(
				R.string.location_service_disabled_alert_title,
				null, SplashNavigationAction(this@SplashActivity, 2))
			return
		}

		val location = coLocation.getLastLocation()
		location?.let {
			locationLiveData.postValue(it)
		}
		// Continue observing
		coLocation.getLocationUpdates(locationRequest).collect {
			locationLiveData.postValue(it)
		}
	}

	fun observeLocation() {
		lifecycleScope.launch(getDefaultContext()) {
			fetchLocation()
		}

		// The first fix opens the departures of the stop nearest to it
		locationLiveData.observeLiveData(this) {
			// Removing the observers first stops later fixes from starting more stop lookups.
			locationLiveData.removeObservers(this)
			lifecycleScope.launch { fetchNearbyStop(it) }
		}
	}

	fun trackDeepLinkResult(error: String?) {
		val host = intent.data?.host
		val parameters = intent.data?.query
		// success is true exactly when error is null; host and parameters come from the launching
		// intent's URI and may be null.
		AnalyticsTracker.trackEvent("TechnicalAction", "linking", mapOf("host" to host, "parameters" to parameters, "error" to error, "success" to (error == null)))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		bindView(DataBindingUtil.inflate<SplashActivityBinding>(layoutInflater, R.layout.splash_activity, null, false)!!)

		viewModel.settingsLiveData.observe(this, FunctionObserver(SplashCallback(this, 0), 16))
		viewModel.isLoading.observe(this, FunctionObserver(SplashCallback(this, 1), 16))

		appScope.launch(getMainContext()) {
			serviceHelper.startServices()
		}
	}

	@EventHandler
	override fun onEventApiException(event: ErrorWrapper) {
		dismissProgress()
		AppHelpers.mainHandler().post(DispatchRunnable(10, this, event))
	}

	override fun onStop() {
		super.onStop()

		if (!handled) {
			finish()
		}
	}
}
