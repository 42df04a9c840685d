package ch.mnc.zvv.oneapp.business.home.views;

import org.koin.java.KoinJavaComponent;
import androidx.lifecycle.o1_2;
import androidx.lifecycle.u1;
import androidx.room.coroutines.l_2;

import ch.mnc.zvv.oneapp.business.home.views.main.CalendarViewModel;
import ch.mnc.zvv.oneapp.business.home.views.main.HomeViewModel;
import ch.mnc.zvv.oneapp.business.home.views.main.MainViewModel;
import ch.mnc.zvv.oneapp.business.home.views.main.RefreshViewModel;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel2;
import ch.mnc.zvv.oneapp.repository.IncidentRepository;
import ch.mnc.zvv.oneapp.repository.IncidentRepository2;

import kotlinx.coroutines.flow.c2_2;
import kotlinx.coroutines.flow.e1_2;
import kotlinx.coroutines.flow.k2_2;
import kotlinx.coroutines.flow.n2_2;
import kotlinx.coroutines.flow.q_2;

/**
 * Home screen model built from the five given view models. uiState is a Boolean state derived from
 * both incident repositories.
 */
public final class HomeScreenViewModel extends u1 {
    public final MainViewModel mainRouter;
    public final TrafficMessageViewModel2 trafficViewModel;
    public final CalendarViewModel mainState;
    public final HomeViewModel mainActions;
    public final RefreshViewModel contentLambda;
    public final Object tripRepository;
    public final Object settingsRepository;
    public final kotlinx.coroutines.flow.u1 uiState;

    public HomeScreenViewModel(MainViewModel mainRouter, TrafficMessageViewModel2 trafficViewModel, CalendarViewModel mainState, HomeViewModel mainActions, RefreshViewModel contentLambda) {
        this.mainRouter = mainRouter;
        this.trafficViewModel = trafficViewModel;
        this.mainState = mainState;
        this.mainActions = mainActions;
        this.contentLambda = contentLambda;
        // Despite their names, tripRepository holds IncidentRepository2 and settingsRepository
        // holds IncidentRepository.
        this.tripRepository = KoinJavaComponent.inject(IncidentRepository2.class);
        this.settingsRepository = KoinJavaComponent.inject(IncidentRepository.class);
        kotlinx.coroutines.flow.u1 incidentsFlow = ((IncidentRepository) ((va.i_2) this.settingsRepository).getValue()).incidentsFlow;
        kotlinx.coroutines.flow.u1 incidents = ((IncidentRepository2) ((va.i_2) this.tripRepository).getValue()).incidents;
        // Combines the incidents flows of both repositories into one flow.
        AnyNonEmptyListCoroutine combiner = new AnyNonEmptyListCoroutine(3, null);
        l_2 combined = new l_2(incidentsFlow, incidents, combiner);
        y2.a_2 scope = o1_2.m(this);
        k2_2 sharing = c2_2.a(2);
        Boolean initial = Boolean.FALSE;
        // Shares the combined flow as a state flow in the view model scope
        androidx.compose.ui.graphics.i_2 shared = q_2.k(combined, 1);
        // uiState is backed by this flow, so it reads false before the combined flow has produced
        // a value.
        n2_2 loadingState = q_2.c(initial);
        za.i_2 sharedContext = (za.i_2) shared.d;
        kotlinx.coroutines.flow.o_2 sharedFlow = (kotlinx.coroutines.flow.o_2) shared.b;
        // A sharing strategy equal to c2_2.a starts the collector with default dispatch; any other
        // strategy uses undispatched start.
        kotlinx.coroutines.z_2 coroutinecontext = sharing.equals(c2_2.a) ? kotlinx.coroutines.z_2.DEFAULT : kotlinx.coroutines.z_2.UNDISPATCHED;
        e1_2 collectBlock = new e1_2(sharing, sharedFlow, loadingState, initial, null);
        kotlinx.coroutines.a0_2.w(scope, sharedContext, coroutinecontext, collectBlock);
        this.uiState = new kotlinx.coroutines.flow.u1(loadingState);
        // Launched last, after uiState is assigned, in the same view-model scope.
        kotlinx.coroutines.a0_2.x(o1_2.m(this), null, null, new LoadHomeDataCoroutine(this, null), 3);
    }
}
