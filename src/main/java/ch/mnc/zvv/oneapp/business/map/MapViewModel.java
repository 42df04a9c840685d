package ch.mnc.zvv.oneapp.business.map;

import ch.mnc.zvv.oneapp.repository.RealtimeRepository;

import kotlinx.coroutines.flow.n2_2;

public final class MapViewModel extends androidx.lifecycle.u1
{
    public final n2_2 errorFlow;
    public final Object realtimeRepository;
    public final n2_2 routeFlow;
    public final n2_2 stopFlow;
    public final n2_2 vehicleFlow;
    public final n2_2 isLoading;

    public MapViewModel() {
        super();
        // Looked up once per view model; the field is typed Object, so users must cast.
        this.realtimeRepository = n0.c_2.J((Class)RealtimeRepository.class);
        this.routeFlow = kotlinx.coroutines.flow.q_2.c((Object)null);
        this.stopFlow = kotlinx.coroutines.flow.q_2.c((Object)null);
        this.vehicleFlow = kotlinx.coroutines.flow.q_2.c((Object)null);
        this.errorFlow = kotlinx.coroutines.flow.q_2.c((Object)null);
        // Every flow starts at null except isLoading, which starts false, so collectors must
        // handle null.
        this.isLoading = kotlinx.coroutines.flow.q_2.c(Boolean.FALSE);
    }
}
