/*
 * Holds the paused state of LocationService.resolveStop with only a step label and the last
 * result. When it resumes, it sets label's sign bit and calls resolveStop with two null arguments
 * and itself.
 */
package ch.mnc.zvv.oneapp.business.common.services;

public final class TicketServiceLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final LocationService service;

    public TicketServiceLoadContinuation(LocationService locationService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.service = locationService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.resolveStop(null, null, this);
    }
}
