/*
 * On resume the delivered value is kept in result and acceptAgb is called again with a null
 * argument, so its one saved slot must supply what the step needs.
 */
package ch.sbb.swisspass;

import ch.sbb.spc.SwissPassMobileHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resume state of acceptAgb on one SwissPassMobileHolder between suspensions.
 */
public final class ContinuationForAcceptAgb extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ SwissPassMobileHolder client;
    Object savedArg0;

    public ContinuationForAcceptAgb(SwissPassMobileHolder swissPassMobileClient, ContinuationImpl completion) {
        super(completion);
        this.client = swissPassMobileClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume; the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.client.acceptAgb(null, this);
    }
}
