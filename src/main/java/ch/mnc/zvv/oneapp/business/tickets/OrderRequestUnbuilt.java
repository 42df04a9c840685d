/*
 * Holds the arguments of one deferred call to C7.a and makes that call when invoke runs; the only
 * constructor fixes kind at 1, so invoke always takes the call branch.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import ch.datatrans.payment.C7;

import java.net.URL;

/** The C7 kind of OrderRequest, which no caller builds (left out of the build). */
final class OrderRequestUnbuilt {
    public final int kind;
    public final Object source;
    public final Object target;
    public final String tag;
    public final boolean flag;

    /**
     * Any kind other than 1 returns null; each field is cast back to the type the constructor took
     * before the call.
     */
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                C7 handler = (C7) this.source;
                URL requestUrl = (URL) this.target;
                String response = this.tag;
                boolean isDebug = this.flag;
                return C7.a(handler, requestUrl, response, isDebug);
            default:
                return null;
        }
    }

    public OrderRequestUnbuilt(C7 source, URL target, String tag, boolean flag) {
        this.kind = 1;
        this.source = source;
        this.target = target;
        this.tag = tag;
        this.flag = flag;
    }
}
