/*
 * ViewModel that exposes status incidents as a StateFlow of UiState, starting with
 * EmptyState.Empty. Construction looks up the incident repository lazily and launches
 * TicketCollector in the viewModelScope, so that work is tied to the ViewModel's lifetime. refresh
 * asks the repository to reload.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import ch.mnc.zvv.oneapp.repository.StatusIncidentRepository;

import di.AppComposables;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MainViewModel extends ViewModel {
    /**
     * Holds a kotlin.Lazy, not the repository itself; getIncidentRepository resolves it on first
     * use.
     */
    public final Object repository;
    public final MutableStateFlow<UiState> initialState;

    public MainViewModel() {
        // The int argument is ignored; both constructors run the same setup.
        this(0);
    }

    public MainViewModel(int ignored) {
        this.repository = AppComposables.lazyInject(StatusIncidentRepository.class);
        this.initialState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(EmptyState.Empty);

        // Launched last, after both fields are set, because TicketCollector is given this.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TicketCollector(this, null));
    }

    public final StatusIncidentRepository getIncidentRepository() {
        return (StatusIncidentRepository) ((kotlin.Lazy) this.repository).getValue();
    }

    /**
     * The incidents state as the status banner reads it: empty until the repository has incidents.
     */
    public final kotlinx.coroutines.flow.StateFlow<UiState> getStatusIncidents() {
        return this.initialState;
    }

    /** Reloads the unresolved incidents; the collector passes them on to the state. */
    public final Object refresh(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Returns whatever refreshIncidents returns, including the suspend marker if it suspends.
        return getIncidentRepository().refreshIncidents(continuation);
    }
}
