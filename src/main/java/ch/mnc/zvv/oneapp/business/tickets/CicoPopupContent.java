/*
 * Two-argument callback that draws the traveller type icon by handing four stored ints, the model
 * and the composer to AppUtils.TravellerTypeIcon.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import util.AppUtils;

public final class CicoPopupContent implements ib.n_2 {
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final androidx.lifecycle.y0_2 model;
    public final int changed;

    public CicoPopupContent(int first, int second, int third, int fourth, androidx.lifecycle.y0_2 model, int changed) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.model = model;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the composer; the second argument is ignored.
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        // Bit 1 is forced on in the stored changed flags before they pass through c_2.J.
        int updatedChanged = androidx.compose.runtime.c_2.J(this.changed | 1);
        AppUtils.TravellerTypeIcon(this.first, this.second, this.third, this.fourth, this.model, composer, updatedChanged);
        return va.b0_2.a;
    }
}
