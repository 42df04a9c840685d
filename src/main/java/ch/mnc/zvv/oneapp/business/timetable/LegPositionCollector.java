/*
 * Receives the realtime vehicle positions emitted for one trip leg and passes each to the
 * LegLayout so it can update that leg's progress. Once a position reports completion, the entry
 * for this leg is removed from the layout's legJobs, and if one was stored, k is called on it with
 * null.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition;
import ch.mnc.zvv.oneapp.models.TripResponse;

public final class LegPositionCollector implements kotlinx.coroutines.flow.p_2 {
    public final LegLayout layout;
    public final TripResponse.Leg leg;

    public LegPositionCollector(LegLayout layout, TripResponse.Leg leg) {
        this.layout = layout;
        this.leg = leg;
    }

    @Override
    public final Object emit(Object obj, za.d_2 continuation) {
        RealtimeVehiclePosition position = (RealtimeVehiclePosition) obj;
        TripResponse.Leg leg = this.leg;
        LegLayout legLayout = this.layout;
        // A null emission is ignored, and the layout is left as it was.
        if (position != null) {
            int i = LegLayout.DEFAULT_VALUE;
            legLayout.updateProgress(leg, position);
        }
        if (position != null && position.isCompleted()) {
            // Removing the entry rather than only reading it means a later completed position for
            // the same leg finds nothing to act on.
            kotlinx.coroutines.e1_2 job = (kotlinx.coroutines.e1_2) legLayout.legJobs.remove(leg);
            if (job != null) {
                job.k(null);
            }
        }
        return va.b0_2.a;
    }
}
