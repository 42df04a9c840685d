package app.dispatch2;

import app.webbridge.BridgeHandler;

/**
 * kind 14 registers a bridge module again with its web view, after BridgeHandler.refresh reset it.
 */
public final class ActionRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BridgeHandler module = (BridgeHandler) target;
        module.register(module.view);
    }
}
