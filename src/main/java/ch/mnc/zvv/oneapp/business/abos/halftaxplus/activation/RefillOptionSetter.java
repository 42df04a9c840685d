/*
 * Selection action that writes its stored refill option into the view model's selectedOption when
 * invoked, then returns Unit.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import ch.mnc.zvv.oneapp.models.HtaPlusRefillOption;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefillOptionSetter implements Function0 {
    public final int kind;
    public final HalftaxPlusActivationViewModel viewModel;
    public final HtaPlusRefillOption option;

    /**
     * The option captured here, not one looked up at invoke time, is the one that gets selected.
     */
    public RefillOptionSetter(final HalftaxPlusActivationViewModel halftaxPlusActivationViewModel, HtaPlusRefillOption htaPlusRefillOption, int i) {
        this.kind = i;
        this.viewModel = halftaxPlusActivationViewModel;
        this.option = htaPlusRefillOption;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same write, so every kind value has the same effect.
        switch (this.kind) {
            case 0:
                HtaPlusRefillOption htaPlusRefillOption = this.option;
                viewModel.selectedOption.setValue(htaPlusRefillOption);
                break;
            default:
                HtaPlusRefillOption htaPlusRefillOption2 = this.option;
                viewModel.selectedOption.setValue(htaPlusRefillOption2);
                break;
        }
        return Unit.INSTANCE;
    }
}
