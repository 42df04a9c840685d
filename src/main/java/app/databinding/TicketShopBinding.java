/*
 * Binds a ticket-shop screen to a SpecificOfferViewModel: its nova and city offer lists fill two
 * containers through observeChildViews, and a placeholder view shows only when both lists are
 * non-empty. setViewModel or invalidateAll set a bit and request a rebind; executeBindings then
 * reads the lists, works out the placeholder visibility and applies everything. No observable is
 * registered, so n ignores every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.tickets.SpecificOfferViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

import com.google.android.material.card.MaterialCardView;

public final class TicketShopBinding extends TicketsBinding  {

    /**
     * Maps layout ids to slots 4–8; slots 0–3 hold the root and the three views passed to the base
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 4);
        sViewsWithIds.put(R.id.mainCard, 5);
        sViewsWithIds.put(R.id.bluePart, 6);
        sViewsWithIds.put(R.id.headerText, 7);
        sViewsWithIds.put(R.id.descriptionTextView, 8);
    }

    public TicketShopBinding(@NonNull View root) {
        // The 9 equals the number of slots the private constructor reads, indices 0 through 8.
        this(root, ViewDataBinding.m(root, 9, null, sViewsWithIds));
    }
    private TicketShopBinding(View root, Object[] bindings) {
        super(null, root
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (View) bindings[2]
            );
        // views without bound expressions are only type-checked
        ConstraintLayout bluePart = (ConstraintLayout) bindings[6];
        TextView descriptionTextView = (TextView) bindings[8];
        FakeActionBar fakeActionBar = (FakeActionBar) bindings[4];
        TextView headerText = (TextView) bindings[7];
        MaterialCardView mainCard = (MaterialCardView) bindings[5];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.cityTickets.setTag(null);
        this.dvTickets.setTag(null);
        this.placeholderView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 0x2, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; other ids return false and change nothing.
        if (6 == variableId) {
            setViewModel((SpecificOfferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable SpecificOfferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 and the full-refresh bit 0x2 form the 0x3 mask every block in
            // executeBindings tests, so either one rebinds all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // No field is ever registered, so list changes never mark this binding dirty; the
        // placeholder visibility is recomputed only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyObservableArrayList viewModelNovaOffers = null;
        SpecificOfferViewModel viewModel = mViewModel;
        MyObservableArrayList viewModelCityOffers = null;
        boolean viewModelNovaOffersIsEmpty = false;
        boolean viewModelCityOffersIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.novaOffers
                    viewModelNovaOffers = viewModel.getNovaOffers();
                    // read viewModel.cityOffers
                    viewModelCityOffers = viewModel.getCityOffers();
                }

                // A null list counts as not empty here.
                if (viewModelNovaOffers != null) {
                    // read viewModel.novaOffers.isEmpty()
                    viewModelNovaOffersIsEmpty = viewModelNovaOffers.isEmpty();
                }
            // Bit 0x10 records that novaOffers was not empty, the only case in which the ternary
            // below needs cityOffers.isEmpty().
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelNovaOffersIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // cityOffers is checked only when novaOffers is non-empty; otherwise its flag stays false
        // and the ternary yields true anyway.
        if ((dirtyFlags & 0x10L) != 0) {

                if (viewModelCityOffers != null) {
                    // read viewModel.cityOffers.isEmpty()
                    viewModelCityOffersIsEmpty = viewModelCityOffers.isEmpty();
                }
        }

        // For example, nova [a] with city [] gives city empty, so the result is true and the
        // placeholder is GONE; nova [a] with city [b] gives false and the placeholder is VISIBLE;
        // a null view model leaves both lists null, so the result is false and the placeholder
        // shows.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.novaOffers.isEmpty() ? true : viewModel.cityOffers.isEmpty()
                viewModelNovaOffersIsEmpty = viewModelNovaOffersIsEmpty ? true : viewModelCityOffersIsEmpty;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if(viewModelNovaOffersIsEmpty) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Both containers receive their lists even when null, and the placeholder is GONE if
            // either list is empty.
            DataBindingAdaptersKt.observeChildViews(this.cityTickets, viewModelCityOffers, R.layout.ticket_shop_city_ticket_item);
            DataBindingAdaptersKt.observeChildViews(this.dvTickets, viewModelNovaOffers, R.layout.ticket_shop_dv_ticket_item);
            this.placeholderView.setVisibility(((viewModelNovaOffersIsEmpty) ? android.view.View.GONE : android.view.View.VISIBLE));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
