/*
 * Empty abstract base type for the event values that the view model's state getters return.
 */
package ch.mnc.zvv.oneapp.business.home;

public abstract class HomeEvent {
}
