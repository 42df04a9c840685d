package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class StopContinuation extends c_2 {
    /**
     * Package-private so IncidentRepository, in this package, can keep two objects here directly.
     */
    Object local0;
    Object local1;
    int label;
    Object result;
    final IncidentRepository outer;

    public StopContinuation(IncidentRepository incidentRepository, c_2 continuation) {
        super(continuation);
        this.outer = incidentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.refreshGlobalIncidents(this);
    }
}
