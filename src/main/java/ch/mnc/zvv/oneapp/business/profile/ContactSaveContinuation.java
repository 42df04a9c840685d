package ch.mnc.zvv.oneapp.business.profile;

/**
 * Suspended state for ReceiptSettingsViewModel.executeWithLoading, holding one flag and three saved
 * values. Resuming re-enters that method with this object.
 */
public final class ContactSaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   boolean savedFlag;
   Object savedValue0;
   Object savedValue1;
   Object savedValue2;
   Object result;
   int label;
   final ReceiptSettingsViewModel viewModel;

   public ContactSaveContinuation(ReceiptSettingsViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.executeWithLoading(false, null, null, this);
   }
}
