/*
 * Stores a modifier and a variant, and on invoke passes the modifier, the Composer and c_2.J(7) to
 * io.sentry.config.a_2.d for variant 0 or to p9.f_2.w for any other value.
 */
package ch.mnc.zvv.oneapp.compose.components;

public final class VariantContent implements ib.n_2 {
    public final int variant;
    public final androidx.compose.ui.t modifier;

    /**
     * changed is neither stored nor read, so callers cannot alter the forwarded mask.
     */
    public VariantContent(androidx.compose.ui.t modifier, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
        ((Integer) p2).intValue();
        int changed = androidx.compose.runtime.c_2.J(7);
        switch (this.variant) {
            case 0: {
                io.sentry.config.a_2.d(this.modifier, composer, changed);
                break;
            }
            default: {
                p9.f_2.w(this.modifier, composer, changed);
                break;
            }
        }
        return va.b0_2.a;
    }
}
