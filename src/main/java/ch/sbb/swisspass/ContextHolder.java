/*
 * Keeps a Context only weakly, so the holder alone doesn't prevent its collection.
 */
package ch.sbb.swisspass;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ContextHolder {
    public final WeakReference contextRef;

    public ContextHolder(Context context) {
        this.contextRef = new WeakReference(context);
    }
}
