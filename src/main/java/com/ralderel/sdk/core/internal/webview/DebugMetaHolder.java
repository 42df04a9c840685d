package com.ralderel.sdk.core.internal.webview;

import io.sentry.internal.debugmeta.c_2;

/**
 * Immutable holder that carries one c_2 instance in a final field.
 */
public final class DebugMetaHolder {
    public final c_2 debugMeta;

    public DebugMetaHolder(c_2 debugMeta) {
        this.debugMeta = debugMeta;
    }
}
