/*
 * Resumption state for CommunityExtentCache.getExtent, keeping the resumed result, a label, and
 * slots for a community id and an instant.
 */
package com.zalririx.sdk.internal;

import app.coroutines.Continuation2;
import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;

public final class CommunityTimeContinuation extends Continuation2 {
    public CommunityId communityId;
    public Instant instant;
    public Object result;
    public int label;
    public final CommunityExtentCache owner;

    public CommunityTimeContinuation(CommunityExtentCache communityExtentCache, Continuation2 continuation2) {
        super(continuation2);
        this.owner = communityExtentCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters getExtent with this object, and returns its value unchanged, with no Result
        // wrapping.
        return this.owner.getExtent(null, this);
    }
}
