/*
 * Holds the paused state of TravellerRepository.getUserMode. Only the resume label and the last
 * result are kept.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotifyContinuation extends ContinuationImpl {
    int label;
    Object result;
    final TravellerRepository outer;

    public NotifyContinuation(TravellerRepository travellerRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters getUserMode with this object after storing the result and flagging the label's
        // top bit.
        return this.outer.getUserMode(this);
    }
}
