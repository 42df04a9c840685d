/*
 * Holds the paused state of LokalnetzRepository.getDidoks2. It keeps no locals, and its
 * constructor accepts any Continuation as the completion.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryContinuation extends ContinuationImpl {
    int label;
    Object result;
    final LokalnetzRepository outer;

    public QueryContinuation(LokalnetzRepository lokalnetzRepository, Continuation continuation) {
        super(continuation);
        this.outer = lokalnetzRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the resume point in the label's low bits, so 1 becomes 0x80000001, and then
        // getDidoks2 is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getDidoks2(null, this);
    }
}
