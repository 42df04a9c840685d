package ch.mnc.zvv.oneapp.business.tickets;

import java.util.List;

import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.models.BoatCruise;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * cruiseItems starts as null, before any list of boat cruises has been loaded.
 */
public final class TicketInfoViewModel extends ViewModel {
    public final MutableStateFlow<List<BoatCruise.Item>> cruiseItems;

    public TicketInfoViewModel() {
        MutableStateFlow<List<BoatCruise.Item>> initialState = StateFlowKt.MutableStateFlow(null);
        this.cruiseItems = initialState;
    }
}
