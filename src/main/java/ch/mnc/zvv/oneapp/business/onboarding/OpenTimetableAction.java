/*
 * Deferred action that opens the timetable from SplashActivity for an origin and a destination
 * stop. Each stop is converted through stopFromOurStop before it is passed on. Kind 0 passes null
 * for any stop that is null instead of converting it, while other kinds convert both stops
 * directly. Both paths use the same remaining arguments and return the same value.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

import ch.mnc.zvv.oneapp.api.hafas.LocationResponseKt;
import ch.mnc.zvv.oneapp.business.timetable.TimetableHelpersKt;
import ch.mnc.zvv.oneapp.models.Stop;

public final class OpenTimetableAction implements ib.a_2 {
   public final int kind;
   public final SplashActivity activity;
   public final Stop origin;
   public final Stop destination;

   public OpenTimetableAction(SplashActivity activity, Stop origin, Stop destination, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.origin = origin;
      this.destination = destination;
   }

   @Override
   public final Object invoke() {
      va.b0_2 unit = va.b0_2.a;
      switch(this.kind) {
      case 0: {
         // Stops may be missing here
         Stop from = this.origin != null ? LocationResponseKt.stopFromOurStop(this.origin) : null;
         Stop to = this.destination != null ? LocationResponseKt.stopFromOurStop(this.destination) : null;
         TimetableHelpersKt.openTimetable(this.activity, from, to, null, null, 0L, null, 248);
         return unit;
      }
      default: {
         Stop from = LocationResponseKt.stopFromOurStop(this.origin);
         Stop to = LocationResponseKt.stopFromOurStop(this.destination);
         TimetableHelpersKt.openTimetable(this.activity, from, to, null, null, 0L, null, 248);
         return unit;
      }
      }
   }
}
