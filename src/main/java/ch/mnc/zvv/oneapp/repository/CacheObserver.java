package ch.mnc.zvv.oneapp.repository;

/**
 * Empty interface with no methods, so implementing it requires nothing.
 */
public interface CacheObserver {
}
