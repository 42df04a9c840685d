/*
 * Home entry that holds a trip's origin, destination and via stops. All three are set once in the
 * constructor and stored as final fields.
 */
package ch.mnc.zvv.oneapp.business.home;

import ch.mnc.zvv.oneapp.models.Stop;

public final class TripStops extends HomeItem {
    public final Stop origin;
    public final Stop destination;
    public final Stop via;

    public TripStops(Stop origin, Stop destination, Stop via) {
        this.origin = origin;
        this.destination = destination;
        this.via = via;
    }
}
