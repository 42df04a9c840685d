package handlers;

import android.os.Handler;

/**
 * Holds the handler that runs posted blocks; HandlerDisposable removes a posted block from it.
 */
public final class AdditionalCommunitiesState {
    public final Handler handler;

    public AdditionalCommunitiesState(Handler handler) {
        this.handler = handler;
    }
}
