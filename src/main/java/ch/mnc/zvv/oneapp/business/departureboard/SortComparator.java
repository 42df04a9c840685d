/*
 * Comparator whose behaviour depends on kind. Kinds 0 to 2 delegate to a stored DefinitionLambda
 * and kind 3 to a TicketFunctionDispatcher, each unboxing the Number result to an int. Any other
 * kind compares by an array of selector functions applied in turn.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

import app.di.DefinitionLambda;

import ch.mnc.zvv.oneapp.business.home.ProductsViewModel;
import ch.mnc.zvv.oneapp.business.tickets.TicketFunctionDispatcher;


import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;
    public final Object target;

    public SortComparator(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((Number) ((DefinitionLambda) this.target).invoke(obj, obj2)).intValue();
            case 1:
                DefinitionLambda comparison = (DefinitionLambda) this.target;
                int i = ProductsViewModel.defaultCount;
                return ((Number) comparison.invoke(obj, obj2)).intValue();
            case 2:
                return ((Number) ((DefinitionLambda) this.target).invoke(obj, obj2)).intValue();
            case 3:
                return ((Number) ((TicketFunctionDispatcher) this.target).invoke(obj, obj2)).intValue();
            default:
                // compare by each selector in turn until one differs
                kotlin.jvm.functions.Function1[] selectors = (kotlin.jvm.functions.Function1[]) this.target;
                int i2 = 0;
                for (kotlin.jvm.functions.Function1 selector : selectors) {
                    // Example: with selectors [name, time], two items with equal names are ordered
                    // by time. If every selector ties, or the array is empty, the result is 0, and
                    // compareValues puts null keys first.
                    int result = kotlin.comparisons.ComparisonsKt.compareValues((Comparable) selector.invoke(obj), (Comparable) selector.invoke(obj2));
                    if (result != 0) {
                        i2 = result;
                        break;
                    }
                }
                return i2;
        }
    }
}
