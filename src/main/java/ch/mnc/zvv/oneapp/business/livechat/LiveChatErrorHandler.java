/*
 * Turns a chat client's error callback into a failed resumption of a waiting Kotlin coroutine.
 * When the client reports an error, the error type and message are logged as "type: message". The
 * stored continuation then resumes with a failure that carries a ChatInitError.
 */
package ch.mnc.zvv.oneapp.business.livechat;

import client.ChatErrorCallback;
import client.ChatErrorType;
import kotlin.coroutines.Continuation;
import timber.log.Timber;

public final class LiveChatErrorHandler implements ChatErrorCallback
{
    public final Continuation continuation;

    public LiveChatErrorHandler(final Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onError(final ChatErrorType error, final String message) {
        // Logging comes first because resuming may run the caller's code straight away.
        Timber.e(new StringBuilder().append(error).append(": ").append(message).toString());
        // Resume the waiting caller with a failed result.
        final Object failure = kotlin.ResultKt.createFailure(new ChatInitError(0));
        continuation.resumeWith(failure);
    }
}
