/*
 * Binds one receipt row to a ReceiptViewModel. Text fields show the price, date and transaction
 * type, the footer lists the description lines, and two click callbacks can hand the row's journey
 * ids or its element back to the model. Changes travel as bits in mDirtyFlags: k() sets the flags
 * to 0x2, w() adds 0x1 for a new model, and c() takes and clears the flags under the lock, then
 * refreshes only what those bits call for.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import callback.ClickListener;

import ch.mnc.zvv.oneapp.business.profile.ReceiptViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;
import ch.mnc.zvv.oneapp.models.ReceiptType;

import java.util.Collection;
import java.util.List;

public final class TravelDetailItemBinding extends AbstractItemBinding2 implements ClickHandler {
    /**
     * Three ids get slots 6 to 8 of the nine-slot array built in the one-argument constructor; the
     * other constructor reads only slots 0 to 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 6);
        sViewsWithIds.put(R.id.leftPart, 7);
        sViewsWithIds.put(R.id.rightPart, 8);
    }

    /**
     * Listener for the footer, which reports source id 1 to _internalCallbackOnClick.
     */
    public final ClickListener mCallback2;

    /**
     * Listener for the action icon, which reports source id 2.
     */
    public final ClickListener mCallback3;

    /**
     * Starts at -1, with all bits set, until k() overwrites it with 0x2.
     */
    public long mDirtyFlags = -1L;

    /** The action icon, which the base class holds as divider. */
    final View actionIcon;

    public TravelDetailItemBinding(View view) {
        this(view, ViewDataBinding.m(view, 9, null, sViewsWithIds));
    }

    private TravelDetailItemBinding(View view, Object[] views) {
        super(null, view, (ConstraintLayout) views[0], (LinearLayout) views[2], (TextView) views[3],
                (TextView) views[1], (AppCompatImageView) views[5], (TextView) views[4]);
        actionIcon = divider;
        rootLayout.setTag(null);
        ((LinearLayout) footer).setTag(null);
        labelText.setTag(null);
        subtitleText.setTag(null);
        ((AppCompatImageView) actionIcon).setTag(null);
        ((TextView) separator).setTag(null);
        v(view);

        // Both listeners are created before k(), so the first pass of c() with bit 0x2 has them to
        // attach.
        mCallback2 = new ClickListener(this, 1);
        mCallback3 = new ClickListener(this, 2);
        k();
    }

    @Override
    public final void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxModelTransactionTypeRes = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelTransactionDate = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelPriceText = null;
        ReceiptViewModel model = (ReceiptViewModel) this.model;
        MyObservableArrayList androidxDatabindingViewDataBindingSafeUnboxModelDescriptionLines = null;

        // Example: after k() the flags are 0x2, and after w(6, model) they gain 0x1. Either bit
        // passes the 0x3 mask, so the model is read. A null model leaves null texts and a resource
        // id of 0.
        if ((dirtyFlags & 0x3L) != 0) {

            if (model != null) {
                // read model.descriptionLines
                androidxDatabindingViewDataBindingSafeUnboxModelDescriptionLines = model.descriptionLines;
                // read model.priceText
                androidxDatabindingViewDataBindingSafeUnboxModelPriceText = model.priceText;
                // read model.transactionTypeRes
                androidxDatabindingViewDataBindingSafeUnboxModelTransactionTypeRes = model.transactionTypeRes;
                // read model.transactionDate
                androidxDatabindingViewDataBindingSafeUnboxModelTransactionDate = model.transactionDate;
            }
        }
        // Only a pass with 0x2 attaches the listeners; a model change alone (0x1) keeps the ones
        // already set.
        if ((dirtyFlags & 0x2L) != 0) {
            ((LinearLayout) this.footer).setOnClickListener(mCallback2);
            ((AppCompatImageView) this.actionIcon).setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdaptersKt.observeChildViews((LinearLayout) this.footer, androidxDatabindingViewDataBindingSafeUnboxModelDescriptionLines, R.layout.description_item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, androidxDatabindingViewDataBindingSafeUnboxModelPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, androidxDatabindingViewDataBindingSafeUnboxModelTransactionDate);
            ((TextView) this.separator).setText(androidxDatabindingViewDataBindingSafeUnboxModelTransactionTypeRes);
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        p();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false for every field change, so no observed field triggers a rebind.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Any id other than 6 returns false and changes nothing. For id 6 the value is cast, so an
     * object of another type throws ClassCastException before any state changes.
     */
    @Override
    public final boolean w(int variableId, Object variable) {
        // Variable 6 is the receipt view model
        if (6 == variableId) {
            this.model = (ReceiptViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            p();
            return true;
        }
        return false;
    }

    /**
     * Routes clicks by source id. 1, from the footer, passes journey ids to the model, and 2, from
     * the action icon, passes model.element to getReceiptForElement. Other ids, and a null model,
     * do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                ReceiptViewModel model = (ReceiptViewModel) this.model;
                if (model != null) {
                    GetTravelsResponse.TravelElements.TravelElement travelElement = model.element;
                    // Only check-in/check-out tickets open their journeys
                    if (model.receiptType == ReceiptType.CICO_TICKET) {
                        Collection journeyIds = travelElement.getJourneyIds();
                        // A null or empty journey id collection leaves getJourneyIds unchanged.
                        if (journeyIds != null && !journeyIds.isEmpty()) {
                            List<String> selectedJourneyIds = travelElement.getJourneyIds();
                            model.getJourneyIds.setValue(selectedJourneyIds);
                        }
                    }
                }
                break;
            }
            case 2: {
                ReceiptViewModel model = (ReceiptViewModel) this.model;
                if (model != null) {
                    model.getReceiptForElement.setValue(model.element);
                }
                break;
            }
        }
    }
}
