package handlers;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.y1_2;

public final class HandlerDisposable implements DisposableHandle {
    public final AdditionalCommunitiesState host;
    public final y1_2 callback;

    public HandlerDisposable(AdditionalCommunitiesState host, y1_2 callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        y1_2 callback = this.callback;
        host.handler.removeCallbacks(callback);
    }
}
