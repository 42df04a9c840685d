/*
 * Bundles the public check-in parameters with internal data for one check-in attempt: the station
 * the user selected next to the one proposed, recently collected positions, how the station was
 * chosen, and a coroutine continuation that is resumed with a CheckInError or null.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.domains.events.PositionEvent
import java.util.LinkedList
import kotlin.coroutines.Continuation

/**
 * As a data class, equals, hashCode and copy cover all ten properties, including the mutable
 * LinkedList and the continuation, and copy shares the same list instance. The six shared values
 * are passed straight to the CheckInParams constructor.
 */
internal data class CheckInParamsWithPositions(
    override val communityId: CommunityId,
    override val selectedStartStation: Station,
    val proposedStartStation: Station,
    override val ticketSettings: TicketSettings,
    val collectedRecentPositions: LinkedList<PositionEvent>,
    val checkInStationSource: CheckInStationSource,
    override val beOutEnabled: Boolean,
    override val externalData: Map<String, String>?,
    override val travellers: List<TravellerDraft>,
    val continuation: Continuation<CheckInError?>
) : CheckInParams(
    communityId,
    selectedStartStation,
    ticketSettings,
    beOutEnabled,
    externalData,
    travellers
)
