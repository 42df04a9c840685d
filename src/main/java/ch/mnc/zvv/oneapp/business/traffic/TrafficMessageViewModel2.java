package ch.mnc.zvv.oneapp.business.traffic;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o1_2;

import ch.mnc.zvv.oneapp.repository.IncidentRepository;

import kotlinx.coroutines.flow.n2_2;

import shared.AppComponents;

public final class TrafficMessageViewModel2 extends ViewModel {
   public final Object repository = AppComponents.inject(IncidentRepository.class);
   /**
    * Holds EmptyTrafficState until the collection started in the constructor sets another value.
    */
   public final n2_2 state = kotlinx.coroutines.flow.q_2.c(EmptyTrafficState.INSTANCE);

   public TrafficMessageViewModel2() {
      this(0);
   }

   public TrafficMessageViewModel2(int i) {
      // Collection starts as soon as the view model is built, whichever constructor is used.
      kotlinx.coroutines.a0_2.x(o1_2.m(this), null, null, new MessageCollectLambda(this, null), 3);
   }
}
