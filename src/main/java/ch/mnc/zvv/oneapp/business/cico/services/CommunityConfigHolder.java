/*
 * Supplies the community configuration to suspending callers, answering from the config field when
 * it is set and otherwise asking the transit data provider through a CommunityDispatcher.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import com.zalririx.sdk.api.domains.CommunityConfig;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import kotlin.coroutines.Continuation;
import di.AppComposables;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.Lazy;

public final class CommunityConfigHolder {
    public final Object repositoryLazy = AppComposables.lazyInject(CicoRepository.class);
    /**
     * Stays null until something assigns it; while null, every call issues a new provider request.
     */
    public CommunityConfig config;

    /** Returns the cached community config or requests it from the transit data provider. */
    public final Object getCommunityConfig(Continuation co) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(co), 1);
        cancellable.initCancellability();
        CommunityConfig current = this.config;
        // With a cached value the continuation resumes at once, so getResult below returns the
        // config without suspending.
        if (current != null) {
            cancellable.resumeWith(current);
        } else {
            ((CicoRepository) ((Lazy) this.repositoryLazy).getValue()).getTransitDataProvider().getCommunity(CommunityId.Companion.create("CH-zvv"), new CommunityDispatcher(cancellable, this));
        }
        Object s = cancellable.getResult();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return s;
    }
}
