/*
 * Continuation object for CicoHistoryActivity.loadJourneys, holding the resume result, the state
 * label and three spilled locals between suspensions.
 */
package ch.mnc.zvv.oneapp.business.cico;

import coroutines.Continuation2;

public final class Area extends Continuation2 {
    int label;
    Object result;
    Object spill1;
    Object spill0;
    Object spill2;
    final CicoHistoryActivity historyActivity;

    public Area(CicoHistoryActivity CicoHistoryActivity, Continuation2 continuation) {
        super(continuation);
        historyActivity = CicoHistoryActivity;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resumption, so loadJourneys reuses it rather
        // than starting afresh.
        this.label |= Integer.MIN_VALUE;
        return historyActivity.loadJourneys(this);
    }
}
