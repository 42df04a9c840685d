package ch.mnc.zvv.oneapp.business.cico;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateCodeContinuation extends ContinuationImpl {
    int label;
    Object result;
    Object spill0;
    Object spill1;
    final PhoneNumberViewModel viewModel;

    public ValidateCodeContinuation(PhoneNumberViewModel phoneNumberViewModel, Continuation continuation) {
        super(continuation);
        viewModel = phoneNumberViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return viewModel.validateCode(null, this);
    }
}
