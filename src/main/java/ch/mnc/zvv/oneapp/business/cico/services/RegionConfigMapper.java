/*
 * Exception tied to the server_failure string; SERVER_FAILURE is one shared instance reused
 * wherever it is thrown.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import ch.mnc.zvv.oneapp.integration.R;

public final class RegionConfigMapper extends StringResourceException {
    public static final RegionConfigMapper SERVER_FAILURE = new RegionConfigMapper(R.string.server_failure);

    public RegionConfigMapper(int stringResId) {
        super(stringResId);
    }
}
