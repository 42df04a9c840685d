/*
 * Shared UiState instance used as the starting value of MainViewModel's state flow.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

public final class EmptyState extends UiState {

    public static final EmptyState Empty = new EmptyState();
}
