/*
 * Routes one argument to a helper for a fixed Dg target: kind 0 expects a HeartbeatEvent for Dg.a
 * and any other kind a Boolean for qg.a; a wrong arg type throws ClassCastException.
 */
package app.database.query;

import com.zalririx.sdk.internal.Dg;
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent;
import com.zalririx.sdk.internal.qg;

import ib.k_2;

public final class HeartbeatEventAdapter implements k_2 {
    public final int kind;
    public final Dg target;

    public HeartbeatEventAdapter(Dg target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public Object invoke(Object arg) {
        if (kind == 0) {
            return Dg.a(target, (HeartbeatEvent) arg);
        }
        return qg.a(target, (Boolean) arg);
    }
}
