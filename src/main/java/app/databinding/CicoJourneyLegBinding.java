/*
 * Binds one journey leg row to a CicoLegViewModel. The leg's time and station name go into two
 * text views, the item's dot drawable becomes the background of the first marker view, and the
 * highlighted and pedestrian flags decide which marker view is visible. Pending work is kept in
 * dirtyFlags: w sets bit 0x1 and k sets 0x2. c copies the flags under the lock, clears them, and
 * applies values when either bit is set. Because n reports no observable changes, later edits to
 * the item's fields appear only after another w or k call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ch.mnc.zvv.oneapp.business.cico.CicoLegViewModel;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.CicoJourneyLeg;

public final class CicoJourneyLegBinding extends ItemRowBindingBase  {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Maps R.id.circle to index 5; the constructor below receives its views directly and does
        // not read this map.
        viewIdMap.put(R.id.circle, 5);
    }
    
    /**
     * Bit 0x1 marks a new item and 0x2 a full rebind; every read and write of the field goes
     * through synchronized(this), so w, k and c running on different threads see one value.
     */
    public long dirtyFlags;

    public CicoJourneyLegBinding(
            androidx.databinding.DataBindingComponent _bindingComponent, 
            View _root,  
            View circle, View dotted,  
            TextView startTime, TextView startStation
    ) {
        // Routes circle to leftView, dotted to rightView, startTime to titleText and startStation
        // to trailingView, so everything c writes to leftView lands on the circle view.
        super(_bindingComponent, _root, circle, dotted, startTime, startStation);
    }
    @Override
    public final void c() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a w or k that arrives while c runs sets
        // new bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemLegStationName = null;
        int androidxDatabindingViewDataBindingSafeUnboxItemHighlightedViewVISIBLEItemPedestrianViewVISIBLEViewGONE = 0;
        int itemDotLineVisibleStartStation = 0;
        boolean itemHighlighted = false;
        ch.mnc.zvv.oneapp.business.cico.TileDrawable itemDotLineDrawable = null;
        // The cast throws ClassCastException if the public base field item holds another
        // BaseViewModel type; a null item leaves every value read below at its default.
        CicoLegViewModel item = (CicoLegViewModel) this.item;
        int androidxDatabindingViewDataBindingSafeUnboxItemHighlightedViewGONEViewVISIBLEItemPedestrianViewVISIBLEViewGONE = 0;
        boolean itemPedestrian = false;
        String itemLegTime = null;
        CicoJourneyLeg itemLeg = null;
        int itemDotLineVisibleVISIBLEVISIBLEPedestrian = 0;

        // Both 0x1 and 0x2 lead to the same full re-read, so this binding never does a partial
        // update.
        if ((dirtyFlags & 0x3L) != 0) {


            if (item != null) {
                // read item.highlighted
                itemHighlighted = item.highlighted;
                // read item.dotDrawable
                itemDotLineDrawable = item.dotDrawable;
                // read item.leg
                itemLeg = item.leg;
            }
            if((dirtyFlags & 0x3L) != 0) {
                // A highlighted leg adds 0x8 and 0x80, any other leg adds 0x4 and 0x40; only the
                // 0x4/0x40 pair opens the pedestrian branch below, so a highlighted leg never
                // reads item.pedestrian.
                if(itemHighlighted) {
                        dirtyFlags |= 0x88L;
                }
                else {
                        dirtyFlags |= 0x44L;
                }
            }
            if (itemLeg != null) {
                // read item.leg.stationName
                itemLegStationName = itemLeg.getStationName();
                // read item.leg.time
                itemLegTime = itemLeg.getTime();
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            if (item != null) {
                // read item.pedestrian
                itemPedestrian = item.pedestrian;
            }
            if((dirtyFlags & 0x4L) != 0) {
                if(itemPedestrian) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x40L) != 0) {
                if(itemPedestrian) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // the circle is shown for pedestrian legs, the dotted line for the others
                itemDotLineVisibleStartStation = ((((dirtyFlags & 0x4L) != 0) && !itemPedestrian) ? (android.view.View.GONE) : (0));
                // When 0x4 and 0x40 are both set, pedestrian true gives 0 (View.VISIBLE) here and
                // GONE on the line above, and pedestrian false swaps them; if the branch is
                // skipped, both stay 0, which is VISIBLE.
                itemDotLineVisibleVISIBLEVISIBLEPedestrian = ((((dirtyFlags & 0x40L) != 0) && itemPedestrian) ? (android.view.View.GONE) : (0));
        }
        // Example for a null item: highlighted and pedestrian are false, so leftView ends GONE,
        // rightView VISIBLE, and both texts and the background are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                // a highlighted leg hides both
                androidxDatabindingViewDataBindingSafeUnboxItemHighlightedViewVISIBLEItemPedestrianViewVISIBLEViewGONE = ((itemHighlighted) ? (android.view.View.GONE) : (itemDotLineVisibleStartStation));
                androidxDatabindingViewDataBindingSafeUnboxItemHighlightedViewGONEViewVISIBLEItemPedestrianViewVISIBLEViewGONE = ((itemHighlighted) ? (android.view.View.GONE) : (itemDotLineVisibleVISIBLEVISIBLEPedestrian));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives null when the item or its dotDrawable is null, which clears any background
            // left from an earlier item.
            this.leftView.setBackground(itemDotLineDrawable);
            this.leftView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemHighlightedViewVISIBLEItemPedestrianViewVISIBLEViewGONE);
            this.rightView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemHighlightedViewGONEViewVISIBLEItemPedestrianViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemLegTime);
            // The cast holds because this class always goes through the base constructor that
            // takes trailingView as a TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.trailingView, itemLegStationName);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced; nothing is lost because c
            // treats 0x1 and 0x2 the same way.
            dirtyFlags = 0x2L;
        }

        p();
    }

    @Override
    public final boolean w(int variableId, Object object) {
        boolean variableSet = true;
        // Only variable id 6 is accepted. The cast throws for a value that is not a
        // CicoLegViewModel, while null is stored and later bound as empty texts.
        if (6 == variableId) {
            this.item = (CicoLegViewModel) object;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            p();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
