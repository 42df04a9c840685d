/*
 * Restart block for the CicoDetails composable: it captures the view model, six action callbacks
 * and the caller's change mask, and when the Compose runtime invokes it with a composer it calls
 * CicoDetails again with exactly those values. The second argument is only unboxed.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AccountStatus implements Function2 {
    public final CicoViewModel2 viewModel;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    /**
     * Change mask from the original CicoDetails call, kept so that the repeated call sees the same
     * per-argument bits.
     */
    public final int changed;

    public AccountStatus(final CicoViewModel2 viewModel, final Function0 firstAction, final Function0 secondAction, final Function0 thirdAction, final Function0 fourthAction, final Function0 fifthAction, final Function0 sixthAction, final int changed) {
        this.viewModel = viewModel;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer)o2).intValue();
        // OR-ing 1 sets the lowest bit before updateChangedFlags adjusts the mask; for example, a
        // captured mask of 6 becomes 7.
        CicoScreenKtKt.CicoDetails(this.viewModel, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
