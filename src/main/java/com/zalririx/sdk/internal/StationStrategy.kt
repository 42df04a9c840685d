package com.zalririx.sdk.internal

/**
 * A station lookup strategy, as the user service keeps them: both take the additional community
 * ids of the user's details.
 */
internal typealias StationStrategy = ListConsumer

/**
 * What the user service applies the client options to: the position monitor and the location
 * verifier.
 */
internal typealias PushNotificationTokenContract = PositionMonitorVerifier

internal fun StationStrategy.changeExtraCommunityIds(additionalCommunityIds: List<*>) = accept(additionalCommunityIds)
