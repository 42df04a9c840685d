/*
 * NETWORK_FAILURE is a single shared instance, so its stack trace is the one captured at class
 * load.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import ch.mnc.zvv.oneapp.integration.R;

public final class Complex extends StringResourceException {
    public static final Complex NETWORK_FAILURE = new Complex(R.string.network_failure);

    public Complex(int stringResId) {
        super(stringResId);
    }
}
