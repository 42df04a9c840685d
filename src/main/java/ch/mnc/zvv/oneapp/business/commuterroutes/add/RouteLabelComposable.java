package ch.mnc.zvv.oneapp.business.commuterroutes.add;

import androidx.compose.material3.fb_2;
import androidx.compose.material3.gb;
import androidx.compose.material3.hb_2;
import androidx.compose.runtime.s3_2;

import ch.mnc.zvv.oneapp.integration.R;

/**
 * Draws the from, via or to label in the links colour. Mode 0 is from, 1 is via, and any other
 * value is to.
 */
public final class RouteLabelComposable implements ib.n_2 {
    public static final RouteLabelComposable fromLabel;
    public static final RouteLabelComposable toLabel;
    public static final RouteLabelComposable viaLabel;
    public final int mode;

    public RouteLabelComposable(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                return invoke$lambda$1((androidx.compose.runtime.n_2) composer, ((Number) changed).intValue());
            case 1:
                return invoke$lambda$3((androidx.compose.runtime.n_2) composer, ((Number) changed).intValue());
            default:
                return invoke$lambda$5((androidx.compose.runtime.n_2) composer, ((Number) changed).intValue());
        }
    }

    static {
        fromLabel = new RouteLabelComposable(0);
        viaLabel = new RouteLabelComposable(1);
        RouteLabelComposable routeLabelComposable = new RouteLabelComposable(2);
        toLabel = routeLabelComposable;
    }

    private static va.b0_2 invoke$lambda$1(androidx.compose.runtime.n_2 composer, int changed) {
        if ((changed & 3) == 2) {
            androidx.compose.runtime.u_2 skippingComposer = (androidx.compose.runtime.u_2) composer;
            if (skippingComposer.z()) {
                skippingComposer.Q();
                return va.b0_2.a;
            }
        }
        String label = qc.z_2.i(composer, R.string.from_label);
        s3_2 typography = hb_2.a;
        fb_2.b(label, null, qc.t.e(composer, R.color.links), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((gb) ((androidx.compose.runtime.u_2) composer).j(typography)).o, composer, 0, 0, 65530);
        return va.b0_2.a;
    }

    private static va.b0_2 invoke$lambda$3(androidx.compose.runtime.n_2 composer, int changed) {
        if ((changed & 3) == 2) {
            androidx.compose.runtime.u_2 skippingComposer = (androidx.compose.runtime.u_2) composer;
            if (skippingComposer.z()) {
                skippingComposer.Q();
                return va.b0_2.a;
            }
        }
        String label = qc.z_2.i(composer, R.string.via_label);
        s3_2 typography = hb_2.a;
        fb_2.b(label, null, qc.t.e(composer, R.color.links), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((gb) ((androidx.compose.runtime.u_2) composer).j(typography)).o, composer, 0, 0, 65530);
        return va.b0_2.a;
    }

    private static va.b0_2 invoke$lambda$5(androidx.compose.runtime.n_2 composer, int changed) {
        if ((changed & 3) == 2) {
            androidx.compose.runtime.u_2 skippingComposer = (androidx.compose.runtime.u_2) composer;
            if (skippingComposer.z()) {
                skippingComposer.Q();
                return va.b0_2.a;
            }
        }
        String label = qc.z_2.i(composer, R.string.to_label);
        s3_2 typography = hb_2.a;
        fb_2.b(label, null, qc.t.e(composer, R.color.links), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((gb) ((androidx.compose.runtime.u_2) composer).j(typography)).o, composer, 0, 0, 65530);
        return va.b0_2.a;
    }
}
