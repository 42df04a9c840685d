package com.zalririx.sdk.internal

/**
 * The idle state of the state machines: no tracking service is starting or running, and no
 * be-out countdown is tracked.
 */
internal object IdleState : BaseMarker(), PaymentMarker {
    override fun toString(): String = "IdleState"
}
