package ch.mnc.zvv.oneapp.business.home;

import ch.mnc.zvv.oneapp.models.Traveller;

/**
 * Callback for traveller content. Mode 0 calls nf.c_2.d directly; any other mode wraps
 * TravellerCardContent in nf.c_2.l.
 */
public final class TravellerContentLambda implements ib.n_2 {
    public final int mode;
    public final Traveller traveller;

    /**
     * The argument order is traveller then mode, the reverse of HomeScaffoldLambda.
     */
    public TravellerContentLambda(Traveller traveller, int mode) {
        super();
        this.mode = mode;
        this.traveller = traveller;
    }

    @Override
    public final Object invoke(Object value0, Object value1) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) value0;
                int i = ((Number) value1).intValue();
                // Skip recomposition when nothing changed and the composer allows skipping
                if ((i & 3) == 2) {
                    androidx.compose.runtime.u_2 impl = (androidx.compose.runtime.u_2) composer;
                    if (impl.z()) {
                        impl.Q();
                        return va.b0_2.a;
                    }
                }
                nf.c_2.d(traveller, composer, 0);
                return va.b0_2.a;
            }
            default: {
                // The field is final, so copying it to a local gives the same value that mode 0
                // reads directly.
                Traveller traveller = this.traveller;
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) value0;
                int i = ((Number) value1).intValue();
                if ((i & 3) == 2) {
                    androidx.compose.runtime.u_2 impl = (androidx.compose.runtime.u_2) composer;
                    if (impl.z()) {
                        impl.Q();
                        return va.b0_2.a;
                    }
                }
                nf.c_2.l(null, 0L, null, 0.0f, 0.0f, p5.c_2.a, null, b0.f_2.e(1102665260, new TravellerCardContent(traveller, 0), composer), composer, 12779520, 95);
                return va.b0_2.a;
            }
        }
    }
}
