/*
 * Keeps the paused state of sendDeactivateRequest on one SwissPassMobileHolder, with one boolean
 * and one object slot, and re-enters that method with itself when resumed.
 */
package ch.sbb.swisspass;

import ch.sbb.spc.SwissPassMobileHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForSendDeactivateRequest extends ContinuationImpl {
    int label;
    Object result;
    boolean savedFlag;
    final /* synthetic */ SwissPassMobileHolder client;
    Object savedArg0;

    public ContinuationForSendDeactivateRequest(SwissPassMobileHolder swissPassMobileClient, ContinuationImpl completion) {
        super(completion);
        this.client = swissPassMobileClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // False and null are passed on re-entry, so the boolean and the object needed after
        // resuming must come from savedFlag and savedArg0.
        return this.client.sendDeactivateRequest(false, null, this);
    }
}
