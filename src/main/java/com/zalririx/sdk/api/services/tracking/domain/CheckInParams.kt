/*
 * Check-in inputs; the secondary constructors default beOutEnabled to false and externalData to
 * null, and each of them leaves travellers as the single TravellerDraft.User.
 */
package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.TicketSettings

/**
 * Every property is open, so a subclass may override any of these values.
 */
open class CheckInParams(
    open val communityId: CommunityId,
    open val selectedStartStation: Station,
    open val ticketSettings: TicketSettings,
    open val beOutEnabled: Boolean,
    open val externalData: Map<String, String>?,
    open val travellers: List<TravellerDraft> = listOf(TravellerDraft.User),
) {
    constructor(
        communityId: CommunityId,
        selectedStartStation: Station,
        ticketSettings: TicketSettings,
    ) : this(communityId, selectedStartStation, ticketSettings, false, null)

    constructor(
        communityId: CommunityId,
        selectedStartStation: Station,
        ticketSettings: TicketSettings,
        beOutEnabled: Boolean,
    ) : this(communityId, selectedStartStation, ticketSettings, beOutEnabled, null)

    /**
     * The fourth argument's type chooses this overload over the Boolean one; passing a map always
     * sets beOutEnabled to false.
     */
    constructor(
        communityId: CommunityId,
        selectedStartStation: Station,
        ticketSettings: TicketSettings,
        externalData: Map<String, String>,
    ) : this(communityId, selectedStartStation, ticketSettings, false, externalData)
}
