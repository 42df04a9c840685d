/*
 * Continuation for getJourneyV3s on PreviewHistoricalDataProviderImpl; each resume stores the
 * incoming result, flags label and calls getJourneyV3s again with itself.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.HistoricalDataProvider;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetJourneyV3sContinuation extends ContinuationImpl {
    /**
     * Slot for query options; nothing in this class reads or writes it.
     */
    public HistoricalDataProvider.JourneyQueryOptions journeyQueryOptions;
    public Object result;
    public final PreviewHistoricalDataProviderImpl repository;
    public int label;

    public GetJourneyV3sContinuation(PreviewHistoricalDataProviderImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Label 1 becomes -2147483647 after this OR.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getJourneyV3s(null, null, this);
    }
}
