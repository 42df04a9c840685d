/*
 * Holds the traffic screen state in a flow that starts at EmptyTrafficState. On construction it
 * launches MessageCollectLambda in viewModelScope, so the collection is cancelled when the view
 * model is cleared.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import ch.mnc.zvv.oneapp.repository.IncidentRepository;

import kotlin.Lazy;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TrafficScreenViewModel extends ViewModel {
   public final Lazy<IncidentRepository> repository = n0.c_2.J(IncidentRepository.class);
   public final MutableStateFlow<TrafficState> state = StateFlowKt.MutableStateFlow(EmptyTrafficState.INSTANCE);

   public TrafficScreenViewModel() {
      this(0);
   }

   public TrafficScreenViewModel(int i) {
      // Field initialisers have already run at this point, so state and repository exist before
      // collection starts.
      new MessageCollectLambda(this).launchIn(ViewModelKt.getViewModelScope(this));
   }
}
