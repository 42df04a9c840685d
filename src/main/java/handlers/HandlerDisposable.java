/*
 * A disposable handle that, when disposed, asks the host's handler to remove its runnable, so a
 * callback that was scheduled but has not yet run is dropped.
 */
package handlers;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {
    public final AdditionalCommunitiesState host;
    public final Runnable callback;

    public HandlerDisposable(AdditionalCommunitiesState host, Runnable callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        Runnable callback = this.callback;
        host.handler.removeCallbacks(callback);
    }
}
