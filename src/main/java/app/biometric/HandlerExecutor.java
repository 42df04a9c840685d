package app.biometric;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * An executor that runs callbacks through a {@link Handler}.
 **/
public final class HandlerExecutor implements Executor {

    public final int mode;
    public final Handler handler;

    public HandlerExecutor(final int n) {
        this.mode = n;
        // Modes 0 and 1 both post to the main looper and ignore whether the post succeeded.
        switch (n) {
            case 1: {
                this.handler = new Handler(Looper.getMainLooper());
                break;
            }
            default: {
                this.handler = new Handler(Looper.getMainLooper());
                break;
            }
        }
    }

    /**
     * Creates an executor that runs callbacks on the specified handler.
     *
     * @param handler The handler to use for running the callback.
     * @throws NullPointerException if handler is null
     **/
    public HandlerExecutor(final Handler handler) {
        // Mode 2 uses the caller's handler, and only this mode checks the post result.
        this.mode = 2;
        Objects.requireNonNull(handler);
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0: {
                this.handler.post(command);
                break;
            }
            case 1: {
                this.handler.post(command);
                break;
            }
            default: {
                if (command == null) {
                    // throw null raises a NullPointerException for a null command.
                    throw null;
                }
                // post returns false once the handler's looper is quitting, and that case surfaces
                // as RejectedExecutionException.
                if (!this.handler.post(command)) {
                    throw new RejectedExecutionException(this.handler + " is shutting down");
                }
                break;
            }
        }
    }
}
