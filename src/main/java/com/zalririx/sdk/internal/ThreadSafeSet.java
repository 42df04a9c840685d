/*
 * Wraps an insertion-ordered LinkedHashSet, and each method locks on that set for the length of
 * its read or write. Iteration walks a list copied under the lock, so a running loop is not
 * affected by later adds or removes.
 */
package com.zalririx.sdk.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class ThreadSafeSet<T> implements Iterable<T> {
    /**
     * This set is also the lock object, so any code that touches it directly must synchronize on
     * it as well for the methods' locking to hold.
     */
    public final LinkedHashSet<T> items = new LinkedHashSet<>();

    public ThreadSafeSet() {
    }

    public final boolean isEmpty() {
        boolean isEmpty;
        LinkedHashSet linkedHashSet = this.items;
        synchronized (linkedHashSet) {
            isEmpty = linkedHashSet.isEmpty();
        }
        return isEmpty;
    }

    public final int size() {
        int size;
        LinkedHashSet linkedHashSet = this.items;
        synchronized (linkedHashSet) {
            size = linkedHashSet.size();
        }
        return size;
    }

    /**
     * For a duplicate, add returns false and the item keeps its first position in the order.
     */
    public final boolean add(T item) {
        synchronized (items) {
            return items.add(item);
        }
    }

    public final boolean remove(T item) {
        synchronized (items) {
            return items.remove(item);
        }
    }

    /**
     * A copy taken under the lock, so callers may iterate while others add or remove.
     */
    public final List<T> getContent() {
        synchronized (items) {
            return new ArrayList<>(items);
        }
    }

    @Override
    public final Iterator<T> iterator() {
        // Every iterator call copies the whole set first, and the iterator's remove changes only
        // that copy.
        return getContent().iterator();
    }
}
