/*
 * Holds the paused state of LocationService.awaitLocation: one saved slot, a step label and the
 * last result. When it resumes, it sets label's sign bit and calls awaitLocation again with
 * itself.
 */
package ch.mnc.zvv.oneapp.business.common.services;

public final class TicketServiceFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object savedState;
    int label;
    Object result;
    final LocationService service;

    public TicketServiceFetchContinuation(LocationService locationService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.service = locationService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.awaitLocation(this);
    }
}
