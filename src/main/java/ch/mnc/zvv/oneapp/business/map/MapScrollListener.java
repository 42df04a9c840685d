/*
 * Loads more departures as the map screen's scroll view reaches its end. It is a scroll listener
 * bound to the screen's binding and activity, and it forwards to the activity's departure board
 * controller.
 */
package ch.mnc.zvv.oneapp.business.map;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardController;

import app.databinding.TimetableMapBindingBase;

public final class MapScrollListener implements View.OnScrollChangeListener {
    public final TimetableMapBindingBase binding;
    public final MapActivity activity;

    public MapScrollListener(TimetableMapBindingBase timetableMapBinding, MapActivity mapActivity) {
        this.binding = timetableMapBinding;
        this.activity = mapActivity;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        NestedScrollView scrollView = binding.scrollView;
        // Uses the bottom of the last child, in the scroll view's content coordinates. For
        // example, with a bottom of 2000, a height of 800 and scrollY 1200, 2000 <= 2000 and
        // loading starts.
        int bottom = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom();
        int height = scrollView.getHeight();
        // The end of the last child is visible
        if (bottom <= scrollView.getScrollY() + height) {
            DepartureBoardController controller = activity.departureBoardController;
            // No controller yet means nothing is loaded. The check runs again on every scroll
            // change while the end stays visible.
            if (controller != null) {
                controller.loadMore();
            }
        }
    }
}
