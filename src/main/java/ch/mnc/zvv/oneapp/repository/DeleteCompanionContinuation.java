/*
 * Holds the paused state of TravellerRepository.getAllTravellers. It keeps one object slot, and
 * its constructor takes any Continuation as the completion.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteCompanionContinuation extends ContinuationImpl {
    Object local0;
    int label;
    Object result;
    final TravellerRepository outer;

    public DeleteCompanionContinuation(TravellerRepository travellerRepository, Continuation continuation) {
        super(continuation);
        this.outer = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the label's top bit, so a resume point such as 2 stays readable in the low
        // bits when getAllTravellers is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getAllTravellers(this);
    }
}
