/*
 * As a Runnable, calls O1.f on the stored O1 for kind 0 and O1.g for any other kind; exceptions
 * from either call propagate to the caller.
 */
package app.dispatch2;

import ch.datatrans.payment.O1;

public final class PaymentRunnableTask implements Runnable {

    public final O1 target;
    public final int kind;

    public PaymentRunnableTask(O1 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                O1.f(target);
                return;
            default:
                O1.g(target);
        }
    }
}
