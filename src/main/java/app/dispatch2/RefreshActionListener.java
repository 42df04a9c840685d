/*
 * Implements both j_2 and i_2 with one b method that calls ue_2.a on the stored target.
 */
package app.dispatch2;

import ch.datatrans.payment.ue_2;

public final class RefreshActionListener implements androidx.swiperefreshlayout.widget.j_2, androidx.swiperefreshlayout.widget.i_2 {

    public final ue_2 target;

    public RefreshActionListener(ue_2 target) {
        this.target = target;
    }

    @Override
    public void b() {
        ue_2.a(target);
    }
}
