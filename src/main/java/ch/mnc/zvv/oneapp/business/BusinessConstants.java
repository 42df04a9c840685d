package ch.mnc.zvv.oneapp.business;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Shared settings of the app; being final, it cannot be subclassed.
 */
public final class BusinessConstants {
    /** The dispatchers that the repositories and the login session run their work on. */
    public final CoroutineDispatcher dispatcher = Dispatchers.getIO();
    public final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    public final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

    /** The wait, in milliseconds, before a requested refresh of the saved trips runs (HomeViewModel debounces on it). */
    public final long refreshDelay = 500L;
}
