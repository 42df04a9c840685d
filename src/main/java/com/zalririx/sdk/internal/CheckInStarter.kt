/*
 * Starts a check-in. It makes a new tracker label, stores it as the tracker id, and starts a
 * CheckInBegin telemetry event in the owner's scope without waiting for it. It then asks the
 * tracker client to create the tracker from the check-in parameters. The Retrofit response is
 * returned directly, so callers must check its status themselves.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.CheckInStationSourceRest
import com.zalririx.sdk.internal.adapters.https.model.TrackerCreationDataRest
import com.zalririx.sdk.internal.adapters.https.model.TravelOptions
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import kotlinx.coroutines.launch

internal class CheckInStarter(
    private val owner: ActiveTrackerImpl,
    private val stationId: String,
    private val checkInParams: CheckInParamsWithPositions,
) {
    suspend operator fun invoke(): retrofit2.Response<com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest> {
        val id = owner.idGenerator.generateTrackerLabel()
        // Stores the new tracker id before the tracker is created
        owner.trackerIdStore.assignId(id)
        // The event is launched rather than awaited, so the telemetry runs alongside the creation
        // request instead of delaying it.
        owner.scope.launch { TelemetryCheckInBegin(owner, TelemetryEvent.Type.CheckInBegin, stationId, null)() }
        // The same label is sent as trackingToken, which ties the stored id to the server-side
        // tracker.
        return owner.trackerClient.createTracker(
            TrackerCreationDataRest(
                checkInStationId = checkInParams.selectedStartStation.id(),
                checkInStationName = checkInParams.selectedStartStation.name(),
                proposedStationId = checkInParams.proposedStartStation.id(),
                communityId = checkInParams.communityId,
                travelOptions = TravelOptions(classLevel = checkInParams.ticketSettings.classLevel),
                checkInStationSource = CheckInStationSourceRest.fromDomain(checkInParams.checkInStationSource),
                beOutEnabled = checkInParams.beOutEnabled,
                externalData = checkInParams.externalData,
                travellers = checkInParams.travellers,
                trackingToken = id,
            )
        )
    }
}
