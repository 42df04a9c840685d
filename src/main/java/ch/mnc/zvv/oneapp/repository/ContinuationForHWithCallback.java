/*
 * Keeps the paused state of syncMainTraveller on one TravellerRepository in two saved slots and
 * calls that method again with itself once the awaited value arrives.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForHWithCallback extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ TravellerRepository repository;
    Object savedArg0;
    Object savedArg1;

    public ContinuationForHWithCallback(TravellerRepository travellerRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags the next call as a resume; the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncMainTraveller(null, this);
    }
}
