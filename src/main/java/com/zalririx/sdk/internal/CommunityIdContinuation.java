/*
 * Keeps the community id and resume value of a suspended CommunityExtentCache.hasExtent call.
 * invokeSuspend stores the value it is resumed with and calls hasExtent again with null and this
 * object.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.CommunityId;

public final class CommunityIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CommunityId communityId;
    public Object result;
    public final CommunityExtentCache this$0;
    public int label;

    public CommunityIdContinuation(CommunityExtentCache communityExtentCache, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = communityExtentCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE turns on the top bit only, so label 1 becomes 0x80000001
        // and the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasExtent(null, this);
    }
}
