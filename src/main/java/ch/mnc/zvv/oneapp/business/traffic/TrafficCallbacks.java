package ch.mnc.zvv.oneapp.business.traffic;

/**
 * It declares no methods, so implementing it adds only a type.
 */
public interface TrafficCallbacks {
}
