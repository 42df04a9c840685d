/*
 * Resume state for AboOverviewViewModel.matchBonusPass with two saved slots. invokeSuspend records
 * the resumed value, sets label's top bit, leaving its low bits intact, and calls matchBonusPass
 * again with a null first argument and this continuation.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class MatchBonusPassContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    final AboOverviewViewModel viewModel;
    Object result;
    int label;
    Object savedValue0;
    Object savedValue1;

    public MatchBonusPassContinuation(AboOverviewViewModel aboOverviewViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = aboOverviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.matchBonusPass(null, this);
    }
}
