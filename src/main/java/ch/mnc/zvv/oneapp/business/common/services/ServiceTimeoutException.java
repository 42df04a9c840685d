package ch.mnc.zvv.oneapp.business.common.services;

/**
 * The timeout member of ServiceException, with no message or fields of its own.
 */
public final class ServiceTimeoutException extends ServiceException {
}
