/*
 * Click listener whose two untyped fields are cast only when a click arrives, so their real types
 * depend on kind. Kind 0 needs a Button and an O1, and the other kinds need an x9_2 paired with an
 * r9_2 or a w9_2.
 */
package app.dispatch2;

import android.view.View;
import android.widget.Button;

import ch.datatrans.payment.O1;
import ch.datatrans.payment.r9_2;
import ch.datatrans.payment.w9_2;
import ch.datatrans.payment.x9_2;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewClickDispatcher(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // A mismatch between kind and the stored objects is not caught at construction. It
            // surfaces as ClassCastException on the first click.
            case 0:
                O1.a((Button) this.first, (O1) this.second, view);
                return;
            case 1:
                r9_2.a((x9_2) this.first, (r9_2) this.second, view);
                return;
            // Kind 2 and any other unlisted value take the w9_2 path, passing the clicked view
            // along.
            default:
                w9_2.a((x9_2) this.first, (w9_2) this.second, view);
                return;
        }
    }
}
