/*
 * Turns the callback-based CicoRepository.requestJourney into a suspending call by handing a
 * cancellable continuation to a JourneyV3Callback and returning its pending or ready result.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import kotlin.coroutines.Continuation;
import di.AppComposables;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.Lazy;

public final class CicoJourneyRepository {
    /**
     * The repository is resolved on the first getValue, not when this object is built.
     */
    public final Object repositoryLazy = AppComposables.lazyInject(CicoRepository.class);

    public final CicoRepository getCicoRepository() {
        return (CicoRepository) ((Lazy) this.repositoryLazy).getValue();
    }

    public final Object loadJourney(String identifier, Continuation block) {
        // Resume mode 1 makes the wait cancellable; initCancellability runs before the request so
        // a cancelled caller reaches it.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(block), 1);
        cancellable.initCancellability();
        ((CicoRepository) ((Lazy) this.repositoryLazy).getValue()).requestJourney(identifier, new JourneyV3Callback(cancellable));
        // Holds the journey if the callback already resumed, otherwise the suspension marker.
        Object result = cancellable.getResult();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}
