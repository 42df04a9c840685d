package ch.mnc.zvv.oneapp.business.home;

/**
 * Callback for the home scaffold. Mode 0 passes HomeScaffoldContent mode 0; any other mode value
 * takes the default branch and passes mode 1.
 */
public final class HomeScaffoldLambda implements ib.n_2 {
    public final int mode;
    public final ib.a_2 contentProvider;

    public HomeScaffoldLambda(int mode, ib.a_2 contentProvider) {
        this.mode = mode;
        this.contentProvider = contentProvider;
    }

    @Override
    public final Object invoke(Object value, Object changedValue) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) value;
                int i = ((Number) changedValue).intValue();
                // Skip recomposition when nothing changed and the composer allows skipping
                if ((i & 3) == 2) {
                    androidx.compose.runtime.u_2 impl = (androidx.compose.runtime.u_2) composer;
                    if (impl.z()) {
                        impl.Q();
                        return va.b0_2.a;
                    }
                }
                nf.c_2.l(null, 0L, null, 0.0f, 0.0f, p5.c_2.a, null, b0.f_2.e(1770090959, new HomeScaffoldContent(0, this.contentProvider), composer), composer, 12779520, 95);
                return va.b0_2.a;
            }
            // Any mode other than 0 lands here, not only 1.
            default: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) value;
                int i = ((Number) changedValue).intValue();
                if ((i & 3) == 2) {
                    androidx.compose.runtime.u_2 impl = (androidx.compose.runtime.u_2) composer;
                    if (impl.z()) {
                        impl.Q();
                        return va.b0_2.a;
                    }
                }
                // This call differs from the mode 0 call only in the number given to b0.f_2.e and
                // the HomeScaffoldContent mode.
                nf.c_2.l(null, 0L, null, 0.0f, 0.0f, p5.c_2.a, null, b0.f_2.e(811879081, new HomeScaffoldContent(1, this.contentProvider), composer), composer, 12779520, 95);
                return va.b0_2.a;
            }
        }
    }
}
