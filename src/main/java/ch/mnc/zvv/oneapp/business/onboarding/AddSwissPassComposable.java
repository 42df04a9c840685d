package ch.mnc.zvv.oneapp.business.onboarding;

import androidx.compose.runtime.e1_2;
import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.r3_2;

import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableActionHandler;
import app.ui.helpers.SharedHelpers;
import ui.LayoutDimens;

/**
 * kind 0 draws the checkbox row; any other kind decides whether to show it.
 */
public final class AddSwissPassComposable implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final AddSwissPassManuallyActivity activity;

   public AddSwissPassComposable(AddSwissPassManuallyActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      switch(this.kind) {
      case 0: {
         // Checkbox row bound to the view model's initial value
         androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) var1;
         androidx.compose.runtime.u_2 skippingComposer;
         if ((((Number) var2).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.u_2) composer).z()) {
            skippingComposer.Q();
         } else {
            androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
            composerImpl.X(1584865241);
            // State is created only when nothing is stored yet, so isChecked is read once; later
            // changes to it don't reach this row.
            Object remembered = composerImpl.K();
            AddSwissPassManuallyActivity activity = this.activity;
            e1_2 empty = androidx.compose.runtime.m_2.a;
            if (remembered == empty) {
               remembered = androidx.compose.runtime.c_2.A(activity.getViewModel().isChecked);
               composerImpl.i0(remembered);
            }
            // Kept in composition so the handler and the checkbox share one state.
            r3_2 checkedState = (l1_2) remembered;
            composerImpl.q(false);
            float topPadding = LayoutDimens.spacing;
            androidx.compose.ui.t modifier = androidx.compose.foundation.layout.b_2.u(androidx.compose.ui.q_2.a,
                  0.0F, topPadding, 0.0F, 0.0F, 13);
            boolean checked = (Boolean) checkedState.getValue();
            b0.e_2 label = SwissPassComposables.SWISS_PASS_COMPOSABLE;
            composerImpl.X(1584877522);
            // The handler is rebuilt when changed is true or nothing is stored, so it refers to
            // the current activity and checkedState.
            boolean changed = composerImpl.h(activity);
            Object rememberedHandler = composerImpl.K();
            if (changed || rememberedHandler == empty) {
               // Receives checkedState so toggling updates what the row shows.
               rememberedHandler = new TimetableActionHandler(3, checkedState, activity);
               composerImpl.i0(rememberedHandler);
            }
            ib.k_2 onCheckedChange = (ib.k_2) rememberedHandler;
            composerImpl.q(false);
            io.sentry.config.a_2.i(modifier, false, label, checked, onCheckedChange, composerImpl, 390, 2);
         }
         return va.b0_2.a;
      }
      default: {
         // The row is only shown when not adding the main user
         androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) var1;
         androidx.compose.runtime.u_2 skippingComposer;
         if ((((Number) var2).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.u_2) composer).z()) {
            skippingComposer.Q();
         } else {
            AddSwissPassManuallyActivity activity = this.activity;
            // The extra defaults to true, so a missing extra hides the row.
            if (!activity.getIntent().getBooleanExtra("is_main_user", true)) {
               // Wraps a kind 0 instance, which draws the checkbox itself.
               SharedHelpers.wrapContent(false, b0.f_2.e(756310206, new AddSwissPassComposable(activity, 0), composer), composer, 48);
            }
         }
         return va.b0_2.a;
      }
      }
   }
}
