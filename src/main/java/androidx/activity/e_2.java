/*
 * Lifecycle observer whose behavior is fixed by the integer passed at construction. Mode 0 reacts
 * only to ON_STOP by cancelling pending input events on the held activity's decor view. Every
 * other mode forwards each event, with its owner, to the static u_2.b along with the held
 * activity.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.k0_2;

public final class e_2 implements i0_2 {
    public final int a;
    public final u_2 b;

    public e_2(u_2 activity, int eventType) {
        this.a = eventType;
        this.b = activity;
    }

    @Override
    public final void b(k0_2 lifecycleOwner, a0_2 lifecycleEvent) {
        switch (this.a) {
            case 0:
                if (lifecycleEvent == a0_2.ON_STOP) {
                    Window window = this.b.getWindow();
                    if (window != null) {
                        View peekDecorView = window.peekDecorView();
                        // peekDecorView does not create the decor view, so it is null when none
                        // exists yet, and then nothing is cancelled.
                        if (peekDecorView != null) {
                            peekDecorView.cancelPendingInputEvents();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                u_2.b(this.b, lifecycleOwner, lifecycleEvent);
                return;
        }
    }
}
