/*
 * Feeds one value, together with a captured processor, to a static cd_2 method. The kind chooses
 * both the method name and the cast applied to the argument.
 */
package app.dispatch2;

import ch.datatrans.payment.cd_2;
import ch.datatrans.payment.exception.TransactionException;
import ch.datatrans.payment.t4_2;

import va.Unit;

import ib.Function1;

public final class ResponseMapperFunction implements Function1 {
    public final int kind;
    public final cd_2 processor;

    public ResponseMapperFunction(cd_2 processor, int kind) {
        this.kind = kind;
        this.processor = processor;
    }

    @Override
    public final Object invoke(Object p1) {
        // Three kinds take Unit: 3 goes to a, 4 to b, and 7, anything above it or any negative
        // value to c. String kinds split the same way, 1 to a and 2 to b, and kind 0 expects a
        // y5.b_2 value.
        switch (kind) {
            case 0:
                return cd_2.a(processor, (y5.b_2) p1);
            case 1:
                return cd_2.a(processor, (String) p1);
            case 2:
                return cd_2.b(processor, (String) p1);
            case 3:
                return cd_2.a(processor, (Unit) p1);
            case 4:
                return cd_2.b(processor, (Unit) p1);
            case 5:
                return cd_2.a(processor, (TransactionException) p1);
            case 6:
                return cd_2.a(processor, (t4_2) p1);
            default:
                return cd_2.c(processor, (Unit) p1);
        }
    }
}
