package com.zalririx.sdk.internal

/**
 * Receives each event that changes the journey state.
 */
typealias StateChangeListener = (CheckInRequest) -> Unit
