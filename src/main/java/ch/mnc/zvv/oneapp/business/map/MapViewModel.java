package ch.mnc.zvv.oneapp.business.map;

import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.repository.ZonesHolder;

import kotlin.Lazy;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MapViewModel extends ViewModel
{
    public final MutableStateFlow errorFlow;
    public final Lazy<ZonesHolder> realtimeRepository;
    public final MutableStateFlow routeFlow;
    public final MutableStateFlow stopFlow;
    public final MutableStateFlow vehicleFlow;
    public final MutableStateFlow isLoading;
    /** The zones, stops and title that the zones and stops map shows, from its extras. */
    public final MutableStateFlow zonesFlow = StateFlowKt.MutableStateFlow((Object)null);
    public final MutableStateFlow selectedStopFlow = StateFlowKt.MutableStateFlow((Object)null);
    public String title;

    public MapViewModel() {
        super();
        // Looked up once per view model and read through value, so users get the zones holder.
        this.realtimeRepository = n0.c_2.J(ZonesHolder.class);
        this.routeFlow = StateFlowKt.MutableStateFlow((Object)null);
        this.stopFlow = StateFlowKt.MutableStateFlow((Object)null);
        this.vehicleFlow = StateFlowKt.MutableStateFlow((Object)null);
        this.errorFlow = StateFlowKt.MutableStateFlow((Object)null);
        // Every flow starts at null except isLoading, which starts false, so collectors must
        // handle null.
        this.isLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }
}
