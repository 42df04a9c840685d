package ch.mnc.zvv.oneapp.compose.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.databinding.SingleTextBinding;

/**
 * A FrameLayout that drops its held state reference once it is detached from the window.
 */
public final class DetachAwareFrameLayout extends FrameLayout {
    public SingleTextBinding state;

    public DetachAwareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared only after the superclass detach has run. Reattaching does not restore it, so
        // state stays null until it is assigned again.
        state = null;
    }
}
