/*
 * A zero-argument supplier over a captured list. Kinds 0 through 2 all return the list's size as
 * an Integer. Kind 3 passes the list to the Handshake companion's b method, and higher kinds pass
 * it to its a method.
 */
package ch.mnc.zvv.oneapp.business.home;

import java.util.List;

import kotlin.jvm.functions.Function0;
import okhttp3.Handshake;

public final /* synthetic */ class HomeListSupplier implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ List items;

    public HomeListSupplier(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 2 give the same result; for example, a list of four items yields
                // 4, and an empty list yields 0.
                return Integer.valueOf(this.items.size());
            case 1:
                return Integer.valueOf(this.items.size());
            case 2:
                return Integer.valueOf(this.items.size());
            case 3:
                return ((Handshake.Companion) null).b(this.items);
            default:
                return ((Handshake.Companion) null).a(this.items);
        }
    }
}
