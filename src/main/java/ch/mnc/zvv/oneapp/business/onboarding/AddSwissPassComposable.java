/*
 * Compose content for the add-SwissPass screen, with the branch chosen by kind. Any kind other
 * than 0 reads the is_main_user intent extra. Only when that extra is false does it wrap a
 * composable built from a new kind-0 instance. Kind 0 draws a checkbox row. It remembers a mutable
 * state seeded once from the view model's isChecked, and it remembers a TimetableActionHandler
 * that holds that state and the activity. It then passes the current checked value, the handler
 * and the SwissPass logo label to the row renderer.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableActionHandler;
import app.ui.helpers.SharedHelpers;
import ui.LayoutDimens;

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
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) var1;
         androidx.compose.runtime.Composer skippingComposer;
         // By Compose convention, the low two bits of the changed flags equal 2 when no input
         // changed. If the composer also allows skipping, the previous output is kept.
         if ((((Number) var2).intValue() & 3) == 2 && (skippingComposer = composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
         } else {
            Composer composerImpl = composer;
            composerImpl.startReplaceGroup(1584865241);
            Object remembered = composerImpl.rememberedValue();
            AddSwissPassManuallyActivity activity = this.activity;
            Object empty = Composer.Companion.getEmpty();
            // Seeding happens only when nothing is remembered yet. After that, recomposition
            // reuses the same state, so the view model's isChecked is read just once per
            // composition slot.
            if (remembered == empty) {
               remembered = AddSwissPassLeaves.mutableStateOf(activity.getViewModel().isChecked);
               composerImpl.updateRememberedValue(remembered);
            }
            State checkedState = (MutableState) remembered;
            composerImpl.endReplaceGroup();
            float topPadding = LayoutDimens.spacing;
            androidx.compose.ui.Modifier modifier = AddSwissPassLeaves.paddingTop(
                  topPadding);
            boolean checked = (Boolean) checkedState.getValue();
            androidx.compose.runtime.internal.ComposableLambda label = SwissPassComposables.SWISS_PASS_COMPOSABLE;
            composerImpl.startReplaceGroup(1584877522);
            boolean changed = composerImpl.changedInstance(activity);
            Object rememberedHandler = composerImpl.rememberedValue();
            // The handler is rebuilt when the activity instance changes, so it never holds an
            // outdated activity. Otherwise it is reused across recompositions.
            if (changed || rememberedHandler == empty) {
               rememberedHandler = new TimetableActionHandler(3, checkedState, activity);
               composerImpl.updateRememberedValue(rememberedHandler);
            }
            kotlin.jvm.functions.Function1 onCheckedChange = (kotlin.jvm.functions.Function1) rememberedHandler;
            composerImpl.endReplaceGroup();
            io.sentry.config.a_2.i(modifier, false, label, checked, onCheckedChange, composerImpl, 390, 2);
         }
         return kotlin.Unit.INSTANCE;
      }
      default: {
         // The row is only shown when not adding the main user
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) var1;
         androidx.compose.runtime.Composer skippingComposer;
         if ((((Number) var2).intValue() & 3) == 2 && (skippingComposer = composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
         } else {
            AddSwissPassManuallyActivity activity = this.activity;
            // A missing extra counts as the main user, so the row stays hidden unless the caller
            // explicitly passes false.
            if (!activity.getIntent().getBooleanExtra("is_main_user", true)) {
               SharedHelpers.wrapContent(false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(756310206, true, new AddSwissPassComposable(activity, 0), composer, 54), composer, 48);
            }
         }
         return kotlin.Unit.INSTANCE;
      }
      }
   }
}
