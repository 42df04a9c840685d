/*
 * A BaseState named CLOSING with value 17; when its checkout tracker task is removed, it begins
 * and then completes closing on the post-state operations.
 */
package com.zalririx.sdk.internal;

public final class ClosingState extends BaseState {
    @Override
    public final String getName() {
        return "CLOSING";
    }

    @Override
    public final int getValue() {
        return 17;
    }

    @Override
    public final void removeCheckoutTrackerTask() {
        super.removeCheckoutTrackerTask();
        requirePostStateOperations().beginClosing();
        requirePostStateOperations().completeClosing();
    }
}
