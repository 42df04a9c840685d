/*
 * A coroutine exception handler registered under the standard CoroutineExceptionHandler key; it
 * discards every exception it is given.
 */
package handlers;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class NoOpCompletionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    private volatile Object _preHandler = this;

    public NoOpCompletionHandler() {
        // Using Key lets a coroutine context find this element as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    // Exceptions are ignored.
    @Override
    public final void handleException(CoroutineContext area, Throwable th) {
    }
}
