/*
 * Wraps one g4_2 instance as a one-argument function whose kind, fixed at construction, selects
 * one of seven static g4_2 calls and the argument type it expects.
 */
package app.dispatch2;

import ch.datatrans.payment.Oa;
import ch.datatrans.payment.g4_2;
import ch.datatrans.payment.t4_2;

public final class GatewayRequestDispatcher implements functions.Function1 {
    public final int kind;
    public final g4_2 gateway;

    public GatewayRequestDispatcher(g4_2 gateway, int i) {
        this.kind = i;
        this.gateway = gateway;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return g4_2.a(this.gateway, (t4_2) obj);
            // Kinds 1, 2 and 3 all take a Boolean but reach g4_2.a, b and c respectively. Kinds 5
            // and 6 likewise split core.Unit between a and b, and every kind from 6 up, or below
            // 0, lands in the default.
            case 1:
                return g4_2.a(this.gateway, (Boolean) obj);
            case 2:
                return g4_2.b(this.gateway, (Boolean) obj);
            case 3:
                return g4_2.c(this.gateway, (Boolean) obj);
            case 4:
                return g4_2.a(this.gateway, (Oa) obj);
            case 5:
                return g4_2.a(this.gateway, (core.Unit) obj);
            default:
                return g4_2.b(this.gateway, (core.Unit) obj);
        }
    }
}
