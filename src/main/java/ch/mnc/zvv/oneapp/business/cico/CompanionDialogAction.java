/*
 * A no-argument action whose kind is fixed by constructor argument order. Kind 0 opens a
 * companion-selection sheet, capped by per-type limits read from the view model's selected
 * traveller list. Kind 1 asks for confirmation before terminating tracking elsewhere. Either kind
 * shows nothing when the activity is null, and each returns Unit.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import ch.mnc.zvv.oneapp.business.tickets.CicoLimits;
import ch.mnc.zvv.oneapp.business.tickets.TicketsDialog;
import ch.mnc.zvv.oneapp.integration.R;

import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration;

import kotlin.Unit;
import dialogs.DialogUtils;
import kotlin.jvm.functions.Function0;

import java.util.Iterator;
import java.util.List;

public final class CompanionDialogAction
implements Function0 {

    /**
     * This is 0 or 1, set by which constructor is used; the two constructors take the same values
     * in swapped order.
     */
    public final int kind;
    public final CicoViewModel2 viewModel;
    public final AppCompatActivity activity;

    public CompanionDialogAction(CicoViewModel2 cicoViewModel, AppCompatActivity activity) {
        this.kind = 0;
        this.viewModel = cicoViewModel;
        this.activity = activity;
    }

    public CompanionDialogAction(AppCompatActivity appCompatActivity, CicoViewModel2 cicoViewModel) {
        this.kind = 1;
        this.activity = appCompatActivity;
        this.viewModel = cicoViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Any kind other than 0 takes this branch. The dialog's confirm callback calls
            // terminateTrackingElsewhere on the view model.
            default: {
                AppCompatActivity appCompatActivity = this.activity;
                if (appCompatActivity != null) {
                    DialogUtils.show(appCompatActivity, R.string.cico_confirm_terminate_tracking_elsewhere, null, (Function0<Unit>) () -> { this.viewModel.terminateTrackingElsewhere(); return Unit.INSTANCE; }, null, null, null, null, 122);
                }
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // Without a selected traveller list, no sheet is shown.
        List list = (List)this.viewModel.selectedTravellerState.getValue();
        if (list != null) {
            // Look up the companion limits per type; 9 is used where a type is not configured.
            Object element;
            Iterator iterator = list.iterator();
            // This keeps the first Human entry; element ends as null when the list holds none.
            do {
                if (!iterator.hasNext()) {
                    element = null;
                    break;
                }
                element = iterator.next();
            } while (!(element instanceof SupportedCompanionConfiguration.Human));
            SupportedCompanionConfiguration humanConfiguration = (SupportedCompanionConfiguration)element;
            // The human limit is the configured maximum plus one, so a maximum of 2 allows 3; the
            // dog and bike limits below are used as they stand.
            Integer maxHumans = humanConfiguration != null ? Integer.valueOf(humanConfiguration.getMaximumCompanions() + 1) : null;
            iterator = list.iterator();
            do {
                if (!iterator.hasNext()) {
                    element = null;
                    break;
                }
                element = iterator.next();
            } while (!(element instanceof SupportedCompanionConfiguration.Dog));
            SupportedCompanionConfiguration dogConfiguration = (SupportedCompanionConfiguration)element;
            Integer maxDogs = dogConfiguration != null ? Integer.valueOf(dogConfiguration.getMaximumCompanions()) : null;
            iterator = list.iterator();
            do {
                if (!iterator.hasNext()) {
                    element = null;
                    break;
                }
                element = iterator.next();
            } while (!(element instanceof SupportedCompanionConfiguration.Bike));
            SupportedCompanionConfiguration bikeConfiguration = (SupportedCompanionConfiguration)element;
            Integer maxBikes = bikeConfiguration != null ? Integer.valueOf(bikeConfiguration.getMaximumCompanions()) : null;
            // For example, a list with only a Dog entry of maximum 1 gives limits 9, 1, 9. The
            // sheet is preloaded with the current companionsState and given the string
            // REQUEST_TRAVELLERS.
            TicketsDialog companionsSelectionBottomSheetFragment = new TicketsDialog((List)this.viewModel.companionsState.getValue(), new CicoLimits(maxHumans != null ? maxHumans.intValue() : 9, maxDogs != null ? maxDogs.intValue() : 9, maxBikes != null ? maxBikes.intValue() : 9), "REQUEST_TRAVELLERS");
            AppCompatActivity appCompatActivity = this.activity;
            FragmentManager fragmentManager;
            // The sheet is shown only when both the activity and its support fragment manager
            // exist, and it is tagged with its own tag.
            if (appCompatActivity != null && (fragmentManager = appCompatActivity.getSupportFragmentManager()) != null) {
                companionsSelectionBottomSheetFragment.show(fragmentManager, companionsSelectionBottomSheetFragment.getTag());
            }
        }
        return Unit.INSTANCE;
    }
}
