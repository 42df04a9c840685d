/*
 * ViewModel that connects timetable flows to a TimetableStore and starts two coroutines at
 * construction. It shares the store's NearbyStopsViewModel, exposes that object's check-in flows
 * as titleFlow and routeFlow, and creates three shared flows of its own.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import ch.mnc.zvv.oneapp.business.home.views.common.NearbyStopsViewModel;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TimetableViewModel extends ViewModel {
    public final TimetableStore holder;
    public final NearbyStopsViewModel sharedState;
    public final MutableSharedFlow stopsFlow;
    public final MutableSharedFlow timesFlow;
    public final MutableSharedFlow notesFlow;
    public final MutableStateFlow<ch.mnc.zvv.oneapp.models.Stop> titleFlow;
    public final MutableStateFlow<Boolean> routeFlow;

    public TimetableViewModel(TimetableStore store) {
        this.holder = store;
        this.sharedState = store.repository;
        // Replay 1 keeps the latest value for late collectors; with no extra buffer and SUSPEND,
        // emit waits while a subscriber is still behind on the previous value.
        this.stopsFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.timesFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.notesFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.titleFlow = this.sharedState.getCheckInInProgress();
        this.routeFlow = this.sharedState.checkInPending;
        // Both launches come after every field is set, so the coroutines never see an unassigned
        // field; they run in viewModelScope and are cancelled when the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TimetableLoadAlertsCoroutine(this, null));
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TimetableStopsCollectCoroutine(this, null));
    }
}
