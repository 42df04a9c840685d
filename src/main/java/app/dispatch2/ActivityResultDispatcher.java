/*
 * Routes three callback kinds for one F3 owner to static F3 and E3 methods: an activity result, a
 * task cancellation and a task failure. Only onResult reads kind. The cancel and failure paths
 * ignore it and always reach the two E3.a overloads.
 */
package app.dispatch2;

import androidx.activity.result.ActivityResult;

import ch.datatrans.payment.E3;
import ch.datatrans.payment.F3;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

public final class ActivityResultDispatcher implements OnFailureListener, OnCanceledListener, result.ActivityResultListener {
    public final int kind;
    public final F3 owner;

    public ActivityResultDispatcher(F3 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            // Only kind 2 reaches F3.a. Every other value, 0 and negatives included, falls to
            // F3.b. A result that is not an ActivityResult throws ClassCastException at the cast.
            case 2:
                F3.a(this.owner, (ActivityResult) obj);
                return;
            default:
                F3.b(this.owner, (ActivityResult) obj);
                return;
        }
    }

    @Override
    public void onCanceled() {
        E3.a(this.owner);
    }

    @Override
    public void onFailure(Exception it) {
        E3.a(this.owner, it);
    }
}
