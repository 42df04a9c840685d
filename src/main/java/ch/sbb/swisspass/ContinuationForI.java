/*
 * Keeps the paused state of sendUpdateSecurityElementRequest on one SwissPassMobileHolder, with an
 * int and three object slots, and re-enters that method with itself when resumed.
 */
package ch.sbb.swisspass;

import ch.sbb.spc.SwissPassMobileHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForI extends ContinuationImpl {
    int label;
    Object result;
    int savedInt;
    final /* synthetic */ SwissPassMobileHolder client;
    Object savedArg0;
    Object savedArg1;
    Object savedArg2;

    public ContinuationForI(SwissPassMobileHolder swissPassMobileClient, ContinuationImpl completion) {
        super(completion);
        this.client = swissPassMobileClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // All three arguments are null on re-entry; the saved fields carry what the resumed step
        // needs.
        return this.client.sendUpdateSecurityElementRequest(null, null, null, this);
    }
}
