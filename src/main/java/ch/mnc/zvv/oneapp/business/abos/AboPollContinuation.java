/*
 * Resume state for BonusPassFlexViewModel.reloadBonusPass, with one long and one object slot.
 * invokeSuspend records the resumed value, ORs the sign bit into label, so 2 becomes -2147483646,
 * and re-enters reloadBonusPass with 0L and this continuation.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class AboPollContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    final BonusPassFlexViewModel viewModel;
    Object result;
    int label;
    long savedLong0;
    Object savedValue0;

    public AboPollContinuation(BonusPassFlexViewModel bonusPassFlexViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = bonusPassFlexViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.reloadBonusPass(0L, this);
    }
}
