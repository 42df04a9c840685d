/*
 * Stores a label and two maps. When invoked with a Ge value, it passes label, firstMap, secondMap
 * and that value to an Lf method picked by kind.
 */
package app.dispatch2;

import ch.datatrans.payment.Ge;
import ch.datatrans.payment.Lf;

import java.util.Map;

public final class PaymentMapDispatcher implements functions.Function1 {
    public final int kind;
    public final String label;
    public final Map firstMap;
    public final Map secondMap;

    public PaymentMapDispatcher(String label, Map firstMap, Map secondMap, int i) {
        this.kind = i;
        this.label = label;
        this.firstMap = firstMap;
        this.secondMap = secondMap;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Unlike the two string-capturing variants, kind 0 here calls Lf.b and every other
            // kind calls Lf.a. Both maps are passed as stored, in constructor order.
            case 0: {
                String label = this.label;
                Map firstMap = this.firstMap;
                Map secondMap = this.secondMap;
                return Lf.b(label, firstMap, secondMap, (Ge) obj);
            }
            default: {
                String label = this.label;
                Map firstMap = this.firstMap;
                Map secondMap = this.secondMap;
                return Lf.a(label, firstMap, secondMap, (Ge) obj);
            }
        }
    }
}
