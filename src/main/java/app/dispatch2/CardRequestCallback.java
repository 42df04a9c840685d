/*
 * Captures a reference, a card, a description and two maps. On invoke it forwards them, together
 * with the incoming Ge argument, to one of two six-argument static Lf methods chosen by kind.
 */
package app.dispatch2;

import ch.datatrans.payment.Ge;
import ch.datatrans.payment.Lf;
import ch.datatrans.payment.paymentmethods.Card;

import java.util.Map;

import ib.Function1;

public final class CardRequestCallback implements Function1 {
    public final int kind;
    public final String reference;
    public final Card card;
    public final String description;
    public final Map params;
    public final Map headers;

    public CardRequestCallback(String reference, Card card, String description, Map params, Map headers, int kind) {
        this.kind = kind;
        this.reference = reference;
        this.card = card;
        this.description = description;
        this.params = params;
        this.headers = headers;
    }

    /**
     * The argument is cast to Ge, so any other type fails with ClassCastException before Lf is
     * reached, while null passes the cast unchanged.
     */
    @Override
    public final Object invoke(Object p1) {
        // Kind 0 selects Lf.b; every other value selects Lf.a.
        switch (kind) {
            case 0: {
                Map headers = this.headers;
                Ge state = (Ge) p1;
                return Lf.b(reference, card, description, params, headers, state);
            }
            default: {
                Map headers = this.headers;
                Ge state = (Ge) p1;
                return Lf.a(reference, card, description, params, headers, state);
            }
        }
    }
}
