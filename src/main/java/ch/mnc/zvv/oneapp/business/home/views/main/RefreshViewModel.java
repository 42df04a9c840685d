package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o1_2;

import ch.mnc.zvv.oneapp.business.cico.MappedFlow;
import ch.mnc.zvv.oneapp.repository.CacheObserver;
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionRepository;

import kotlinx.coroutines.flow.n2_2;
import kotlinx.coroutines.flow.z1_2;

public final class RefreshViewModel extends ViewModel {
    public final n2_2 ticketsFlow;
    public final z1_2 savedTripsFlow;
    public final MappedFlow tripsSource;
    public final n2_2 isLoading;
    public final CacheObserver repository;

    /**
     * The repository must be a HafasSubscriptionRepository, otherwise the cast throws
     * ClassCastException.
     */
    public RefreshViewModel(CacheObserver repository) {
        this.repository = repository;
        HafasSubscriptionRepository hafasRepository = (HafasSubscriptionRepository) repository;
        this.ticketsFlow = hafasRepository.subscriptionsFlow;
        this.savedTripsFlow = hafasRepository.loadingFlow;
        // Built after ticketsFlow is assigned, so it never wraps a null flow.
        this.tripsSource = new MappedFlow(ticketsFlow, 3);
        // Must be initialised before refresh() below runs, because refresh writes to it.
        this.isLoading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);
        refresh();
    }

    /**
     * Sets loading to true before the coroutine launches, so each refresh shows a loading state
     * from its start.
     */
    public final void refresh() {
        Boolean trueValue = Boolean.TRUE;
        n2_2 isLoadingFlow = this.isLoading;
        isLoadingFlow.getClass();
        isLoadingFlow.l(null, trueValue);
        kotlinx.coroutines.a0_2.x(o1_2.m(this), null, null, new LoadingFinishedEmitter(this, null), 3);
    }
}
