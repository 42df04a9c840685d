/*
 * Holds the suspended state of SettingsViewModel2.checkNoItems, one saved value, the last result
 * and a label; on resumption it stores the result, sets the top bit of label and re-enters
 * checkNoItems with itself.
 */
package ch.mnc.zvv.oneapp.business.profile;

public final class ValidationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object savedValue0;
   Object result;
   int label;
   final SettingsViewModel2 viewModel;

   public ValidationContinuation(SettingsViewModel2 viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.checkNoItems(false, this);
   }
}
