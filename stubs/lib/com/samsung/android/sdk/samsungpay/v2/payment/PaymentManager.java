// Stand-in for the Samsung Pay SDK (not served here; a payment service): no Samsung Pay wallet is on this
// machine, so it holds no card.
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;

import java.util.Collections;
import java.util.List;

public class PaymentManager {
    private final Context context;
    private final PartnerInfo partnerInfo;

    public PaymentManager(Context context, PartnerInfo partnerInfo) {
        this.context = context;
        this.partnerInfo = partnerInfo;
    }

    public void requestCardInfo(Bundle data, CardInfoListener listener) {
        listener.onResult(Collections.<CardInfo>emptyList());
    }

    public interface CardInfoListener {
        void onResult(List<CardInfo> cards);

        void onFailure(int errorCode, Bundle errorData);
    }
}
