package com.ralderel.sdk.core.internal.webview;

import io.sentry.internal.debugmeta.FileChooser;

/**
 * Immutable holder that carries one FileChooser instance in a final field.
 */
public final class DebugMetaHolder {
    public final FileChooser debugMeta;

    public DebugMetaHolder(FileChooser debugMeta) {
        this.debugMeta = debugMeta;
    }
}
