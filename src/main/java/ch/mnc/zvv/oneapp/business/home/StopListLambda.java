/*
 * Compose callback that draws the stored stop list with the composer taken from the first
 * argument. Mode 0 uses IncidentComposables.IncidentList, and any other mode uses p9.f_2.u.
 */
package ch.mnc.zvv.oneapp.business.home;

import java.util.ArrayList;

public final class StopListLambda implements ib.n_2 {
    public final int mode;
    public final ArrayList stops;

    public StopListLambda(ArrayList stops, int index, int mode) {
        this.mode = mode;
        this.stops = stops;
    }

    @Override
    public final Object invoke(Object value0, Object value1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) value0;
        ((Number) value1).intValue();
        // Neither branch checks for skipping, so the list composable is called on every
        // invocation. The second argument is read but not used.
        switch (this.mode) {
            case 0:
                IncidentComposables.IncidentList(stops, composer, androidx.compose.runtime.c_2.J(1));
                return va.b0_2.a;
            default:
                p9.f_2.u(stops, composer, androidx.compose.runtime.c_2.J(1));
                return va.b0_2.a;
        }
    }
}
