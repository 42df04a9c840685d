package notification.model;

import android.app.Activity;

import com.ralderel.sdk.core.internal.utils.ActivityListener;

/**
 * The activity listener that the application registers at its start and removes when it ends; it
 * keeps the activity that was resumed last, null while none is.
 */
public final class CicoBindingViewHolder implements ActivityListener {
    public Activity activity;

    @Override
    public void onActivity(Activity activity) {
        this.activity = activity;
    }
}
