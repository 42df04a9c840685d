/*
 * Adapts a Kotlin one-argument function that returns Boolean to java.util.function.Predicate.
 * Every kind behaves the same way: it invokes the function and unboxes the result.
 */
package ch.mnc.zvv.oneapp.business.cico;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

import kotlin.reflect.KProperty;

public final class PredicateAdapter
implements Predicate {

    public final int kind;
    public final Function1 function;

    public PredicateAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object object) {
        switch (this.kind) {
            default: {
                // A result that is not a Boolean throws ClassCastException, and a null result
                // throws NullPointerException on unboxing.
                return ((Boolean)this.function.invoke(object)).booleanValue();
            }
            case 2: {
                return ((Boolean)this.function.invoke(object)).booleanValue();
            }
            case 1: {
                return ((Boolean)this.function.invoke(object)).booleanValue();
            }
            case 0: 
        }
        // Kind 0 relies on auto-unboxing, which has the same effect as the explicit booleanValue
        // calls.
        return (Boolean)this.function.invoke(object);
    }
}
