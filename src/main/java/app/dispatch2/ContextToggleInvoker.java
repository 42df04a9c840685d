/*
 * Binds a v3_2 instance and a Context into a function of one Boolean, where kind 0 routes to
 * v3_2.a and any other kind to v3_2.b.
 */
package app.dispatch2;

import android.content.Context;

import ch.datatrans.payment.v3_2;

import functions.Function1;

public final class ContextToggleInvoker implements Function1 {

    public final v3_2 target;
    public final Context context;
    public final int kind;

    public ContextToggleInvoker(v3_2 target, Context context, int kind) {
        this.target = target;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        Context ctx;
        switch (kind) {
            case 0:
                ctx = this.context;
                // The argument must be a Boolean or null; any other type fails the cast with
                // ClassCastException.
                Boolean flag = (Boolean) argument;
                return v3_2.a(this.target, ctx, flag);
            default:
                ctx = this.context;
                flag = (Boolean) argument;
                return v3_2.b(this.target, ctx, flag);
        }
    }
}
