/*
 * Composable callback that calls HalftaxPlusPaymentContentKt.paymentContent again with the offer,
 * read-only flag and three callbacks it captured, on whatever Composer it is handed.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import androidx.compose.runtime.Composer;

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CicoScreenContent implements Function2 {

    /**
     * Set once in the constructor; every invoke passes these same values on.
     */
    public final HtaPlusContractOffer contractOffer;
    public final boolean readOnly;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onTertiary;

    public CicoScreenContent(HtaPlusContractOffer contractOffer, boolean readOnly, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, int i) {
        this.contractOffer = contractOffer;
        this.readOnly = readOnly;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The flags passed on come from updateChangedFlags(1) rather than from the changed
        // argument, so every call uses the same flag value.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        HalftaxPlusPaymentContentKt.paymentContent(this.contractOffer, this.readOnly, this.onPrimary, this.onSecondary, this.onTertiary, (Composer)composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
