/*
 * Continuation object for PhoneNumberViewModel.validateCode, holding two spilled locals, the
 * resume result and the state label.
 */
package ch.mnc.zvv.oneapp.business.cico;

import coroutines.Continuation2;

public final class ValidateCodeContinuation extends Continuation2 {
    int label;
    Object result;
    Object spill0;
    Object spill1;
    final PhoneNumberViewModel viewModel;

    public ValidateCodeContinuation(PhoneNumberViewModel phoneNumberViewModel, Continuation2 continuation) {
        super(continuation);
        viewModel = phoneNumberViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells validateCode that it is resuming from this object's saved state.
        this.label |= Integer.MIN_VALUE;
        return viewModel.validateCode(null, this);
    }
}
