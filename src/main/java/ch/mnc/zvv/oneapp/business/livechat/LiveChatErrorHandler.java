package ch.mnc.zvv.oneapp.business.livechat;

import timber.log.Timber;

public final class LiveChatErrorHandler implements d9.c_2
{
    public final za.k_2 continuation;

    public LiveChatErrorHandler(final za.k_2 continuation) {
        this.continuation = continuation;
    }

    /**
     * Every error type ends the wait the same way, as a ChatInitError failure.
     */
    @Override
    public void o(final g9.b_2 error, final String message) {
        // The error and message are joined with a colon for the log line.
        Timber.a(new StringBuilder().append(error).append(": ").append(message).toString());
        // Resume the waiting caller with a failed result.
        final va.n_2 failure = qc.z_2.d(new ChatInitError(0));
        continuation.resumeWith(failure);
    }
}
