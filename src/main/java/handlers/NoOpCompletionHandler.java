package handlers;

import coroutine.Area;
import coroutine.ContextElement;

import kotlinx.coroutines.v_2;
import kotlinx.coroutines.w_2;

public final class NoOpCompletionHandler extends ContextElement implements w_2 {
    /**
     * Starts out referring to this instance; volatile so other threads see later writes.
     */
    private volatile Object _preHandler = this;

    public NoOpCompletionHandler() {
        super(v_2.a);
    }

    // Exceptions are ignored.
    @Override
    public final void B0(Throwable th, Area area) {
    }
}
