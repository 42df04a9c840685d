package ch.mnc.zvv.oneapp.business.traffic;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import dimens.LayoutDimens;

import shared.AppComponents;

import theme.AppTheme;

/**
 * Two composable bodies in one class: variant 0 draws the traffic screen, and any other value
 * wraps variant 0 in the app theme.
 */
public final class TrafficScreenContent implements ib.n_2 {
   public final int variant;
   public final TrafficMessageOverviewActivity activity;

   public TrafficScreenContent(TrafficMessageOverviewActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      switch(this.variant) {
      case 0: {
         Composer composer = (Composer) composerObject;
         ComposerImpl composerImpl;
         // skip when nothing changed and recomposition may be skipped
         if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
         } else {
            TrafficMessageViewModel2 viewModel = (TrafficMessageViewModel2) ((va.i_2) this.activity.viewModelLazy).getValue();
            float padding = LayoutDimens.horizontalPadding;
            // The view model is fetched on each composition that is not skipped, not once per
            // instance.
            AppComponents.TrafficScreen(viewModel, androidx.compose.foundation.layout.b_2.s(androidx.compose.ui.q_2.a, padding, 0.0F, 2), composer, 48, 0);
         }

         return va.b0_2.a;
      }
      default: {
         Composer composer = (Composer) composerObject;
         ComposerImpl composerImpl;
         // Same skip check as variant 0: the low two bits equal to 2 mean no input changed.
         if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
         } else {
            // Each composition of this branch builds a new variant-0 instance for the activity.
            AppTheme.AppThemeWrapper(false, b0.f_2.e(1272937558, new TrafficScreenContent(this.activity, 0), composer), composer, 48);
         }

         return va.b0_2.a;
      }
      }
   }
}
