/*
 * Holds the paused state of IncidentRepository.refreshGlobalIncidents. Two object slots are kept
 * across a pause, with the label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StopContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final IncidentRepository outer;

    public StopContinuation(IncidentRepository incidentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = incidentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After storing the result and flagging the label, refreshGlobalIncidents runs again with
        // this object and its return value is passed back.
        return this.outer.refreshGlobalIncidents(this);
    }
}
