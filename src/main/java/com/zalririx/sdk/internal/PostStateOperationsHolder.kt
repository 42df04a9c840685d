package com.zalririx.sdk.internal

internal abstract class PostStateOperationsHolder : NamedIntValue {
    lateinit var postStateOperationsManager: PostStateOperationsManager

    open fun bindJourneyContext(journeyContext: JourneyContext) {
        this.postStateOperationsManager = journeyContext.postStateOperationsManager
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
}
