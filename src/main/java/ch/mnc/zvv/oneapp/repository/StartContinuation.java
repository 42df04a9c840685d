package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class StartContinuation extends c_2 {
    int label;
    Object result;
    final IncidentRepository outer;

    public StartContinuation(IncidentRepository incidentRepository, c_2 continuation) {
        super(continuation);
        this.outer = incidentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Goes through a static method that takes the repository explicitly, with this object as
        // its final argument.
        return IncidentRepository.fetchIncidentMessages(this.outer, this);
    }
}
