package com.zalririx.sdk.internal;

import java.util.LinkedHashSet;

public final class ThreadSafeSet {
    public final LinkedHashSet items = new LinkedHashSet();

    public ThreadSafeSet() {
    }

    public final boolean isEmpty() {
        boolean isEmpty;
        LinkedHashSet linkedHashSet = this.items;
        // Reads lock on the set itself. Every writer must synchronize on items too, or these
        // results may be stale.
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
}
