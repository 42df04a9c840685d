/*
 * Forwards a failed task's exception to a fixed c_2 target, calling c_2.a when kind is 0 and c_2.b
 * for every other kind.
 */
package app.database.query;

import com.zalririx.sdk.internal.c_2;

import com.google.android.gms.tasks.OnFailureListener;

// Task listener adapters
public final class FailureListenerAdapter implements OnFailureListener {
    public final int kind;
    public final c_2 target;

    public FailureListenerAdapter(c_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public void onFailure(Exception e) {
        if (kind == 0) {
            c_2.a(target, e);
        } else {
            c_2.b(target, e);
        }
    }
}
