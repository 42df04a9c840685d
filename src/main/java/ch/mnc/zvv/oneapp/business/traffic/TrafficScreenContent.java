/*
 * Composable content of the traffic overview, chosen by variant. Variant 0 draws
 * AppComponents.TrafficScreen with the activity's TrafficScreenViewModel and horizontal padding.
 * Any other variant wraps a remembered variant 0 instance in AppThemeWrapper, so the outer variant
 * puts the theme around the inner screen.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;


import shared.AppComponents;

import theme.AppTheme;

public final class TrafficScreenContent implements kotlin.jvm.functions.Function2 {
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
            // The view model comes from the activity's lazy holder, so it is created on first use
            // and then reused on every recomposition.
            TrafficScreenViewModel viewModel = (TrafficScreenViewModel) ((kotlin.Lazy) this.activity.viewModelLazy).getValue();
            float padding = TrafficDimens.horizontalPadding;
            AppComponents.TrafficScreen(viewModel, TrafficDimens.horizontalPadding(androidx.compose.ui.Modifier.Companion, padding), composer, 48, 0);
         }

         return kotlin.Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer) composerObject;
         ComposerImpl composerImpl;
         // Same rule as in variant 0: when the low two changed bits equal 2, nothing changed, and
         // the group is skipped if the composer allows skipping.
         if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
         } else {
            AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1272937558, true, new TrafficScreenContent(this.activity, 0), composer, 54), composer, 48);
         }

         return kotlin.Unit.INSTANCE;
      }
      }
   }
}
