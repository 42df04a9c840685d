package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.databinding.ExtendedFabBindingBase;

/**
 * Views of the layout timetable_trip_activity: the frame of the trip detail, the refresh layout
 * around it and the button that buys the trip. Nothing in it is bound to a value.
 */
public class TimetableTripActivityBinding extends ExtendedFabBindingBase {
    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;

    public TimetableTripActivityBinding(Object bindingComponent, View root, FrameLayout container,
                                        ExtendedFloatingActionButton fab, SwipeRefreshLayout refreshLayout) {
        super((androidx.databinding.DataBindingComponent) bindingComponent, root, container, fab, refreshLayout);
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void c() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
