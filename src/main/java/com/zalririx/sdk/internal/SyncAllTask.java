/*
 * State named SYNC with value 1 that, after the base removeCheckoutTrackerTask2 work, runs six
 * sync steps in a fixed order.
 */
package com.zalririx.sdk.internal;

public final class SyncAllTask extends BaseState {
    @Override
    public void removeCheckoutTrackerTask2() {
        super.removeCheckoutTrackerTask2();
        // requirePostStateOperations is called again for each step; startSync runs first and
        // finishSync last.
        this.requirePostStateOperations().startSync();
        this.requirePostStateOperations().syncPending();
        this.requirePostStateOperations().syncQueued();
        this.requirePostStateOperations().syncStored();
        this.requirePostStateOperations().syncRemaining();
        this.requirePostStateOperations().finishSync();
    }

    @Override
    public String getName() {
        return "SYNC";
    }

    @Override
    public int getValue() {
        return 1;
    }
}
