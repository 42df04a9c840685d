/*
 * Delivers a LifeCycleEvent to one of five static helpers, picked by the kind fixed at
 * construction. Kinds 0 to 3 cast target to the class whose helper runs; any other value treats
 * target as a coroutines channel u_2 and calls z8_2.a.
 */
package app.database.query;

import com.zalririx.sdk.internal.Dg;
import com.zalririx.sdk.internal.Hf;
import com.zalririx.sdk.internal.Q8;
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;
import com.zalririx.sdk.internal.jh;
import com.zalririx.sdk.internal.vj;
import com.zalririx.sdk.internal.z8_2;

// Event interface adapters
public final class LifeCycleEventAdapter implements Q8 {
    public final int kind;
    public final Object target;

    public LifeCycleEventAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public void a(Object arg) {
        switch (kind) {
            case 0: Dg.a((Dg) target, (LifeCycleEvent) arg); break;
            case 1: Hf.a((Hf) target, (LifeCycleEvent) arg); break;
            case 2: jh.a((jh) target, (LifeCycleEvent) arg); break;
            case 3: vj.a((vj) target, (LifeCycleEvent) arg); break;
            // Negative kinds also land here.
            default: z8_2.a((kotlinx.coroutines.channels.u_2) target, (LifeCycleEvent) arg);
                break;
        }

    }
}
