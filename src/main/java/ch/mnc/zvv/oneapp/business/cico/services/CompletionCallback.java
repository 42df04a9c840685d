/*
 * Bundles a service, a session and an onComplete runnable and, when run, passes all three to a new
 * PrimarySessionJob or SecondarySessionJob.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;
import com.zalririx.sdk.api.Session;

/** Launches a session job on the application scope; the mode selects which job is started. */
public final class CompletionCallback implements Runnable {
    public final int mode;
    public final ZalririxCicoService service;
    public final Session session;
    public final Runnable onComplete;

    public CompletionCallback(ZalririxCicoService service, Session session, Runnable onComplete, int mode) {
        this.mode = mode;
        this.service = service;
        this.session = session;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        // Only mode 0 selects PrimarySessionJob; any other value, for example 1 or -1, falls to
        // default and selects SecondarySessionJob.
        switch (mode) {
            case 0:
                // Both branches pass the same scope, context and trailing arguments; only the job
                // type differs.
                kotlinx.coroutines.a0_2.x(ExtensionsKt.applicationScope, ExtensionsKt.defaultContext(),
                        null, new PrimarySessionJob(service, session, onComplete, null), 2);
                return;
            default:
                kotlinx.coroutines.a0_2.x(ExtensionsKt.applicationScope, ExtensionsKt.defaultContext(),
                        null, new SecondarySessionJob(service, session, onComplete, null), 2);
                return;
        }
    }
}
