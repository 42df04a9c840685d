/*
 * Builds the cancel, error and success page URLs once, at construction, for one scheme and
 * environment.
 */
package ch.datatrans.payment;

public final class PaymentUrls {
    public final String cancelUrl;
    public final String errorUrl;
    public final String successUrl;

    public PaymentUrls(String str, boolean z) {
        this.cancelUrl = buildUrl(str, "cancelPage.jsp", z);
        this.errorUrl = buildUrl(str, "errorPage.jsp", z);
        this.successUrl = buildUrl(str, "successPage.jsp", z);
    }

    public static String buildUrl(String str, String str2, boolean z) {
        // A null scheme falls back to "https", and z picks the sandbox host prefix instead of the
        // live one.
        return (str == null ? "https" : str) + "://"
                + (z ? "pay.sandbox" : "pay") + ".gateway.example/upp/merchant/" + str2;
    }
}
