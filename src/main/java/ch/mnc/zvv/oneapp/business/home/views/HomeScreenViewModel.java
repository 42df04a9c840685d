/*
 * Home-screen view model that keeps five sub-view-models passed in by the caller and two incident
 * repositories obtained lazily through Koin. It exposes uiState, a boolean state flow built by
 * combining the two repositories' incident flows with
 * AnyNonEmptyListCoroutineKt.getAnyNonEmptyList(). The constructor also launches loadHomeData in
 * the view model scope, so loading starts as soon as the object is built. Both repositories must
 * be resolvable from Koin when the constructor runs.
 */
package ch.mnc.zvv.oneapp.business.home.views;

import org.koin.java.KoinJavaComponent;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import ch.mnc.zvv.oneapp.business.home.views.main.CalendarViewModel;
import ch.mnc.zvv.oneapp.business.home.views.main.HomeViewModel;
import ch.mnc.zvv.oneapp.business.home.views.main.MainViewModel;
import ch.mnc.zvv.oneapp.business.home.views.main.RefreshViewModel;
import ch.mnc.zvv.oneapp.business.traffic.TrafficScreenViewModel;
import ch.mnc.zvv.oneapp.repository.IncidentRepository;
import ch.mnc.zvv.oneapp.repository.StatusIncidentRepository;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class HomeScreenViewModel extends ViewModel {
    public final MainViewModel mainRouter;
    public final TrafficScreenViewModel trafficViewModel;
    public final CalendarViewModel mainState;
    public final HomeViewModel mainActions;
    public final RefreshViewModel contentLambda;
    public final Lazy<StatusIncidentRepository> tripRepository;
    public final Lazy<IncidentRepository> settingsRepository;
    /**
     * uiState is assigned once, in the constructor. With WhileSubscribed(0, Long.MAX_VALUE),
     * collection of the combined flow stops as soon as the last collector leaves, and the last
     * value is kept rather than reset to false.
     */
    public final StateFlow<Boolean> uiState;

    public HomeScreenViewModel(MainViewModel mainRouter, TrafficScreenViewModel trafficViewModel, CalendarViewModel mainState, HomeViewModel mainActions, RefreshViewModel contentLambda) {
        this.mainRouter = mainRouter;
        this.trafficViewModel = trafficViewModel;
        this.mainState = mainState;
        this.mainActions = mainActions;
        this.contentLambda = contentLambda;
        // Despite their names, tripRepository holds StatusIncidentRepository and settingsRepository
        // holds IncidentRepository.
        this.tripRepository = KoinJavaComponent.inject(StatusIncidentRepository.class);
        this.settingsRepository = KoinJavaComponent.inject(IncidentRepository.class);
        // Calling getValue() resolves both lazies here, so the repositories are created during
        // construction rather than on first use.
        Flow incidentsFlow = this.settingsRepository.getValue().getIncidentsFlow();
        Flow incidents = this.tripRepository.getValue().getIncidents();
        // combine emits only after both flows have produced a value, and then again whenever
        // either one emits. Each time it hands the latest pair to the combining function.
        Flow combined = FlowKt.combine(incidentsFlow, incidents, AnyNonEmptyListCoroutineKt.getAnyNonEmptyList());
        // Shares the combined flow as a state flow in the view model scope. uiState reads false
        // before the combined flow has produced a value.
        this.uiState = FlowKt.stateIn(combined, ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), Boolean.FALSE);
        // This launch runs after uiState has been assigned, and loadHomeData receives this view
        // model. The job is tied to the view model scope and is cancelled with it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadHomeDataCoroutineKt.loadHomeData(this, continuation));
    }
}
