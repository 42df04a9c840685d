package ch.mnc.zvv.oneapp.business.traffic;

public final class EmptyTrafficState extends TrafficState {
   /**
    * Shared single instance, and also the starting value of TrafficScreenViewModel.state.
    */
   public static final EmptyTrafficState INSTANCE = new EmptyTrafficState();
}
