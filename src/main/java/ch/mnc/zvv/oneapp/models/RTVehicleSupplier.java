/*
 * Defers one of three RTVehicle computations until invoke runs. The vehicle and the selector are
 * fixed at construction and never change, so each call repeats the same computation on the same
 * vehicle.
 */
package ch.mnc.zvv.oneapp.models;

import ib.a_2;

public final class RTVehicleSupplier implements a_2 {
    public final int kind;
    public final RTVehicle vehicle;

    public RTVehicleSupplier(RTVehicle rTVehicle, int i) {
        this.kind = i;
        this.vehicle = rTVehicle;
    }

    // Picks which of the vehicle's value factories to run, based on kind.
    @Override
    public final Object invoke() {
        // kind 0 gives the position and 1 gives the state. Any other value, such as 2 or -1, falls
        // through to the speed case.
        switch (this.kind) {
            case 0:
                return RTVehicle.computePosition(this.vehicle);
            case 1:
                return RTVehicle.computeState(this.vehicle);
            default:
                return RTVehicle.computeSpeed(this.vehicle);
        }
    }
}
