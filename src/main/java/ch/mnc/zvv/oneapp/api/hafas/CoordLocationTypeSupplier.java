/*
 * Defers one resource lookup for a CoordLocationType; kind, fixed at construction, picks which
 * lookup invoke runs.
 */
package ch.mnc.zvv.oneapp.api.hafas;

public final class CoordLocationTypeSupplier implements ib.a_2 {
    public final int kind;
    public final CoordLocationType type;

    public CoordLocationTypeSupplier(CoordLocationType type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives the icon, 1 the accessibility resource, and any other value, such as 2 or
        // -1, the marker.
        switch (this.kind) {
            case 0:
                return CoordLocationType.getIconResId(this.type);
            case 1:
                return CoordLocationType.getAccessibilityResId(this.type);
            default:
                return CoordLocationType.getMarkerResId(this.type);
        }
    }
}
