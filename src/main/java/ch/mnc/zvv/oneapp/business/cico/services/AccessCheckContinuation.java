/*
 * Keeps the paused state of CicoAccessChecker.checkForAppUpdates, one saved local and its label,
 * and re-enters that method with itself when the awaited result arrives.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class AccessCheckContinuation extends Continuation2 {
    Object result;
    int label;
    Object local0;
    final CicoAccessChecker this$0;

    public AccessCheckContinuation(CicoAccessChecker checker, Continuation2 completion) {
        super(completion);
        this.this$0 = checker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkForAppUpdates(this);
    }
}
