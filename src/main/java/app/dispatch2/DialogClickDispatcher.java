/*
 * Serves as a dialog button listener for one aa instance, forwarding it with the dialog and the
 * clicked button index to C.a or C.b.
 */
package app.dispatch2;

import android.content.DialogInterface;

import ch.datatrans.payment.C;
import ch.datatrans.payment.aa;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final aa dialog;

    public DialogClickDispatcher(aa dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                C.a(this.dialog, dialogInterface, i);
                return;
            // Kind 0 picks C.a and any other kind picks C.b. The button index is passed on
            // unchanged.
            default:
                C.b(this.dialog, dialogInterface, i);
                return;
        }
    }
}
