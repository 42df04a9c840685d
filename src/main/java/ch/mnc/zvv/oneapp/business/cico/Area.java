package ch.mnc.zvv.oneapp.business.cico;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class Area extends ContinuationImpl {
    int label;
    Object result;
    Object spill1;
    Object spill0;
    Object spill2;
    final CicoHistoryActivity historyActivity;

    public Area(CicoHistoryActivity CicoHistoryActivity, Continuation continuation) {
        super(continuation);
        historyActivity = CicoHistoryActivity;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label makes loadJourneys resume from its saved label with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return historyActivity.loadJourneys(this);
    }
}
