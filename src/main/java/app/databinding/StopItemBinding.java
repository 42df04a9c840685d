/*
 * Binds one stop row to a StopDistanceViewModel. w stores the model and sets bit 1, and k sets bit
 * 2. c then takes and clears the flags under the lock and writes the texts and the favorite
 * visibility. For bit 2 it also attaches the click listener, whose onClick forwards to the model's
 * stop details callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.common.ClickCallback;
import ch.mnc.zvv.oneapp.business.common.StopDistanceViewModel;
import ch.mnc.zvv.oneapp.integration.R;

public final class StopItemBinding extends RowTextBinding implements callback.ClickHandler {

    public final callback.ClickListener clickListener;
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray viewIdsMap = new SparseIntArray();

    // Bit 1: item model changed, bit 2: full rebind requested
    public long dirtyFlags = -1;

    static {
        viewIdsMap.put(R.id.stopType, 4);
    }

    public StopItemBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.m(root, 5, null, viewIdsMap));
    }

    private StopItemBinding(View root, Object[] bindings) {
        // Index 2 of the view array becomes titleText, 1 becomes detailRow and 3 becomes
        // actionRow. Index 0 is the root layout and 4 the stop type image.
        super(null, root, (TextView) bindings[2], (TextView) bindings[1], (View) bindings[3]);
        // Kept only in this local, so the image is not reachable through a field.
        final AppCompatImageView stopTypeView = (AppCompatImageView) bindings[4];
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleText.setTag(null);
        ((TextView) detailRow).setTag(null);
        actionRow.setTag(null);
        v(root);

        // Listener
        clickListener = new callback.ClickListener(this, 1);

        // Rebind everything
        k();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // itemModel must be a StopDistanceViewModel or null for this cast. A null model or a null
        // callback makes the click do nothing, and sourceId and view are ignored.
        final StopDistanceViewModel itemModel = (StopDistanceViewModel) this.itemModel;
        if (itemModel != null) {
            final ClickCallback stopDetails = itemModel.getStopDetails();
            if (stopDetails != null) {
                stopDetails.invoke();
            }
        }
    }

    @Override
    public final void c() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Get binding model
        final StopDistanceViewModel itemModel = (StopDistanceViewModel) this.itemModel;

        long dirtyBits = dirtyFlags & 3;
        String distanceText = null;
        String stopName = null;
        boolean isFavorite = false;
        int isFavoriteGone = 0;
        // After construction the flags are 2, and 2 & 3 is nonzero, so both the listener and the
        // texts are applied. After w alone they are 1, so the texts update but the listener is not
        // set again.
        if (dirtyBits != 0) {
            if (itemModel != null) {
                distanceText = itemModel.getDistanceText();
                isFavorite = itemModel.isFavorite();
                stopName = itemModel.getStopName();
            }
            if ((dirtyFlags & 3) != 0) {
                if (isFavorite) dirtyFlags |= 8; else dirtyFlags |= 4;
            }
            // 8 is View.GONE and the default 0 is View.VISIBLE, so a favorite stop hides
            // actionRow, while a null model leaves it visible with null texts.
            if (isFavorite) isFavoriteGone = 8;
        }

        if ((dirtyFlags & 2) != 0) rootLayout.setOnClickListener(clickListener);
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, distanceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) detailRow, stopName);
            this.actionRow.setVisibility(isFavoriteGone);
        }
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        p();
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        // Only variable ID 6 is handled, and any other ID returns false. The cast throws unless
        // the value is a StopDistanceViewModel or null.
        if (6 == variableId) {
            itemModel = (StopDistanceViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            p();
            return true;
        }
        return false;
    }

    @Override
    public final boolean n(int localFieldId, int index, Object state) { return false; }
}
