/*
 * One layout-change listener class serves three kinds of target; kind, fixed at construction,
 * picks the handler each time the observed view's layout changes.
 */
package ch.sbb.swisspass;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationBarItemView;

// Shared layout listener; kind selects which target handles the change.
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The target must match kind: 0 needs a SwissPassMobileBackView, 1 a
        // CarouselLayoutManager, any other value a NavigationBarItemView, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            // Kind 0 ignores the view and all coordinates and only calls updateBarcodeImage.
            case 0:
                ((SwissPassMobileBackView) this.target).updateBarcodeImage();
                return;
            case 1:
                // Passes the target first, then the view and all eight coordinates unchanged.
                CarouselLayoutManager.e((CarouselLayoutManager) this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            default:
                NavigationBarItemView.a((NavigationBarItemView) this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
        }
    }
}
