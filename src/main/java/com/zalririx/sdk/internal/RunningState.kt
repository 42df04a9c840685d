package com.zalririx.sdk.internal

/**
 * The running state of the tracking service state machine, under the name the machine uses.
 */
internal typealias RunningState = Running
