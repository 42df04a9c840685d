/*
 * Action for the overview activity, picked by kind. Kind 0 builds an options list from two string
 * resources and a handler on the activity, then returns that result; any other kind shows a bottom
 * sheet and returns Unit.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import ch.mnc.zvv.oneapp.helpers.ContentBottomSheetFragment;
import ch.mnc.zvv.oneapp.integration.R;
import dialogs.ListUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OverviewOptionsAction implements Function0 {
    public final int kind;
    public final HalftaxPlusOverviewActivity activity;

    public OverviewOptionsAction(final HalftaxPlusOverviewActivity halftaxPlusOverviewActivity, int i) {
        this.kind = i;
        this.activity = halftaxPlusOverviewActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        HalftaxPlusOverviewActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = HalftaxPlusOverviewActivity.DEFAULT_MODE;
                // The list order is fixed: the contract label comes first, then the account label.
                return io.sentry.hints.i_2.n(ListUtils.listOf(new String[]{activity.getString(R.string.halbtax_plus_overview_contract_button), activity.getString(R.string.halbtax_plus_overview_swisspass_account_button)}), (kotlin.jvm.functions.Function1) new androidx.compose.runtime.e2(activity, 15), null, 28);
            default:
                ((ContentBottomSheetFragment) activity.viewModel.getValue()).show(activity.getSupportFragmentManager(), "ListBottomSheet");
                return Unit.INSTANCE;
        }
    }
}
