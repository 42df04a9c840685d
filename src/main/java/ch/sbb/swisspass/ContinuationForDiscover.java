/*
 * Keeps the paused state of discover on one OidcDiscovery in two saved slots and re-enters it with
 * itself when resumed.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForDiscover extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ OidcDiscovery discovery;
    Object savedArg0;
    Object savedArg1;

    public ContinuationForDiscover(OidcDiscovery oidcDiscovery, ContinuationImpl completion) {
        super(completion);
        this.discovery = oidcDiscovery;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Null and false are passed in place of the real arguments; this object alone carries the
        // call's state.
        return this.discovery.discover(null, false, this);
    }
}
