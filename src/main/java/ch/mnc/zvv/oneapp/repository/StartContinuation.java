/*
 * Holds the paused state of IncidentRepository.fetchIncidentMessages. It keeps no locals, and its
 * constructor accepts any Continuation as the completion.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    int label;
    Object result;
    final IncidentRepository outer;

    public StartContinuation(IncidentRepository incidentRepository, Continuation continuation) {
        super(continuation);
        this.outer = incidentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 while keeping the resume point, so 2 reads 0x80000002; fetchIncidentMessages
        // is then re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.outer.fetchIncidentMessages(this);
    }
}
