package ch.mnc.zvv.oneapp.business.map;

/**
 * Stateless content shared through INSTANCE; it draws nothing itself.
 */
public final class MapContentLambda implements ib.n_2
{
    public static final MapContentLambda INSTANCE;

    static {
        INSTANCE = new MapContentLambda();
    }

    @Override
    public final Object invoke(final Object obj, final Object o) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2)obj;
        // Nothing changed: skip the group if the composer allows it.
        if ((((Number)o).intValue() & 0x3) == 0x2) {
            final androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2)composer;
            // Skip only when the composer reports it may; otherwise nothing is emitted.
            if (composerImpl.z()) {
                composerImpl.Q();
            }
        }
        return va.b0_2.a;
    }
}
