/*
 * Keeps the paused state of fetchDiscovery on one OidcDiscovery in a single saved slot and
 * re-enters that method with itself when resumed.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForFetchDiscovery extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ OidcDiscovery discovery;
    Object savedArg0;

    public ContinuationForFetchDiscovery(OidcDiscovery oidcDiscovery, ContinuationImpl completion) {
        super(completion);
        this.discovery = oidcDiscovery;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume; the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.discovery.fetchDiscovery(null, this);
    }
}
