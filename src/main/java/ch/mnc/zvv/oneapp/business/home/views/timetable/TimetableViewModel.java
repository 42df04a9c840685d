package ch.mnc.zvv.oneapp.business.home.views.timetable;

import androidx.lifecycle.o1_2;
import androidx.lifecycle.u1;

import ch.mnc.zvv.oneapp.business.home.views.common.NearbyStopsViewModel;

import kotlinx.coroutines.flow.n2_2;
import kotlinx.coroutines.flow.z1_2;

/**
 * Exposes timetable flows. Two of them are taken straight from the shared NearbyStopsViewModel of
 * the store.
 */
public final class TimetableViewModel extends u1 {
    public final TimetableStore holder;
    public final NearbyStopsViewModel sharedState;
    public final z1_2 stopsFlow;
    public final z1_2 timesFlow;
    public final z1_2 notesFlow;
    public final n2_2 titleFlow;
    public final n2_2 routeFlow;

    public TimetableViewModel(TimetableStore store) {
        this.holder = store;
        // Must be set before titleFlow and routeFlow, which read from it. Reordering them throws
        // NullPointerException.
        this.sharedState = store.repository;
        this.stopsFlow = kotlinx.coroutines.flow.q_2.b(1, 0, null, 6);
        this.timesFlow = kotlinx.coroutines.flow.q_2.b(1, 0, null, 6);
        this.notesFlow = kotlinx.coroutines.flow.q_2.b(1, 0, null, 6);
        // These are the same flow objects as sharedState's fields, and titleFlow is also the
        // store's statusFlow.
        this.titleFlow = this.sharedState.checkInInProgress;
        this.routeFlow = this.sharedState.checkInPending;
        // Launched last, so both coroutines see every field already assigned.
        kotlinx.coroutines.a0_2.x(o1_2.m(this), null, null, new TimetableLoadAlertsCoroutine(this, null), 3);
        kotlinx.coroutines.a0_2.x(o1_2.m(this), null, null, new TimetableStopsCollectCoroutine(this, null), 3);
    }
}
