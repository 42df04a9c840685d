/*
 * Carries a message and a string resource id, both passed unchanged to LocalizedServiceException.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

public final class CicoUnpaidCompanionException extends LocalizedServiceException {

    public CicoUnpaidCompanionException(String message, int stringResId) {
        super(message, stringResId);
    }
}
