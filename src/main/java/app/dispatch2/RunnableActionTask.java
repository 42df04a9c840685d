/*
 * As a Runnable, calls r3_2.b on the stored target for kind 0 and r3_2.c for any other kind,
 * returning nothing.
 */
package app.dispatch2;

import ch.datatrans.payment.r3_2;

public final class RunnableActionTask implements Runnable {

    public final r3_2 target;
    public final int kind;

    public RunnableActionTask(r3_2 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                r3_2.b(target);
                return;
            default:
                r3_2.c(target);
        }
    }
}
