/*
 * Base type for the states MainViewModel publishes; EmptyState is one of them.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

public abstract class UiState {
}
