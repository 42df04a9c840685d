/*
 * A Task whose run picks an action by kind. 0 does nothing, 1 logs that the activity result util
 * was disposed, 2 logs that call decline observation stopped after failed retries, and any other
 * value logs the same for call conversation openings.
 */
package app.compose;

import com.ralderel.sdk.core.internal.ui.utils.ActivityResultUtil;
import com.ralderel.sdk.core.internal.utils.LogHelper;

import calls.CallCoordinator;

import tasks.Task;

public final class DisposableTask implements Task {
    public final int kind;

    public DisposableTask(int kind) {
        this.kind = kind;
    }

    /**
     * The argument is ignored; this constructor always gives kind 1.
     */
    public DisposableTask(ActivityResultUtil activityResultUtil) {
        this.kind = 1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                LogHelper.logWarning(ActivityResultUtil.class.getSimpleName(), "Activity result util disposed.");
                return;
            case 2:
                LogHelper.logWarning(CallCoordinator.TAG, "Observability of call decline actions has  stopped after many failed retries");
                return;
            // Reached by every kind other than 0, 1 and 2, negatives included.
            default:
                LogHelper.logWarning(CallCoordinator.TAG, "Observability of call conversation openings has stopped after many failed retries");
                return;
        }
    }
}
