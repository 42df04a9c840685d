/*
 * Lets code that needs a JourneyTracking run without a tracking backend; CicoRepositoryImpl builds
 * one instance and returns it from both of its tracking getters.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import android.app.Notification
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.SdkState
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CheckInResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/**
 * No-op [JourneyTracking] implementation.
 *
 * Returns fixed defaults for all operations (null check-in result, empty warnings flow,
 * no active tracker, a not-ready SDK state).
 */
class NoOpJourneyTracking : JourneyTracking {
    override val warnings: List<Exception> = emptyList()
    override fun hasActiveTracker(): Boolean = false

    /**
     * Emits one NotReady state with no reasons and then completes, so collectors get a single
     * value.
     */
    override fun sdkState(): Flow<SdkState> {
        return flowOf(SdkState.NotReady(reasons = emptySet()))
    }

    /**
     * Returns null instead of throwing, unlike CicoRepositoryImpl.checkIn.
     */
    override suspend fun checkIn(checkInParams: CheckInParams): CheckInResult? = null
    override fun checkOut(disableMinimumDurationRequirement: Boolean) {}
    override fun setCheckoutWarningListener(listener: CheckoutWarningListener) {}
    /**
     * Completes at once without emitting, so collectors never receive a warning.
     */
    override fun warning(): Flow<Exception> = emptyFlow()
    override fun updateServiceNotification(notification: Notification) {}
}
