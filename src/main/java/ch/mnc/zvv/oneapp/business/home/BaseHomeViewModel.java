package ch.mnc.zvv.oneapp.business.home;

import org.koin.java.KoinJavaComponent;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.models.ValidityState;
import ch.mnc.zvv.oneapp.repository.StopRepository;
import ch.mnc.zvv.oneapp.repository.TravellerRepository;
import ch.mnc.zvv.oneapp.repository.TripRepository;

import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Shared base for home view models. Origin id, destination id and validity start as null, and
 * loading starts as true.
 */
public abstract class BaseHomeViewModel extends androidx.lifecycle.ViewModel {
    public final Object ticketRepository = KoinJavaComponent.inject(TravellerRepository.class);
    public final Object stopRepository = KoinJavaComponent.inject(StopRepository.class);
    public final Object fareRepository = KoinJavaComponent.inject(TripRepository.class);
    public final MutableStateFlow originIdFlow = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow destinationIdFlow = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow validityFlow = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow loadingFlow = StateFlowKt.MutableStateFlow(Boolean.TRUE);

    public abstract String getLineName();

    public abstract List getStops();

    public abstract Long getTimestamp();

    public abstract String getSearchText();

    public abstract HomeEvent getOriginState();

    public abstract HomeEvent getDestinationState();

    public abstract TicketInfo getTicketInfo();

    public abstract boolean isLoading();

    /**
     * Returns false while no validity has been published (null), so a state that is not loaded yet
     * never counts as invalid.
     */
    public final boolean isInvalid() {
        ValidityState value = (ValidityState) this.validityFlow.getValue();
        return value != null && value.isInvalid();
    }

    // Loads the origin or destination stop by its id; null when no id is set
    public final Object fetchStop(boolean isOrigin, kotlin.coroutines.Continuation continuation) {
        Integer id;
        if (isOrigin) {
            id = getOriginId();
        } else {
            id = getDestinationId();
        }
        // A null id returns null without touching the stop repository.
        if (id != null) {
            int intValue = id.intValue();
            Object result = ((kotlin.Lazy) this.stopRepository).getValue();
            result = ((StopRepository) result).getStop(intValue, continuation);
            // If getStop suspends, the marker is passed up unchanged; otherwise the result is the
            // loaded stop.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            Stop stop = (Stop) result;
            return stop;
        }
        return null;
    }

    public abstract Object loadData(kotlin.coroutines.Continuation continuation);

    public abstract boolean isOriginSelected();

    public abstract boolean isDestinationSelected();

    public abstract Integer getOriginId();

    public abstract Integer getDestinationId();
}
