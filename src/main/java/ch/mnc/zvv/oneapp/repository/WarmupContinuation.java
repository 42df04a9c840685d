/*
 * Holds the paused state of StatusIncidentRepository.loadUnresolvedIncidents. It saves no locals,
 * only the label and the latest result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WarmupContinuation extends ContinuationImpl {
    int label;
    Object result;
    final StatusIncidentRepository outer;

    public WarmupContinuation(StatusIncidentRepository incidentRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.outer = incidentRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only bit 31 of the label, so 1 becomes 0x80000001, before loadUnresolvedIncidents
        // is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadUnresolvedIncidents(this);
    }
}
