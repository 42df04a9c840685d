package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resume state of acceptAgb on one SwissPassMobileClient2 between suspensions.
 */
public final class ContinuationForT2 extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ SwissPassMobileClient2 client;
    Object savedArg0;

    public ContinuationForT2(SwissPassMobileClient2 swissPassMobileClient, ContinuationImpl completion) {
        super(completion);
        this.client = swissPassMobileClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label, with its low bits kept, lets acceptAgb tell this resumption from
        // a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.client.acceptAgb(null, this);
    }
}
