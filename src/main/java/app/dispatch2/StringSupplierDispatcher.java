/*
 * Binds a C7 service and a string, so that a later no-argument call passes both to C7.a for kind 0
 * or to C7.b for any other kind.
 */
package app.dispatch2;

import ch.datatrans.payment.C7;

import functions.Function0;

public final class StringSupplierDispatcher implements Function0 {
    public final int kind;
    public final C7 service;
    public final String text;

    public StringSupplierDispatcher(C7 service, String text, int i) {
        this.kind = i;
        this.service = service;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return C7.a(this.service, this.text);
            // The same stored text is sent on every call.
            default:
                return C7.b(this.service, this.text);
        }
    }
}
