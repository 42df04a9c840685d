/*
 * Holds the paused state of LocationService.isLocationAvailable with only a step label and the
 * last result. When it resumes, it sets label's sign bit and calls isLocationAvailable again with
 * itself.
 */
package ch.mnc.zvv.oneapp.business.common.services;

public final class TicketServiceSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final LocationService service;

    public TicketServiceSyncContinuation(LocationService locationService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.service = locationService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.isLocationAvailable(this);
    }
}
