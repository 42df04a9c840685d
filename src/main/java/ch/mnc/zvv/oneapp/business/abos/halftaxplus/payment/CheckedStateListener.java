/*
 * Composable body that lays out a payment card. It keeps the contract offer, the context, an
 * accepted flag and three callbacks. When it runs, it bundles them into a PaymentCardComposable
 * and passes that, wrapped by rememberComposableLambda, as the content of FftUtils.Surface with
 * CARD_PADDING. The Object invoke unboxes the change flags and delegates to the typed invoke.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import android.content.Context;

import androidx.compose.runtime.Composer;

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;

import composables.ComposableLambdas;

import design.LayoutArrangements;

import functions.Function0;
import functions.Function2;

import layouts.FftUtils;

import stdlib.Unit;

public final class CheckedStateListener implements Function2 {
    public final HtaPlusContractOffer contractOffer;
    public final Context context;
    public final Function0 onTermsClick;
    public final Function0 onSubmitClick;
    public final boolean acceptedState;
    public final Function0 onCancel;

    public CheckedStateListener(HtaPlusContractOffer contractOffer, Context context, Function0 onTermsClick, Function0 onSubmitClick, boolean acceptedState, Function0 onCancel) {
        this.contractOffer = contractOffer;
        this.context = context;
        this.onTermsClick = onTermsClick;
        this.onSubmitClick = onSubmitClick;
        this.acceptedState = acceptedState;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        this.invoke((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Runs the body unless the low two bits of changed equal 2 and the composer is skipping;
        // for example, changed 6 with skipping on only jumps to the group end.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            androidx.compose.foundation.layout.f_2 cardPadding = LayoutArrangements.CARD_PADDING;

            HtaPlusContractOffer contractOffer = this.contractOffer;
            Context context = this.context;
            Function0 onTermsClick = this.onTermsClick;
            Function0 onSubmitClick = this.onSubmitClick;
            boolean acceptedState = this.acceptedState;
            Function0 onCancel = this.onCancel;
            // A new PaymentCardComposable is built on every run, taking the six captured values in
            // constructor order.
            PaymentCardComposable cardContent = new PaymentCardComposable(contractOffer, context, onTermsClick, onSubmitClick, acceptedState, onCancel);

            // The card content goes in the eighth argument; the other slots before it are left at
            // null or zero apart from the padding.
            FftUtils.Surface(null, 0L, cardPadding, 0.0F, 0.0F, 0.0F, null, ComposableLambdas.rememberComposableLambda(221213798, cardContent, composer), composer, 12583296, 123);
            return;
        }
        composer.skipToGroupEnd();
    }
}
