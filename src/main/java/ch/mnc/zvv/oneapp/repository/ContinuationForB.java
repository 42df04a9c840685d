/*
 * Resuming stores the delivered value in result and calls refreshIncidents again with this same
 * object, so the repository picks up at the step recorded in label.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resume state of refreshIncidents on one StatusIncidentRepository between suspensions.
 */
public final class ContinuationForB extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ StatusIncidentRepository repository;
    Object savedArg0;
    Object savedArg1;

    public ContinuationForB(StatusIncidentRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resume, while the lower bits still hold the
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshIncidents(this);
    }
}
