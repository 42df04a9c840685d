// Stand-in for the Klarna mobile SDK (not served here; a payment service): an error the payment view reports.
package com.klarna.mobile.sdk.api.payments;

public class KlarnaPaymentsSDKError {
    private final String name;
    private final String message;
    private final boolean isFatal;

    public KlarnaPaymentsSDKError(String name, String message, boolean isFatal) {
        this.name = name;
        this.message = message;
        this.isFatal = isFatal;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFatal() {
        return isFatal;
    }
}
