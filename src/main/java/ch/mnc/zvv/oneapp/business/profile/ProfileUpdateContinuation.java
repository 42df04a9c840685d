package ch.mnc.zvv.oneapp.business.profile;

/**
 * Suspended state for ReceiptSettingsViewModel.saveWithKeyboardHidden with four saved values. Resuming
 * stores the result and calls that method again with this object.
 */
public final class ProfileUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object savedValue0;
   Object savedValue1;
   Object savedValue2;
   Object savedValue3;
   Object result;
   int label;
   final ReceiptSettingsViewModel viewModel;

   public ProfileUpdateContinuation(ReceiptSettingsViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.saveWithKeyboardHidden(null, null, null, this);
   }
}
