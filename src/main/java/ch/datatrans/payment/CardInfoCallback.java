/*
 * Answers, through a cancellable continuation, whether the wallet reports at least one card brand
 * that the payment configuration accepts. A failure report goes to the owning
 * PaymentFlowController along with the continuation. A result list is reduced to card brands, and
 * those are matched against the brands derived from the config's supported networks. The
 * continuation is resumed with the outcome in every case handled here.
 */
package ch.datatrans.payment;

import android.os.Bundle;

import ch.datatrans.payment.paymentmethods.SamsungPayConfig;

import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import coroutine.CancellableContinuation;

public final class CardInfoCallback implements PaymentManager.CardInfoListener {
    public final CancellableContinuation continuation;
    public final PaymentFlowController owner;

    public CardInfoCallback(PaymentFlowController paymentFlowController, CancellableContinuation cancellableContinuation) {
        this.owner = paymentFlowController;
        this.continuation = cancellableContinuation;
    }

    public final void onFailure(int i, Bundle bundle) {
        // The integer error code is not passed on; only the bundle reaches the owner.
        this.owner.handleFailure(this.continuation, bundle);
    }

    public final void onResult(List<CardInfo> list) {
        // A missing card list counts as no usable card, so the continuation resumes with false and
        // no matching is done.
        if (list == null) {
            this.continuation.resumeWith(Boolean.FALSE);
            return;
        }
        ArrayList arrayList = new ArrayList(kotlin.collections.p_2.e0(list, 10));
        Iterator<CardInfo> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getBrand());
        }
        SamsungPayConfig samsungPayConfig = this.owner.config;
        List cardBrands = samsungPayConfig.getCardBrands$lib_release(samsungPayConfig.getSupportedNetworks$lib_release());
        CancellableContinuation cancellableContinuation = this.continuation;
        Set set = kotlin.collections.o_2.j1(cardBrands);
        Collection collection = kotlin.collections.o_2.i1(arrayList);
        // retainAll drops every entry that is not in the configured set, so the result below is
        // true only when at least one entry is left.
        collection.retainAll(set instanceof Collection ? (Collection) set : kotlin.collections.o_2.f1(set));
        cancellableContinuation.resumeWith(Boolean.valueOf(!collection.isEmpty()));
    }
}
