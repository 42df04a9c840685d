/*
 * Binds an e_2 gateway, a token and two maps. On invoke it passes them, together with a Ge value,
 * to Lf.a or Lf.b, taking the same shape as CardTransactionCallback but with the gateway in place
 * of the card.
 */
package app.dispatch2;

import ch.datatrans.payment.Ge;
import ch.datatrans.payment.Lf;

import java.util.Map;

import ib.Function1;

public final class TransactionCallback implements Function1 {
    public final int kind;
    public final ch.datatrans.payment.e_2 gateway;
    public final String token;
    public final Map params;
    public final Map headers;

    public TransactionCallback(ch.datatrans.payment.e_2 gateway, String token, Map params, Map headers, int kind) {
        this.kind = kind;
        this.gateway = gateway;
        this.token = token;
        this.params = params;
        this.headers = headers;
    }

    @Override
    public final Object invoke(Object p1) {
        // 0 picks Lf.a and any other value picks Lf.b; the cast to Ge runs only inside the chosen
        // branch, so a wrong type fails there.
        switch (kind) {
            case 0: {
                Map headers = this.headers;
                Ge state = (Ge) p1;
                return Lf.a(gateway, token, params, headers, state);
            }
            default: {
                Map headers = this.headers;
                Ge state = (Ge) p1;
                return Lf.b(gateway, token, params, headers, state);
            }
        }
    }
}
