package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class ApplyContinuation extends c_2 {
    Object local0;
    Object local1;
    int label;
    Object result;
    final UserProfileRepository outer;

    public ApplyContinuation(UserProfileRepository userProfileRepository, c_2 continuation) {
        super(continuation);
        this.outer = userProfileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Assigned first, so refreshData sees the value when it receives this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.refreshData(this);
    }
}
