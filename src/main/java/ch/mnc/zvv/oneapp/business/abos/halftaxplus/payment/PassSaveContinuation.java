/*
 * Composable callback that calls PaymentScreenKt.PaymentScreen with the traveller, contract offer,
 * read-only flag and three callbacks it holds, on the Composer it is given.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import androidx.compose.runtime.Composer;

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;
import ch.mnc.zvv.oneapp.models.Traveller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PassSaveContinuation implements Function2 {
    public final Traveller traveller;
    public final HtaPlusContractOffer contractOffer;
    public final boolean readOnly;
    public final Function0 onTermsClick;
    public final Function1 onEmailChange;
    public final Function0 onSubmitClick;

    /**
     * Only the six values assigned here ever reach PaymentScreen.
     */
    public PassSaveContinuation(Traveller traveller, HtaPlusContractOffer contractOffer, boolean readOnly, Function0 onTermsClick, Function1 onEmailChange, Function0 onSubmitClick, int i) {
        this.traveller = traveller;
        this.contractOffer = contractOffer;
        this.readOnly = readOnly;
        this.onTermsClick = onTermsClick;
        this.onEmailChange = onEmailChange;
        this.onSubmitClick = onSubmitClick;

    }

    /**
     * There is no typed overload here; the composer argument is cast directly and passed on.
     */
    @Override
    public final Object invoke(Object compose, Object changed) {
        // Flags come from updateChangedFlags(1) on every call rather than from the changed
        // argument, so repeated calls pass identical flags.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PaymentScreenKt.PaymentScreen(this.traveller, this.contractOffer, this.readOnly, this.onTermsClick, this.onEmailChange, this.onSubmitClick, (Composer)compose, updatedChanged);
        return Unit.INSTANCE;
    }
}
