/*
 * Binds a CicoStartViewModel's loading flag to the visibility of cardView, so the card shows only
 * while loading is true. Changes arrive as three dirty bits: 1 when the watched loading field
 * fires in n(), 2 when a new model arrives through setDraft or w() with variable id 6, and 4 when
 * k() asks for a full rebind. c() takes and clears those bits under the object lock, re-reads the
 * model and applies the visibility, while i() reports whether any bit is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.cico.CicoStartViewModel;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.card.MaterialCardView;

public final class CicoPanelBinding extends CicoListBinding {

    /**
     * Puts three layout ids at slots 2, 3 and 4 of the views array handed to the private
     * constructor.
     */
    public static final SparseIntArray idMap;
    public final MaterialCardView cardView;
    public long dirtyFlags;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.fake_actionbar, 2);
        idMap.put(R.id.recyclerView, 3);
        idMap.put(R.id.bluePart, 4);
    }

    public CicoPanelBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.m(root, 5, null, idMap));
    }

    private CicoPanelBinding(View root, Object[] viewsArray) {
        super(null, root, (RecyclerView) viewsArray[3]);
        MaterialCardView materialCardView;

        dirtyFlags = -1L;
        // Views with ids that are only type-checked, not bound
        ConstraintLayout bluePart = (ConstraintLayout) viewsArray[4];
        FakeActionBar fakeActionBar = (FakeActionBar) viewsArray[2];
        ((CoordinatorLayout) viewsArray[0]).setTag(null);
        materialCardView = (MaterialCardView) viewsArray[1];
        cardView = materialCardView;
        materialCardView.setTag(null);
        v(root);
        // k() overwrites the -1 set above with bit 4 alone, so the first c() pass runs as a full
        // rebind.
        k();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        p();
    }

    @Override
    public final boolean n(int fieldIndex, int eventId, Object obj) {
        // Only slot 0, the loading field, is watched, and only event id 0 marks it dirty; any
        // other call returns false and changes nothing.
        if (fieldIndex == 0) {
            ObservableBoolean observableVal = (ObservableBoolean) obj;
            if (eventId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean w(int variableId, Object newDraft) {
        if (6 == variableId) {
            setDraft((CicoStartViewModel) newDraft);
            return true;
        }
        return false;
    }

    @Override
    public final void setDraft(CicoStartViewModel viewModel) {
        this.draft = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final void c() {
        long flags;
        boolean loadingValue;
        int visibility;
        ObservableBoolean loadingField;

        // Snapshotting and clearing under the lock lets changes that arrive during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        CicoStartViewModel viewModel = this.draft;
        // Any of bits 1, 2 and 4 means the loading value may differ, so all three lead to the same
        // re-read.
        long mask = flags & 7L;
        visibility = 0;
        if (mask != 0L) {
            if (viewModel != null) {
                loadingField = viewModel.loading;
            } else {
                loadingField = null;
            }
            // Slot 0 used here is the fieldIndex that n() tests for.
            y(0, loadingField);
            if (loadingField != null) {
                loadingValue = loadingField.get();
            } else {
                loadingValue = false;
            }
            if (mask != 0L) {
                flags |= loadingValue ? 16L : 8L;
            }
            // Worked case: loading true leaves visibility 0 (View.VISIBLE); false, or a null draft
            // or field, gives 8 (View.GONE).
            if (!loadingValue) {
                visibility = 8;
            }
        }
        if ((flags & 7L) != 0L) {
            cardView.setVisibility(visibility);
        }
    }
}
