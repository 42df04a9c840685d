package com.zalririx.sdk.api.services.beout

/**
 * A change of the [BeOutState], as the listeners are told of it.
 */
sealed class BeOutTransition {
    abstract val targetState: BeOutState

    data class Scheduled(override val targetState: BeOutState.Planned) : BeOutTransition()

    data class Performed(override val targetState: BeOutState) : BeOutTransition()

    data class Aborted(override val targetState: BeOutState, val reason: BeOutAbortReason) : BeOutTransition()
}
