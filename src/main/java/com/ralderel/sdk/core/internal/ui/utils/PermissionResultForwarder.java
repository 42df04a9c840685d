/*
 * Listener that acts only on results carrying its own request code. It removes itself from the
 * registry's listener set while holding the registry's lock, then passes the result to its
 * delegate. Results with any other code leave it registered.
 */
package com.ralderel.sdk.core.internal.ui.utils;

import java.util.HashSet;

public final class PermissionResultForwarder implements PermissionResultListener {
    public final MultiTypeHolder registry;
    public final int requestCode;
    public final PermissionResultListener delegate;

    public PermissionResultForwarder(MultiTypeHolder registry, int requestCode, PermissionResultListener delegate) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.delegate = delegate;
    }

    @Override
    public final void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        // PermissionRequestActivity loops over a copy of this set, so removing the listener during
        // that dispatch does not disturb the loop.
        synchronized (registry) {
            ((HashSet) registry.listeners).remove(this);
        }
        delegate.onPermissionsResult(requestCode, permissions, grantResults);
    }
}
