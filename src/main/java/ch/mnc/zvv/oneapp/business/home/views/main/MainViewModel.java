package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o1_2;

import ch.mnc.zvv.oneapp.repository.IncidentRepository2;

import injection.AppComposables;

import kotlinx.coroutines.flow.n2_2;

public final class MainViewModel extends ViewModel {
    public final Object repository;
    public final n2_2 initialState;

    public MainViewModel() {
        this(0);
    }

    /**
     * The int argument is not read. It only separates this constructor from the no-arg one.
     */
    public MainViewModel(int ignored) {
        this.repository = AppComposables.lazyInject(IncidentRepository2.class);
        // Assigned before the collector launches, so the coroutine never reads a null state.
        this.initialState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(EmptyState.Empty);

        kotlinx.coroutines.a0_2.x(o1_2.m(this), null, null, new TicketCollector(this, null), 3);
    }
}
