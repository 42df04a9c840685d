/*
 * Root of a closed error family; the sealed clause lets only the not-found, timeout and
 * unavailable exceptions extend it.
 */
package ch.mnc.zvv.oneapp.business.common.services;

public abstract sealed class ServiceException extends Exception permits ServiceNotFoundException, ServiceTimeoutException, ServiceUnavailableException {
    public ServiceException() {
    }
}
