/*
 * Each get call returns CompanionMapper.INSTANCE rather than constructing a new mapper.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

public final class CompanionMapperProvider implements ScopedProvided {
    @Override
    public final Object get() {
        return CompanionMapper.INSTANCE;
    }
}
