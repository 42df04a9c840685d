/*
 * Abstract base type for detail screen state values; it declares no members of its own.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail;

public abstract class DetailState {
}
