package app.callback;

import androidx.activity.u_2;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CallbackRegistry {
    public volatile u_2 current;
    /**
     * A copy-on-write set ignores duplicate listeners and lets iteration run during concurrent
     * adds or removals.
     */
    public final CopyOnWriteArraySet<CallbackListener> listeners = new CopyOnWriteArraySet<>();
}
