package com.zalririx.sdk.internal

/**
 * The state the journey state machine starts in, before the tracker's state is known (value 1,
 * published as Sync).
 */
internal class InitialState : BaseState() {
    override val name: String
        get() = "SYNC"

    override val value: Int
        get() = 1

    /**
     * The empty holder that SchemeStateResolver starts from, before a fingerprint is cached.
     */
    companion object : Holder
}
