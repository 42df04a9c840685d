/*
 * A HomeEvent subtype with no fields; only its type distinguishes it.
 */
package ch.mnc.zvv.oneapp.business.home;

public final class HomeEventStart extends HomeEvent {
}
