/*
 * A service error for a failed payment that pairs its message with the cico_payment_error string
 * resource.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import ch.mnc.zvv.oneapp.integration.R;

public final class PaymentErrorException extends LocalizedServiceException {
    public PaymentErrorException(java.lang.String str) {
        super(str, R.string.cico_payment_error);
    }
}
