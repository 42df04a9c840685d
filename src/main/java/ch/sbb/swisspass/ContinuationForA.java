/*
 * On resume the delivered value lands in result and activateMobile runs again with null for all
 * three arguments and this object as continuation.
 */
package ch.sbb.swisspass;

import ch.sbb.spc.SwissPassMobileHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resume state of activateMobile on one SwissPassMobileHolder, with three saved
 * argument slots.
 */
public final class ContinuationForA extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ SwissPassMobileHolder client;
    Object savedArg0;
    Object savedArg1;
    Object savedArg2;

    public ContinuationForA(SwissPassMobileHolder swissPassMobileClient, ContinuationImpl completion) {
        super(completion);
        this.client = swissPassMobileClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resume, while the lower bits keep the step index.
        this.label |= Integer.MIN_VALUE;
        return this.client.activateMobile(null, null, null, this);
    }
}
