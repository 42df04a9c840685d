/*
 * The not-found member of ServiceException, with no message or fields of its own.
 */
package ch.mnc.zvv.oneapp.business.common.services;

public final class ServiceNotFoundException extends ServiceException {
}
