/*
 * Holds the trip map screen's views and its TripDetailViewModel. The public constructor passes the
 * root and the id table to m(), and the private one reads indices 1 to 7 from the returned array,
 * tags the root and calls invalidateAll(). Setting the model marks bit 1 and requests a rebind;
 * the rebind only decides whether the bottom card shows. Nothing here watches legTypeState, so a
 * change in it reaches the card only when a rebind runs for another reason.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.timetable.TripDetailMode;
import ch.mnc.zvv.oneapp.business.timetable.TripDetailViewModel;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the layout map_trip_activity: the app bar, the map frame, the loading bar, the bottom
 * card with its content frame, the spacer that bounds the map padding, and the timetable button.
 * The card shows for a trip and a journey's detail; a walk leg has none (legTypeState), but its
 * hidden card keeps the place that the timetable button stands on.
 */
public class MapTripActivityBinding extends ViewDataBinding {
    /**
     * Indices 1 to 7 match the casts in the private constructor; the 8 passed with this table is
     * one past the highest.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appbar, 1);
        viewsWithIds.put(R.id.map, 2);
        viewsWithIds.put(R.id.mapLoading, 3);
        viewsWithIds.put(R.id.bottomCard, 4);
        viewsWithIds.put(R.id.contentFrame, 5);
        viewsWithIds.put(R.id.paddingSpacer, 6);
        viewsWithIds.put(R.id.fab, 7);
    }

    public long dirtyFlags = -1L;
    public final AppBarLayout appbar;
    public final FrameLayout map;
    public final ProgressBar mapLoading;
    public final MaterialCardView bottomCard;
    public final FrameLayout contentFrame;
    public final View paddingSpacer;
    public final FloatingActionButton fab;
    /**
     * Public and mutable: assigning it directly skips the dirty flag and the rebind that
     * setTimetableViewModel() requests.
     */
    public TripDetailViewModel timetableViewModel;

    public MapTripActivityBinding(View root) {
        this(root, ViewDataBinding.m(root, 8, null, viewsWithIds));
    }

    private MapTripActivityBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.appbar = (AppBarLayout) bindings[1];
        this.map = (FrameLayout) bindings[2];
        this.mapLoading = (ProgressBar) bindings[3];
        this.bottomCard = (MaterialCardView) bindings[4];
        this.contentFrame = (FrameLayout) bindings[5];
        this.paddingSpacer = (View) bindings[6];
        this.fab = (FloatingActionButton) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Inflates without a parent; DataBindingUtil decides which binding it returns for this layout.
     */
    public static MapTripActivityBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.map_trip_activity, null, false);
    }

    public TripDetailViewModel getTimetableViewModel() {
        return timetableViewModel;
    }

    public void setTimetableViewModel(TripDetailViewModel timetableViewModel) {
        this.timetableViewModel = timetableViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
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
        // Without a model the card keeps its current visibility.
        if (timetableViewModel != null) {
            // INVISIBLE still takes its layout space, unlike GONE: WALK_LEG gives INVISIBLE, any
            // other mode, or no value, gives VISIBLE.
            bottomCard.setVisibility(timetableViewModel.legTypeState.get() == TripDetailMode.WALK_LEG ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
