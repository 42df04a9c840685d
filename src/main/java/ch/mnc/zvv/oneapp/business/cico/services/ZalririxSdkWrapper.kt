/*
 * Implements CicoRepository by delegating each call to ZalririxSdk or to the auth client. Beyond
 * setup it has no logic of its own. Construction registers the auth listener, installs the
 * tracking notification and a logging checkout-warning listener, and queries not-ready
 * resolutions. Only then does the state flow turn true. No other code writes that flow, so after a
 * failed init it stays false for the instance's lifetime. sdkState, configured() and
 * getCicoSubject() all expose this one flow.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.fcm.NotificationHelper
import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.http.UrlQueryParams
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.ui.support.UiHelpers
import timber.log.Timber

/**
 * Adapts ZalririxSdk to CicoRepository. Construction never throws, and sdkState becomes true only after
 * the whole init sequence succeeds.
 */
class ZalririxSdkWrapper(
    private val zalririxSdk: ZalririxSdk,
    private val authClient: ZalririxAuthClient
) : CicoRepository {

    // <editor-fold defaultstate="collapsed" desc="Fields & Constructor">

    /**
     * This class writes the MutableStateFlow while callers see only a read-only StateFlow.
     */
    private val sdkStateFlow = MutableStateFlow(false)

    val sdkState: StateFlow<Boolean> get() = sdkStateFlow

    init {
        try {
            with(zalririxSdk) {
                registerAuthListener(authClient)
                // Gives journey tracking the notification it shows while tracking; building it
                // also creates the channel that the notification posts to.
                journeyTracking().updateServiceNotification(buildServiceNotification(UiHelpers.requireAppContext()))
                journeyTracking().setCheckoutWarningListener {
                    Timber.i("can_show_status_during_checkout_warning_notification triggered")
                }
                // The returned list is not used; the call still runs before the state turns true,
                // so an exception from it keeps sdkState false.
                notReadyResolutions()
                sdkStateFlow.value = true

            }
        } catch (e: ForegroundServiceStartNotAllowedException) {
            // Android 12 and later refuse foreground service starts from the background; this case
            // is logged at debug level only.
            Timber.d("failed to init Zalririx SDK due to ForegroundServiceStartNotAllowedException")
        } catch (e: Exception) {
            Timber.e("failed to init Zalririx SDK due not expected error: $e")
        }
    }

    private fun buildServiceNotification(context: Context): Notification {
        val intent = Intent(context, HomeActivity::class.java).apply {
            // SINGLE_TOP reuses a HomeActivity already at the top of the task instead of stacking
            // a new one.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        NotificationHelper.createCicoChannel()
        // Posts to channel "cico"; from Android 8 a notification whose channel does not exist is
        // not shown, hence the channel creation just above. FLAG_CANCEL_CURRENT replaces any
        // earlier pending intent with request code 0, and FLAG_IMMUTABLE is required from Android
        // 12.
        return NotificationCompat.Builder(context, "cico")
            .setSmallIcon(R.drawable.cico_notification)
            .setContentTitle(context.getString(R.string.application_name))
            .setContentText(context.getString(R.string.cico_currently_tracking_notification))
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()
    }

    // </editor-fold>

    override fun configured(): StateFlow<Boolean> = sdkState

    override fun session(): Session? = authClient.session

    override fun queryJourneys(
        page: Page,
        resultCallback: JourneyResultCallback,
        options: HistoricalDataProvider.JourneyQueryOptions
    ) = zalririxSdk.historyProvider().getJourneyV3s(page, resultCallback, options)

    override fun requestJourney(
        journeyId: String,
        dispatcher: JourneyV3Callback
    ) = zalririxSdk.historyProvider().getJourneyV3ById(journeyId, dispatcher)

    /**
     * Uses the same SDK lookup as requestJourney; only the callback type differs.
     */
    override fun fetchJourneyHistory(
        journeyId: String,
        dispatcher: JourneyHistoryCallback
    ) = zalririxSdk.historyProvider().getJourneyV3ById(journeyId, dispatcher)

    override fun watchJourney(
        trackerId: TrackerId,
        desiredDetails: HistoricalDataProvider.JourneyDetailLevel,
        watchingDuration: Duration,
        callback: JourneyWatchListener
    ) = zalririxSdk.historyProvider().watchForJourney(trackerId, desiredDetails, watchingDuration, callback)

    override fun handleRemoteNotification(data: Map<String, String>) {
        zalririxSdk.handleRemoteNotification(data)
    }

    override fun getTransitDataProvider(): TransitDataProvider = zalririxSdk.transitDataProvider()

    /**
     * A listener stays registered with the be-out service until removeBeOutListener is called with
     * the same instance.
     */
    override fun addBeOutListener(listener: BeOutListener) = zalririxSdk.beOutService().registerBeOutServiceListener(listener)

    override fun getBeOutState(): BeOutState = zalririxSdk.beOutService().beOutState

    override fun removeBeOutListener(listener: BeOutListener) = zalririxSdk.beOutService().unregisterBeOutServiceListener(listener)

    override fun notReadyResolutions(): List<NotReadyResolution> = zalririxSdk.notReadyResolutions()

    override fun journeyTracking(): JourneyTracking = zalririxSdk.journeyTracking()

    override fun getCompanionManager(): CompanionManager = zalririxSdk.companionManager

    /**
     * Builds, with valid credentials, a request template for the users/me support requests path,
     * with no query parameters and an empty map.
     */
    override suspend fun getRequestTemplate() = zalririxSdk.getRequestBuilder().buildWithValidCredentials(
        ResourcePath("v1/custom/zvv/users/me/supportRequests"),
        UrlQueryParams(emptyList()),
        emptyMap()
    )

    /**
     * Suspends on the auth client until it reports whether the user is authorized.
     */
    override suspend fun hasAccess(): Boolean = authClient.awaitAuthorized()

    // The interface's other names for the members above.
    override fun getAuthClient(): ZalririxAuthClient = authClient

    override fun getSession(): Session? = authClient.session

    override fun getJourneyTracking(): JourneyTracking = journeyTracking()

    override fun getCicoSubject(): StateFlow<Boolean> = sdkState

    override fun getTrackers(): List<NotReadyResolution> = notReadyResolutions()

    override suspend fun checkSession(): Boolean = hasAccess()

    /**
     * Returns the same request template as getRequestTemplate.
     */
    override suspend fun checkIn() = getRequestTemplate()

    /**
     * Arguments keep their order, so interval becomes the watching duration.
     */
    override fun fetchJourneyDetails(trackerId: TrackerId, journeyDetailLevel: HistoricalDataProvider.JourneyDetailLevel, interval: Duration, listener: JourneyWatchListener) =
        watchJourney(trackerId, journeyDetailLevel, interval, listener)

    @Suppress("UNCHECKED_CAST")
    override fun updateProperties(properties: Map<*, *>) {
        handleRemoteNotification(properties as Map<String, String>)
    }

}
