/*
 * ViewModel that takes a CacheObserver, which must be a HafasSubscriptionRepository. It exposes
 * the subscriptions flow, the loading flow, a MappedFlow over the subscriptions and an isLoading
 * state. refresh sets isLoading to true and launches LoadingFinishedEmitter in the viewModelScope;
 * the constructor calls refresh once, so a new instance starts out loading.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import ch.mnc.zvv.oneapp.business.cico.MappedFlow;
import ch.mnc.zvv.oneapp.repository.CacheObserver;
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionRepository;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RefreshViewModel extends ViewModel {
    public final MutableStateFlow ticketsFlow;
    public final MutableSharedFlow savedTripsFlow;
    public final MappedFlow tripsSource;
    public final MutableStateFlow<Boolean> isLoading;
    public final CacheObserver repository;

    public RefreshViewModel(CacheObserver repository) {
        this.repository = repository;
        // The cast throws ClassCastException for any other CacheObserver.
        HafasSubscriptionRepository hafasRepository = (HafasSubscriptionRepository) repository;
        this.ticketsFlow = hafasRepository.getSubscriptionsFlow();
        this.savedTripsFlow = hafasRepository.loadingFlow;
        // Built from ticketsFlow, so it must come after that assignment.
        this.tripsSource = new MappedFlow(ticketsFlow, 3);
        this.isLoading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);
        refresh();
    }

    public final void refresh() {
        Boolean trueValue = Boolean.TRUE;
        MutableStateFlow<Boolean> isLoadingFlow = this.isLoading;
        isLoadingFlow.getClass();
        // Set to true before launching, so isLoading is already true when LoadingFinishedEmitter
        // starts.
        isLoadingFlow.setValue(trueValue);
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadingFinishedEmitter(this, null));
    }
}
