/*
 * Callback for a receiver that takes window layout parameters to apply.
 */
package com.ralderel.sdk.core.internal.ui.dragabble;

import android.view.WindowManager;

public interface LayoutParamsConsumer {
    void applyLayoutParams(WindowManager.LayoutParams layoutParams);
}
