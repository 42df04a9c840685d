package com.zalririx.sdk.internal

/**
 * Markers of the journey states, as the states declare them: CHECKING_OUT and CLOSED.
 */
internal interface CheckingOut

internal interface AuthClient
