package com.zalririx.sdk.internal

internal abstract class BaseState {
    abstract val name: String
    abstract val value: Int

    lateinit var postStateOperationsManager: PostStateOperationsManager

    open fun bindJourneyContext(journeyContext: JourneyContext) {
        this.postStateOperationsManager = journeyContext.postStateOperationsManager!!
    }

    /**
     * The bound manager; bindJourneyContext must run first.
     */
    fun requirePostStateOperations(): PostStateOperationsManager = postStateOperationsManager

    /**
     * bindJourneyContext must run first, or reading the lateinit manager throws
     * UninitializedPropertyAccessException.
     */
    open fun removeCheckoutTrackerTask2() {
        val psOps = this.postStateOperationsManager
        Logger.debug(
            "JourneyTracking#PostStateOperationsManager",
            "removeCheckoutTrackerTask()",
        )
        psOps.trackingIdleTicker.stop()
    }

    /**
     * The same entry hook under the names the states and the manager use: checkIn runs
     * removeCheckoutTrackerTask, which runs clear, which runs removeCheckoutTrackerTask2, so an
     * override of any of them is reached.
     */
    open fun removeCheckoutTrackerTask() = clear()

    open fun clear() = removeCheckoutTrackerTask2()

    fun checkIn() = removeCheckoutTrackerTask()

    fun applyTo(journeyContext: JourneyContext) = bindJourneyContext(journeyContext)

    val postStateOperations: PostStateOperationsManager
        get() = postStateOperationsManager
}

internal typealias PostStateOperationsHolder = BaseState
