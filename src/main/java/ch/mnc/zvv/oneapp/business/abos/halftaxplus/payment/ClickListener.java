/*
 * Runnable that hands a stored TransactionException, its activity and a map to
 * PaymentHelper.handleTransactionException when run.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import ch.datatrans.payment.exception.TransactionException;

import ch.mnc.zvv.oneapp.business.BaseActivity;
import ch.mnc.zvv.oneapp.helpers.PaymentHelper;

import java.util.Map;

public final class ClickListener implements Runnable {

    public final BaseActivity activity;
    public final TransactionException exception;
    public final Map map;
    public final int kind;

    public ClickListener(BaseActivity activity, TransactionException exception, Map map, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.exception = exception;
        this.map = map;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so kind has no effect on behaviour: kind 0 and kind 7
        // both reach handleTransactionException with the same three fields.
        switch(kind) {
            case 0:
                PaymentHelper.handleTransactionException(this.activity, this.exception, this.map);
                return;
            default:
                PaymentHelper.handleTransactionException(this.activity, this.exception, this.map);

        }
    }
}
