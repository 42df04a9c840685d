/*
 * One binding class serves two row layouts, chosen by the layoutId passed at construction, and
 * reuses the same fields for different views and models in each. In the offer row, setVariable
 * stores a TicketsViewModel, slot 0 observes its preferences field, and executeBindings fills five
 * text views with time, route, title, price and via, hiding the time and via texts when they are
 * empty. In the traveller row, setVariable stores a TravellerFormData that is read on each rebind,
 * and both click targets call its state callback. Every method switches on layoutId, so each field
 * may only be cast to the type its layout put there.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import callback.ClickListener;

import ch.mnc.zvv.oneapp.business.abos.TravellerFormData;
import ch.mnc.zvv.oneapp.business.tickets.TicketsViewModel;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.models.NovaDVOffer;

// layoutId 1 binds a ticket offer row, any other value a traveller row.
public final class TicketOfferBinding2 extends ViewDataBinding implements ClickHandler {
    /**
     * In layout 0, the bound TravellerFormData, null until setVariable. In layout 1, the via
     * TextView, which is why setVariable there never writes this field.
     */
    public Object abosModel;
    public final View barView;
    /**
     * Click id 1; in both layouts it is set on rootLayout, and only on a full rebind.
     */
    public final ClickListener clickListener;
    /**
     * Layout 0 uses bit 1 for a new model and bit 2 for a full rebind; layout 1 uses bit 1 for
     * observed preferences, bit 2 for a new model and bit 4 for a full rebind.
     */
    public long dirtyFlags;
    /**
     * Normalized in the constructor to 1 or 0, so every switch in effect has exactly two cases.
     */
    public int layoutId;
    /**
     * The title TextView in layout 1 and the book-ticket image in layout 0; the casts in
     * executeBindings depend on this.
     */
    public final View primaryView;
    public final ConstraintLayout rootLayout;
    /**
     * In layout 0, a second ClickListener with id 2 for the image. In layout 1, the
     * TicketsViewModel from setVariable, null until then.
     */
    public Object ticketModel;
    public final TextView textView1;
    public final TextView textView2;

    public TicketOfferBinding2(int layoutId, View view) {
        // The offer row has six views to collect and the traveller row five; no extra id table is
        // passed.
        this(layoutId, view, ViewDataBinding.m(view, layoutId == 1 ? 6 : 5, null, null));
    }

    private TicketOfferBinding2(int layoutId, View view, Object[] objArr) {
        // Layout 1 asks for one observed slot for preferences, and the traveller row asks for
        // none; this matches what n handles.
        super(layoutId == 1 ? 1 : 0, view, null);
        this.layoutId = layoutId;
        switch (layoutId) {
            case 1: {
                TextView time = (TextView) objArr[5];
                TextView line = (TextView) objArr[3];
                TextView ticket = (TextView) objArr[2];
                TextView price = (TextView) objArr[1];
                TextView via = (TextView) objArr[4];
                this.layoutId = 1;
                this.textView1 = time;
                this.textView2 = line;
                this.primaryView = ticket;
                this.barView = price;
                // The via TextView is kept in abosModel because this layout has no traveller
                // model.
                this.abosModel = via;
                // All ones until invalidateAll below replaces it with the full-rebind bit 4.
                this.dirtyFlags = -1L;
                this.textView1.setTag(null);
                this.textView2.setTag(null);
                this.rootLayout = (ConstraintLayout) objArr[0];
                this.rootLayout.setTag(null);
                ((TextView) this.primaryView).setTag(null);
                ((TextView) this.barView).setTag(null);
                ((TextView) this.abosModel).setTag(null);
                setRootTag(view);
                this.clickListener = new ClickListener(this, 1);
                invalidateAll();
                return;
            }
            default: {
                AppCompatImageView bookTicket = (AppCompatImageView) objArr[3];
                TextView companionView = (TextView) objArr[2];
                TextView legal = (TextView) objArr[1];
                View notSelected = (View) objArr[4];
                // Any layoutId other than 1 ends up here and is stored as 0.
                this.layoutId = 0;
                this.primaryView = bookTicket;
                this.textView1 = companionView;
                this.textView2 = legal;
                this.barView = notSelected;
                this.dirtyFlags = -1L;
                ((AppCompatImageView) this.primaryView).setTag(null);
                this.textView1.setTag(null);
                this.rootLayout = (ConstraintLayout) objArr[0];
                this.rootLayout.setTag(null);
                this.textView2.setTag(null);
                this.barView.setTag(null);
                setRootTag(view);
                this.clickListener = new ClickListener(this, 1);
                // Kept in ticketModel because this layout has no tickets model; executeBindings
                // casts it back to ClickListener.
                this.ticketModel = new ClickListener(this, 2);
                invalidateAll();
                return;
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Layout 0 calls the traveller's state callback for both ids, the row (1) and the image
        // (2). Layout 1 ignores the id and confirms the offers of the current preference value. A
        // null model makes the click do nothing.
        switch (this.layoutId) {
            case 0:
                if (i != 1) {
                    if (i == 2) {
                        TravellerFormData travellerFormData = (TravellerFormData) this.abosModel;
                        if (travellerFormData != null) {
                            travellerFormData.state.invoke();
                        }
                    }
                } else {
                    TravellerFormData travellerFormData2 = (TravellerFormData) this.abosModel;
                    if (travellerFormData2 != null) {
                        travellerFormData2.state.invoke();
                    }
                }
                return;
            default: {
                TicketsViewModel ticketsViewModel = (TicketsViewModel) this.ticketModel;
                if (ticketsViewModel != null) {
                    ticketsViewModel.listener.onConfirm(((NovaDVOffer) ticketsViewModel.preferences.get()).getNovaOffers());
                }
                return;
            }
        }
    }

    @Override
    public final void executeBindings() {
        switch (this.layoutId) {
            case 0: {
                long j2;
                synchronized (this) {
                    j2 = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                TravellerFormData travellerFormData = (TravellerFormData) this.abosModel;
                // Mask 3 is hit by a new model or a full rebind, which recompute the texts and the
                // bar together.
                long j3 = j2 & 3;
                String birthDate = null;
                int i = 0;
                String fullname;
                if (j3 != 0) {
                    boolean selected;
                    if (travellerFormData != null) {
                        birthDate = travellerFormData.birthdate;
                        selected = travellerFormData.selected;
                        fullname = travellerFormData.fullname;
                    } else {
                        fullname = null;
                        selected = false;
                    }
                    if (j3 != 0) {
                        j2 |= selected ? 8 : 4;
                    }
                    // Example: selected true gives 8 (GONE) for the not-selected bar; false leaves
                    // 0 (VISIBLE).
                    if (selected) {
                        i = 8;
                    }
                } else {
                    fullname = null;
                }
                // Listeners are attached only on a full rebind because they never change
                // afterwards.
                if ((j2 & 2) != 0) {
                    ((AppCompatImageView) this.primaryView).setOnClickListener((ClickListener) this.ticketModel);
                    this.rootLayout.setOnClickListener(this.clickListener);
                }
                if ((j2 & 3) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, birthDate);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, fullname);
                    this.barView.setVisibility(i);
                }
                return;
            }
            default: {
                long j;
                synchronized (this) {
                    j = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                TicketsViewModel ticketsViewModel = (TicketsViewModel) this.ticketModel;
                // Mask 7 is hit by a preference change, a new model or a full rebind.
                long masked = j & 7;
                boolean hideVia = true;
                String tripTimeAndChanges = null;
                boolean tripTimeNull;
                boolean viaNull;
                String originDestination;
                String via;
                String startPrice;
                String title;
                if (masked != 0) {
                    NonNullObservableField preferences = ticketsViewModel != null ? ticketsViewModel.preferences : null;
                    // Moves the slot-0 observer to the current model's preferences, so a new offer
                    // value sets bit 1.
                    updateRegistration(0, preferences);
                    NovaDVOffer offer = preferences != null ? (NovaDVOffer) preferences.get() : null;
                    if (offer != null) {
                        tripTimeAndChanges = offer.getTripTimeAndChanges();
                        startPrice = offer.getStartPrice();
                        via = offer.getVia();
                        title = offer.getTitle();
                        originDestination = offer.getOriginDestination();
                    } else {
                        originDestination = null;
                        startPrice = null;
                        via = null;
                        title = null;
                    }
                    tripTimeNull = tripTimeAndChanges == null;
                    viaNull = via == null;
                    if (masked != 0) {
                        // Branch bit 8 means the time text is non-null, so the isEmpty check below
                        // is worth running.
                        j |= tripTimeNull ? 16 : 8;
                    }
                    if ((j & 7) != 0) {
                        j |= viaNull ? 1024 : 512;
                    }
                } else {
                    via = null;
                    startPrice = null;
                    title = null;
                    originDestination = null;
                    tripTimeNull = false;
                    viaNull = false;
                }
                boolean tripTimeEmpty;
                if ((j & 8) != 0 && tripTimeAndChanges != null) {
                    tripTimeEmpty = tripTimeAndChanges.isEmpty();
                } else {
                    tripTimeEmpty = false;
                }
                // isEmpty runs only when bit 512 says via is non-null.
                boolean viaEmpty = (j & 512) != 0 && via != null ? via.isEmpty() : false;
                int timeVisibility;
                int viaVisibility;
                if ((j & 7) != 0) {
                    // A null time counts as empty, so the time view is hidden for both null and
                    // "".
                    if (tripTimeNull) {
                        tripTimeEmpty = true;
                    }
                    // hideVia stays true for a null via and otherwise follows emptiness: "A" gives
                    // VISIBLE, and "" or null gives GONE.
                    if (!viaNull) {
                        hideVia = viaEmpty;
                    }
                    if ((j & 7) != 0) {
                        j |= tripTimeEmpty ? 64 : 32;
                    }
                    if ((j & 7) != 0) {
                        j |= hideVia ? 256 : 128;
                    }
                    timeVisibility = tripTimeEmpty ? View.GONE : View.VISIBLE;
                    viaVisibility = hideVia ? View.GONE : View.VISIBLE;
                } else {
                    timeVisibility = 0;
                    viaVisibility = 0;
                }
                if ((j & 7) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, tripTimeAndChanges);
                    this.textView1.setVisibility(timeVisibility);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, originDestination);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.primaryView, title);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.barView, startPrice);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.abosModel, via);
                    ((TextView) this.abosModel).setVisibility(viaVisibility);
                }
                // The row click listener is set only on a full rebind.
                if ((j & 4) != 0) {
                    this.rootLayout.setOnClickListener(this.clickListener);
                }
                return;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Both layouts report pending work while any flag bit is set.
        switch (this.layoutId) {
            case 0: {
                boolean z;
                synchronized (this) {
                    if (this.dirtyFlags != 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                }
                return z;
            }
            default: {
                synchronized (this) {
                    if (this.dirtyFlags != 0) {
                        return true;
                    }
                    return false;
                }
            }
        }
    }

    @Override
    public final void invalidateAll() {
        // Each layout sets only its own full-rebind bit and drops the other flags; that bit
        // appears in every mask its executeBindings checks.
        switch (this.layoutId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags = 2;
                }
                requestRebind();
                return;
            default:
                synchronized (this) {
                    this.dirtyFlags = 4;
                }
                requestRebind();
                return;
        }
    }

    @Override
    public final boolean n(int i, int i2, Object obj) {
        // The traveller row observes nothing and always returns false; the offer row turns a
        // change reported for slot 0 with field id 0 into bit 1 and ignores everything else.
        switch (this.layoutId) {
            case 0:
                return false;
            default:
                if (i == 0) {
                    NonNullObservableField nonNullObservableField = (NonNullObservableField) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 1;
                        }
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 6 is accepted. Layout 0 stores the value as TravellerFormData in
        // abosModel with bit 1, and layout 1 stores it as TicketsViewModel in ticketModel with bit
        // 2; a value of the other type fails the cast.
        switch (this.layoutId) {
            case 0:
                if (6 != i) {
                    return false;
                }
                this.abosModel = (TravellerFormData) obj;
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                notifyPropertyChanged(6);
                requestRebind();
                return true;
            default:
                if (6 != i) {
                    return false;
                }
                this.ticketModel = (TicketsViewModel) obj;
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                notifyPropertyChanged(6);
                requestRebind();
                return true;
        }
    }
}
