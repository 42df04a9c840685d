package com.zalririx.sdk.internal

suspend fun TrackerApiClient.journeyV3ById(id: String) = service.getJourneyV3ById(journeyId = id)
