/*
 * Pairs a volatile ComponentActivity, visible across threads, with a copy-on-write set of
 * CallbackListener instances.
 */
package app.callback;

import androidx.activity.ComponentActivity;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CallbackRegistry {
    public volatile ComponentActivity current;
    public final CopyOnWriteArraySet<CallbackListener> listeners = new CopyOnWriteArraySet<>();
}
