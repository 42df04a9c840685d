package com.zalririx.sdk.api.services.tracking

import android.app.Notification
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CheckInResult
import kotlinx.coroutines.flow.Flow

/**
 * The access point to journey tracking: the SDK's state, check-in and check-out.
 */
interface JourneyTracking {

    /**
     * The warnings that stand at the moment.
     */
    val warnings: List<Exception>

    fun hasActiveTracker(): Boolean

    fun sdkState(): Flow<SdkState>

    suspend fun checkIn(checkInParams: CheckInParams): CheckInResult?

    fun checkOut(disableMinimumDurationRequirement: Boolean)

    fun setCheckoutWarningListener(listener: CheckoutWarningListener)

    fun warning(): Flow<Exception>

    fun updateServiceNotification(notification: Notification)

    /**
     * Why the SDK is not ready to check in.
     */
    enum class NotReadyReason {
        AIRPLANE_MODE_ENABLED,
        CONNECTIVITY,
        EXPIRED_CLIENT,
        LOADING_STATIONS,
        LOCATION_SERVICES_WRONG_ACCURACY,
        LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION,
        LOCATION_SERVICE_NOT_AVAILABLE,
        NO_NEARBY_STATION,
        SERVER_FAILURE,
        STATION_LOOKUP_DISABLED,
        TRACKING_ELSEWHERE,
        UNABLE_TO_DISPLAY_TICKET,
        ;

        companion object {
            /**
             * The reasons that the readiness checks rebuild from current readings, so that a stale
             * one doesn't keep the journey NOT_READY.
             */
            @JvmStatic
            fun getTransientNotReadyReasons(): java.util.EnumSet<NotReadyReason> = java.util.EnumSet.of(
                LOCATION_SERVICES_WRONG_ACCURACY,
                AIRPLANE_MODE_ENABLED,
                LOADING_STATIONS,
                NO_NEARBY_STATION,
                CONNECTIVITY,
            )
        }
    }

    /**
     * Why a tracking journey receives no positions.
     */
    enum class TrackingIdleReason {
        LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION,
        LOCATION_SERVICES_WRONG_ACCURACY,
        LOCATION_SERVICE_NOT_AVAILABLE,
    }

    /**
     * What holds up a check-out.
     */
    enum class CheckingOutReason {
        NO_CHECKOUT_LOCATION,
    }

    /**
     * Who closed the journey.
     */
    enum class ClosingSource {
        APP,
        BACKEND,
    }

    /**
     * A condition that may spoil the tracking, reported while it stands.
     */
    sealed class Warning : Exception() {
        object BluetoothDisabled : Warning()
        class BluetoothMissingPermissions(val permissions: Set<String>, val action: () -> Unit) : Warning()
        object LocationOutdated : Warning()
        object OldClient : Warning()
        object OutOfCommunity : Warning()
        object PowerSavingEnabled : Warning()
    }
}
