/*
 * Renders the traveller invoice field, in one of two modes chosen by kind. Kind 0 reads
 * invoiceText, invoiceFlag and invoiceState from the activity's receipt view model through c_2.m.
 * It passes them, with three EditTravellerCallback functions and a DispatchingAction, to
 * AppHelpers.InvoiceField. Any other kind builds a kind-0 instance around the same activity and
 * view model and renders it inside SharedHelpers.AppThemeWrapper, so the theme wrapper is the
 * outer layer and the invoice field its content. Both modes return Unit and skip their body when
 * the composer reports nothing to redo.
 */
package ch.mnc.zvv.oneapp.business.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import ch.mnc.zvv.oneapp.business.home.views.timetable.DispatchingAction;
import app.databinding.TravellerEditBindingBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.helpers.SharedHelpers;
import app.util2.AppHelpers;

public final class EditTravellerContent implements Function2 {

    /**
     * Selects the branch in invoke: 0 draws the invoice field, and any other value draws the
     * themed wrapper around a kind-0 instance.
     */
    public final int kind;
    public final EditTravellerActivity activity;
    /**
     * Used directly only by kind 0, where it goes into the DispatchingAction; the wrapper branch
     * just hands it on to the inner instance.
     */
    public final TravellerEditBindingBase viewModel;

    public EditTravellerContent(EditTravellerActivity editTravellerActivity, TravellerEditBindingBase profileEditBinding2, int i10) {
        this.kind = i10;
        this.activity = editTravellerActivity;
        this.viewModel = profileEditBinding2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the low two bits of the second argument equal 2 and the composer is
                // skipping, the previous output is kept by jumping to the group end instead of
                // rebuilding it.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl skippingComposer = (ComposerImpl) composer;
                    if (skippingComposer.getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                EditTravellerActivity editTravellerActivity = this.activity;
                androidx.compose.runtime.r3_2 textState = androidx.compose.runtime.c_2.m(editTravellerActivity.getReceiptViewModel().invoiceText, composer);
                androidx.compose.runtime.r3_2 flagState = androidx.compose.runtime.c_2.m(editTravellerActivity.getReceiptViewModel().invoiceFlag, composer);
                androidx.compose.runtime.l1_2 fieldState = androidx.compose.runtime.c_2.m(editTravellerActivity.getReceiptViewModel().invoiceState, composer);
                Modifier modifier = androidx.compose.foundation.layout.b_2.s(androidx.compose.ui.q_2.a, 10, 0.0f, 2);
                String str = (String) textState.getValue();
                // A missing text is shown as an empty string, so InvoiceField always receives a
                // non-null value.
                if (str == null) {
                    str = "";
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.X(-641640990);
                boolean activityChanged = composerImpl.h(editTravellerActivity);
                Object firstRemembered = composerImpl.rememberedValue();
                androidx.compose.runtime.e1_2 empty = androidx.compose.runtime.m_2.a;
                // A new callback is created only when the slot still holds m_2.a, as on first
                // composition, or when the h check on the activity returns true. Otherwise the
                // same instance is reused across recompositions. The three blocks differ only in
                // the kind passed to EditTravellerCallback: 0, 1 and 2.
                if (activityChanged || firstRemembered == empty) {
                    firstRemembered = new EditTravellerCallback(editTravellerActivity, 0);
                    composerImpl.updateRememberedValue(firstRemembered);
                }
                Function1 function1 = (Function1) firstRemembered;
                composerImpl.q(false);
                composerImpl.X(-641633825);
                boolean activityChangedAgain = composerImpl.h(editTravellerActivity);
                Object secondRemembered = composerImpl.rememberedValue();
                if (activityChangedAgain || secondRemembered == empty) {
                    secondRemembered = new EditTravellerCallback(editTravellerActivity, 1);
                    composerImpl.updateRememberedValue(secondRemembered);
                }
                Function1 function12 = (Function1) secondRemembered;
                composerImpl.q(false);
                composerImpl.X(-641618560);
                boolean activityChangedThird = composerImpl.h(editTravellerActivity);
                Object thirdRemembered = composerImpl.rememberedValue();
                if (activityChangedThird || thirdRemembered == empty) {
                    thirdRemembered = new EditTravellerCallback(editTravellerActivity, 2);
                    composerImpl.updateRememberedValue(thirdRemembered);
                }
                Function1 function13 = (Function1) thirdRemembered;
                composerImpl.q(false);
                composerImpl.X(-641613720);
                // The non-short-circuit | makes both h calls run every time, one for the activity
                // and one for the view model.
                boolean inputsChanged = composerImpl.h(editTravellerActivity) | composerImpl.h(this.viewModel);
                Object actionRemembered = composerImpl.rememberedValue();
                if (inputsChanged || actionRemembered == empty) {
                    actionRemembered = new DispatchingAction(4, editTravellerActivity, this.viewModel);
                    composerImpl.updateRememberedValue(actionRemembered);
                }
                composerImpl.q(false);
                // The flag state is unboxed directly, so it must hold a non-null Boolean. The
                // arguments are, in order: text, flag, field state, the three remembered
                // callbacks, the modifier and the action.
                AppHelpers.InvoiceField(str, ((Boolean) flagState.getValue()).booleanValue(), fieldState, function1, function12, function13, modifier, (Function0) actionRemembered, false, null, composer, 102236160, 512);
                return unit;
            }
            // Each run of this branch creates a new kind-0 instance and passes it through f_2.e
            // with key -592950520. The result goes to AppThemeWrapper with false as its first
            // argument.
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl skippingComposer = (ComposerImpl) composer;
                    if (skippingComposer.getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                // Wraps the content variant of this lambda in the app theme
                SharedHelpers.AppThemeWrapper(false, b0.f_2.e(-592950520, new EditTravellerContent(this.activity, this.viewModel, 0), composer), composer, 48);
                return unit;
            }
        }
    }
}
