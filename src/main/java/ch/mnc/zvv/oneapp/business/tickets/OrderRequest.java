/*
 * Defers building Koin injection parameters. On invoke it packs the stored list, NovaOrder, flag
 * and tag, in that order, into a parameters holder and returns it.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import ch.mnc.zvv.oneapp.models.NovaOrder;

import java.util.List;

public final class OrderRequest implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object source;
    public final Object target;
    public final String tag;
    public final boolean flag;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                int i = TimetableTicketOptionsActivity.DEFAULT_OPTION;
                // Anything reading these parameters by position depends on this order; the flag is
                // boxed to Boolean.
                Object responseArray = org.koin.core.parameter.ParametersHolderKt.parametersOf(new Object[] {(List) this.source, (NovaOrder) this.target, this.flag, this.tag});
                return responseArray;
        }
    }

    public OrderRequest(List source, NovaOrder target, boolean flag, String tag) {
        // Every instance built here has kind 0, which the switch reaches through its default
        // branch.
        this.kind = 0;
        this.source = source;
        this.target = target;
        this.flag = flag;
        this.tag = tag;
    }
}
