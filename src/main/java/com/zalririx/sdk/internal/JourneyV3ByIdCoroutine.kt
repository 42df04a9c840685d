/*
 * Fetches a version three journey by id through the tracker client's decider.
 */
package com.zalririx.sdk.internal

internal suspend fun TrackerApiClient.journeyV3ById(id: String) = decider.getJourneyV3ById(journeyId = id)
