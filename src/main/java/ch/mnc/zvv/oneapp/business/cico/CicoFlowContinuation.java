/*
 * Continuation object for CicoJourneyViewModel.submitRequirements that also wraps a completed
 * result.
 */
package ch.mnc.zvv.oneapp.business.cico;

import coroutines.Continuation2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import metadata.Result;

public final class CicoFlowContinuation extends Continuation2 {
    int label;
    Object result;
    final CicoJourneyViewModel journeyViewModel;

    public CicoFlowContinuation(CicoJourneyViewModel journeyViewModel, Continuation2 continuation) {
        super(continuation);
        this.journeyViewModel = journeyViewModel;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objSubmitRequirements = journeyViewModel.submitRequirements(this);
        // The suspension marker is passed up unchanged so that the caller suspends too. Any other
        // value means the call has finished, and it is wrapped in Result; for example, a returned
        // value v arrives as new Result(v).
        if (objSubmitRequirements == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objSubmitRequirements;
        }
        return new Result(objSubmitRequirements);
    }
}
