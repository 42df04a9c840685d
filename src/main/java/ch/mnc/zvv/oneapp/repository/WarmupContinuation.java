package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class WarmupContinuation extends c_2 {
    int label;
    Object result;
    final IncidentRepository2 outer;

    public WarmupContinuation(IncidentRepository2 incidentRepository2, c_2 continuation) {
        super(continuation);
        this.outer = incidentRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Static call passes the repository explicitly and this object as the last argument.
        return IncidentRepository2.loadUnresolvedIncidents(this.outer, this);
    }
}
