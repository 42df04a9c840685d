/*
 * Adapts a two-argument function to java.util.function.BiConsumer, passing both accepted arguments
 * to it in the same order.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import java.util.function.BiConsumer;

public final class BiConsumerInvoker implements BiConsumer {
    public final androidx.compose.runtime.v_2 function;

    public BiConsumerInvoker(androidx.compose.runtime.v_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = TrafficMessageOverviewActivity.DEFAULT_TAB;
        this.function.invoke(obj, obj2);
    }
}
