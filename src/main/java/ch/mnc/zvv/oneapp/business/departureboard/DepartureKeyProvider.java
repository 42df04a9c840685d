/*
 * Supplies Koin injection parameters for a departure item. When invoked with no arguments, it
 * returns the highlighted flag, the stop, whether position is 0, the departure and the other
 * departure.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement;
import ch.mnc.zvv.oneapp.models.Stop;

public final class DepartureKeyProvider implements kotlin.jvm.functions.Function0 {
    public final DepartureElement departure;
    public final boolean highlighted;
    public final Stop stop;
    public final int position;
    public final DepartureElement otherDeparture;

    public DepartureKeyProvider(boolean z, Stop stop, int i, DepartureElement departureElement, DepartureElement departureElement2) {
        this.highlighted = z;
        this.stop = stop;
        this.position = i;
        this.departure = departureElement;
        this.otherDeparture = departureElement2;
    }

    @Override
    public final Object invoke() {
        // The position is reduced to a boolean, so position 0 gives true and 3 gives false.
        // parametersOf keeps these five values in this order, and consumers that read them by
        // index rely on it.
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(new Object[]{Boolean.valueOf(this.highlighted), this.stop, Boolean.valueOf(this.position == 0), this.departure, this.otherDeparture});
    }
}
