package app.database.query;

import com.zalririx.sdk.internal.ZalririxSdkImpl;
import com.zalririx.sdk.internal.services.tracking.journey.state.a_2;
import com.zalririx.sdk.internal.t8_2;
import com.zalririx.sdk.internal.y8_2;

public final class JourneyStateAdapter implements t8_2 {
    public final int kind;
    public final Object target;

    public JourneyStateAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind 0 needs a ZalririxSdkImpl target. Any other kind needs a u_2 target, or the cast throws
     * ClassCastException.
     */
    @Override public void a(a_2 state) {
        if (kind == 0) {
            ZalririxSdkImpl.a((ZalririxSdkImpl) target, state);
        } else {
            y8_2.a((kotlinx.coroutines.channels.u_2) target, state);
        }
    }
}
