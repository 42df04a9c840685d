package ch.mnc.zvv.oneapp.business.profile;

/**
 * Suspended state for ReceiptSettingsViewModel.sendReceiptUpdate, holding a flag and five saved values.
 * On resumption the result is stored and sendReceiptUpdate is re-entered with this object.
 */
public final class ProfileSubmitContinuation extends ab.c_2 {
   boolean savedFlag;
   Object savedValue0;
   Object savedValue1;
   Object savedValue2;
   Object savedValue3;
   Object savedValue4;
   Object result;
   int label;
   final ReceiptSettingsViewModel profileViewModel;

   public ProfileSubmitContinuation(ReceiptSettingsViewModel profileViewModel, ab.c_2 completion) {
      super(completion);
      this.profileViewModel = profileViewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.profileViewModel.sendReceiptUpdate(null, null, false, null, this);
   }
}
