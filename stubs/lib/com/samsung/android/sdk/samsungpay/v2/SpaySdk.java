// Stand-in for the Samsung Pay SDK (not served here): the card brands it names.
package com.samsung.android.sdk.samsungpay.v2;

public class SpaySdk {
    public enum Brand {
        AMERICANEXPRESS, MASTERCARD, VISA, DISCOVER, CHINAUNIONPAY, UNKNOWN_CARD
    }
}
