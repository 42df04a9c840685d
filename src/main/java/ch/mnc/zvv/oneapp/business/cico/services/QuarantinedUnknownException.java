/*
 * Exception tied to the cico_quarantined_unknown string; CICO_QUARANTINED_UNKNOWN is one shared
 * instance, so throwing it reuses the stack trace captured at class load.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import ch.mnc.zvv.oneapp.integration.R;

public final class QuarantinedUnknownException extends StringResourceException {
    public static final QuarantinedUnknownException CICO_QUARANTINED_UNKNOWN = new QuarantinedUnknownException(R.string.cico_quarantined_unknown);

    public QuarantinedUnknownException(int stringResId) {
        super(stringResId);
    }
}
