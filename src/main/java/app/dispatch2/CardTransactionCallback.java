/*
 * Binds a card, a token and two maps so that a later invoke with a Ge value can call one of three
 * five-argument Lf methods. The kind, fixed at construction, picks the method.
 */
package app.dispatch2;

import ch.datatrans.payment.Ge;
import ch.datatrans.payment.Lf;
import ch.datatrans.payment.paymentmethods.Card;

import java.util.Map;

import ib.Function1;

public final class CardTransactionCallback implements Function1 {
    public final int kind;
    public final Card card;
    public final String token;
    public final Map params;
    public final Map headers;

    public CardTransactionCallback(Card card, String token, Map params, Map headers, int kind) {
        this.kind = kind;
        this.card = card;
        this.token = token;
        this.params = params;
        this.headers = headers;
    }

    /**
     * A non-Ge argument throws ClassCastException at the cast in whichever branch runs.
     */
    @Override
    public final Object invoke(Object p1) {
        // 0 maps to Lf.b and 1 to Lf.c; any other value, for example 2 or -1, maps to Lf.a.
        switch (kind) {
            case 0: {
                Map headers = this.headers;
                Ge state = (Ge) p1;
                return Lf.b(card, token, params, headers, state);
            }
            case 1: {
                Map headers = this.headers;
                Ge state = (Ge) p1;
                return Lf.c(card, token, params, headers, state);
            }
            default: {
                Map headers = this.headers;
                Ge state = (Ge) p1;
                return Lf.a(card, token, params, headers, state);
            }
        }
    }
}
