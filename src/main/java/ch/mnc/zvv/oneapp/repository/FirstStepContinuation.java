/*
 * Holds the paused state of KurzstreckeRepository.loadDidokTos. It keeps no locals, and its
 * constructor accepts a general Continuation.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {
    int label;
    Object result;
    final KurzstreckeRepository outer;

    public FirstStepContinuation(KurzstreckeRepository kurzstreckeRepository, Continuation continuation) {
        super(continuation);
        this.outer = kurzstreckeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label keeps its lower bits, so 2 becomes 0x80000002; loadDidokTos is then re-entered
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadDidokTos(0, this);
    }
}
