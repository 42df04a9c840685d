/*
 * Continuation for MultiSourceCollector.runAll: on resume it stores the incoming result, ORs the
 * sign bit into suspendFlags while keeping the lower bits, and calls runAll again with itself,
 * returning whatever runAll returns; nothing in this class writes items, iterator or
 * collectionResult.
 */
package com.zalririx.sdk.internal;

import java.util.Collection;
import java.util.Iterator;

public final class CollectionStateMachine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Collection items;
    public Iterator iterator;
    public Collection collectionResult;
    public Object result;
    public int suspendFlags;
    public final MultiSourceCollector collector;

    public CollectionStateMachine(MultiSourceCollector collector, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.collector.runAll(this);
    }
}
