package ch.mnc.zvv.oneapp.business.common.services;

/**
 * The unavailable member of ServiceException, with no message or fields of its own.
 */
public final class ServiceUnavailableException extends ServiceException {
}
