/*
 * Provider that returns a new StatelessComponent on every get, after a getClass null check on the
 * owning module.
 */
package com.zalririx.sdk.internal;

public final class StatelessComponentProvider implements ga.b_2 {
    public final SdkServiceModule owner;

    public StatelessComponentProvider(SdkServiceModule owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        owner.getClass();
        return new StatelessComponent();
    }
}
