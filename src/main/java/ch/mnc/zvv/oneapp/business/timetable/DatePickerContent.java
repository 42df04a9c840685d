/*
 * Composable content for picking the travel date of a TravelTimeEditSheet, split into two cases by
 * caseIndex. Case 0 reads the earliest, minimum and maximum dates from the sheet's view model and
 * shows ComposeHelpers.DatePickerDialog with a dismiss callback and a date-selected callback. Both
 * callbacks are kept in the composer so that recompositions reuse them. Any other case wraps a new
 * case-0 instance of this class in SharedHelpers.AppThemeWrapper, so the dialog is always composed
 * inside the app theme.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableActionHandler;
import ch.mnc.zvv.oneapp.business.tickets.TicketActionLambda;

import compose.ComposeHelpers;
import app.databinding.TimetableDirectionBinding;
import app.ui.helpers.SharedHelpers;

import java.util.Calendar;

public final class DatePickerContent implements kotlin.jvm.functions.Function2 {
    /**
     * 0 composes the dialog itself; any other value composes it inside the theme wrapper.
     */
    public final int caseIndex;

    public final TravelTimeEditSheet owner;
    public final TimetableDirectionBinding leg;
    public DatePickerContent(TravelTimeEditSheet travelTimeEditSheet, TimetableDirectionBinding timetableDirectionBinding, int i10) {
        this.caseIndex = i10;
        this.owner = travelTimeEditSheet;
        this.leg = timetableDirectionBinding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                TravelTimeEditSheet owner = this.owner;
                TravelTimeViewModel viewModel = owner.getViewModel();
                ComposerImpl composerImpl;
                // When the low two bits of the changed flags equal 2 and the composer reports it
                // may skip, the whole group is skipped and the dialog is not emitted again.
                if ((changed & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // earliestTime is read through get() on every composition, while minDate and
                    // maxDate are plain fields read as they stand.
                    Calendar earliestTime = (Calendar) viewModel.earliestTime.get();
                    Calendar minDate = viewModel.minDate;
                    Calendar maxDate = viewModel.maxDate;
                    ComposerImpl impl = (ComposerImpl) composer;
                    // Each startReplaceGroup must be paired with the endReplaceGroup below, or the
                    // composer's group structure breaks.
                    impl.startReplaceGroup(-612819331);
                    TimetableDirectionBinding leg = this.leg;
                    boolean legChanged = impl.changedInstance(leg);
                    Object dismissAction = impl.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // On first composition rememberedValue returns the Empty marker, so a new
                    // dismiss callback is built and stored; a later pass with the same leg
                    // instance reuses the stored one.
                    if (legChanged || dismissAction == empty) {
                        dismissAction = new TicketActionLambda(leg, 5);
                        impl.updateRememberedValue(dismissAction);
                    }

                    kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) dismissAction;
                    impl.endReplaceGroup();
                    impl.startReplaceGroup(-612816693);
                    // The non-short-circuit | makes both changedInstance checks run, so each
                    // instance is recorded even when the first one already differs.
                    boolean inputsChanged = impl.changedInstance(owner) | impl.changedInstance(leg);
                    Object dateAction = impl.rememberedValue();
                    if (inputsChanged || dateAction == empty) {
                        dateAction = new TimetableActionHandler(13, owner, leg);
                        impl.updateRememberedValue(dateAction);
                    }

                    kotlin.jvm.functions.Function1 onDateSelected = (kotlin.jvm.functions.Function1) dateAction;
                    impl.endReplaceGroup();
                    ComposeHelpers.DatePickerDialog(earliestTime, minDate, maxDate, onDismiss, onDateSelected, impl, 0);
                }

                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    TimetableDirectionBinding leg = this.leg;
                    // Builds a case-0 instance with the same owner and leg, remembered under a
                    // fixed key so recompositions reuse the lambda instead of creating a new one.
                    SharedHelpers.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(32879112, true, new DatePickerContent(this.owner, leg, 0), composer, 54), composer, 48);
                }

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
