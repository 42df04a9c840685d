/*
 * Abstract base, with no members, for the values that TrafficScreenViewModel.state holds.
 */
package ch.mnc.zvv.oneapp.business.traffic;

public abstract class TrafficState {
}
