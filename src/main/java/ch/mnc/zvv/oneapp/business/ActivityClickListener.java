/*
 * Click handler for an activity; the action it runs is picked by kind when the listener is built.
 */
package ch.mnc.zvv.oneapp.business;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 ends the activity with its exit transition; any other kind, such as 1, calls
        // openHome with false, false and null.
        switch (this.kind) {
            case 0:
                this.activity.finishAfterTransition();
                return;
            default:
                this.activity.openHome(false, false, null);
                return;
        }
    }
}
