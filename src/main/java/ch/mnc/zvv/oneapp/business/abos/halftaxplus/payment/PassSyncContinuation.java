/*
 * Composable body for a payment page. It holds the offer, the traveller, two l1_2 values named for
 * email and acceptance, the email-change, terms and submit callbacks, the context and a read-only
 * flag. When it runs, it bundles all nine into a HalfTaxPlusPaymentContent and passes that,
 * wrapped by rememberComposableLambda, as the content of FftUtils.Surface with PAGE_PADDING and
 * SPACING. The Object invoke unboxes the flags and calls the typed invoke.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l1_2;

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;
import ch.mnc.zvv.oneapp.models.Traveller;

import composables.ComposableLambdas;

import design.LayoutArrangements;
import design.LayoutDimens;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import layouts.FftUtils;

import stdlib.Unit;

public final class PassSyncContinuation implements Function2 {
    public final HtaPlusContractOffer contractOffer;
    public final Traveller traveller;
    /**
     * emailState and acceptedState are passed through unchanged to the page content; this class
     * itself never reads them.
     */
    public final l1_2 emailState;
    public final Function1 onEmailChange;
    public final Context context;
    public final Function0 onTermsClick;
    public final boolean readOnly;
    public final l1_2 acceptedState;
    public final Function0 onSubmitClick;

    public PassSyncContinuation(HtaPlusContractOffer contractOffer, Traveller traveller, l1_2 emailState, Function1 onEmailChange, Context context, Function0 onTermsClick, boolean readOnly, l1_2 acceptedState, Function0 onSubmitClick) {
        this.contractOffer = contractOffer;
        this.traveller = traveller;
        this.emailState = emailState;
        this.onEmailChange = onEmailChange;
        this.context = context;
        this.onTermsClick = onTermsClick;
        this.readOnly = readOnly;
        this.acceptedState = acceptedState;
        this.onSubmitClick = onSubmitClick;


    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        this.invoke((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Example: changed 2 with a skipping composer jumps to the group end, while changed 0 or a
        // non-skipping composer builds the page.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            float spacing = LayoutDimens.SPACING;
            androidx.compose.foundation.layout.f_2 pagePadding = LayoutArrangements.PAGE_PADDING;

            HtaPlusContractOffer contractOffer = this.contractOffer;
            Traveller traveller = this.traveller;
            l1_2 emailState = this.emailState;
            Function1 onEmailChange = this.onEmailChange;
            Context context = this.context;
            Function0 onTermsClick = this.onTermsClick;
            boolean readOnly = this.readOnly;
            l1_2 acceptedState = this.acceptedState;
            Function0 onSubmitClick = this.onSubmitClick;
            // Built on every run, taking the nine captured values in constructor order.
            HalfTaxPlusPaymentContent halfTaxPlusPaymentContent = new HalfTaxPlusPaymentContent(contractOffer, traveller, emailState, onEmailChange, context, onTermsClick, readOnly, acceptedState, onSubmitClick);

            // Unlike the card surface in CheckedStateListener, SPACING fills the sixth argument
            // here; the content lambda is still the eighth.
            FftUtils.Surface(null, 0L, pagePadding, 0.0F, 0.0F, spacing, null, ComposableLambdas.rememberComposableLambda(2110783606, halfTaxPlusPaymentContent, composer), composer, 12779904, 91);
            return;
        }

        composer.skipToGroupEnd();
    }
}
