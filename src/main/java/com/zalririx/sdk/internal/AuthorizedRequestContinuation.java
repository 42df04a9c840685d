/*
 * Holds the suspended state of ApiRequestBuilder.buildWithValidCredentials: the request path, the
 * query parameters, the resumed result and the step label. On resumption it passes itself back to
 * that method.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.http.ResourcePath;
import com.zalririx.sdk.api.services.http.UrlQueryParams;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthorizedRequestContinuation extends ContinuationImpl {
    public final ApiRequestBuilder owner;
    public ResourcePath path;
    public UrlQueryParams qp;
    public Object result;
    public int label;

    public AuthorizedRequestContinuation(ApiRequestBuilder apiRequestBuilder, Continuation continuation) {
        super(continuation);
        this.owner = apiRequestBuilder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a re-entry with this same continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildWithValidCredentials(null, null, null, this);
    }
}
