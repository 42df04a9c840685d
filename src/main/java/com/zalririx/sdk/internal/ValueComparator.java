/*
 * Orders IndexedValue items by their Double values in ascending order; compareValues puts null
 * values first.
 */
package com.zalririx.sdk.internal;

import kotlin.collections.IndexedValue;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ValueComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Inputs that are not IndexedValue, or values that are not Double, throw
        // ClassCastException.
        return ComparisonsKt.compareValues((Double) ((IndexedValue) first).getValue(), (Double) ((IndexedValue) second).getValue());
    }
}
