// Stand-in for play-services-wallet (not served here; Google Pay is a payment service). No card recognition
// runs here, so a response carries no intent.
package com.google.android.gms.wallet;

import android.app.PendingIntent;

public final class PaymentCardRecognitionIntentResponse {
    private final PendingIntent intent;

    public PaymentCardRecognitionIntentResponse(PendingIntent intent) {
        this.intent = intent;
    }

    public PendingIntent getPaymentCardRecognitionPendingIntent() {
        return intent;
    }
}
