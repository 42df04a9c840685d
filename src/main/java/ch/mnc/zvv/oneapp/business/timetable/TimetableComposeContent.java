/*
 * Shared composable body that emits no content of its own. It is reached only through INSTANCE.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class TimetableComposeContent implements ib.n_2 {
    public static final TimetableComposeContent INSTANCE = new TimetableComposeContent();
    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // With the low two flag bits equal to 2, two further composer calls are made; every path
        // returns the same constant value.
        if ((((Number) object2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.z()) {
                composerImpl.Q();
                return va.b0_2.a;
            }
        }
        return va.b0_2.a;
    }
}
