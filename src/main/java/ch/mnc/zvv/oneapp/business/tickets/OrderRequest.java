package ch.mnc.zvv.oneapp.business.tickets;

import ch.datatrans.payment.C7;
import ch.mnc.zvv.oneapp.models.NovaOrder;

import java.net.URL;
import java.util.List;

/**
 * kind is fixed by the constructor: 1 for the C7 form and 0 for the List form, which the default
 * branch handles.
 */
public final class OrderRequest implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object source;
    public final Object target;
    public final String tag;
    public final boolean flag;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                C7 handler = (C7) this.source;
                URL requestUrl = (URL) this.target;
                String response = this.tag;
                boolean isDebug = this.flag;
                return C7.a(handler, requestUrl, response, isDebug);
            default:
                int i = TimetableTicketOptionsActivity.DEFAULT_OPTION;
                // Packs list, order, flag and tag in that order. source and target must be the
                // List and NovaOrder given to the second constructor.
                Object responseArray = org.koin.core.parameter.ParametersHolderKt.parametersOf(new Object[] {(List) this.source, (NovaOrder) this.target, this.flag, this.tag});
                return responseArray;
        }
    }

    public OrderRequest(C7 source, URL target, String tag, boolean flag) {
        this.kind = 1;
        this.source = source;
        this.target = target;
        this.tag = tag;
        this.flag = flag;
    }

    public OrderRequest(List source, NovaOrder target, boolean flag, String tag) {
        this.kind = 0;
        this.source = source;
        this.target = target;
        this.flag = flag;
        this.tag = tag;
    }
}
