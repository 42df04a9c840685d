/*
 * Pushes a check-in journey from a CicoViewModel into a leg detail screen whose views
 * TicketBinding holds. Three events each set a bit in dirtyFlags: setting the ticket sets 0x2, a
 * change of its textState LiveData sets 0x1, and k() sets 0x4. c() takes and clears those bits
 * under the lock and refreshes only the views whose masks they hit. Every read and write of the
 * dirtyFlags field happens inside synchronized (this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.cico.CicoViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.CicoJourney;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

public final class CicoLegDetailBinding extends TicketBinding {

    /**
     * Maps six layout ids to the numbers 10 to 15; c() gives none of these views a value.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 10);
        sViewsWithIds.put(R.id.bluePart, 11);
        sViewsWithIds.put(R.id.optionsJourney, 12);
        sViewsWithIds.put(R.id.travellersContainer, 13);
        sViewsWithIds.put(R.id.separatorTravellers, 14);
        sViewsWithIds.put(R.id.estimatedPriceLabel, 15);
    }

    /**
     * Holds the pending-change bits: 0x1 textState, 0x2 ticket, 0x4 full refresh. A value of zero
     * makes i() report nothing pending.
     */
    public long dirtyFlags;

    public CicoLegDetailBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final TextView title, final TextView subtitle, final TextView checkinDateText, final LinearLayout legsContainer, final TextView highlightedText, final TextView titleSeparator, final TextView finalPriceLabel, final AppCompatImageView icon, final ConstraintLayout rawPriceLayout, final FrameLayout rawPriceFrame) {
        super(bindingComponent, root, title, subtitle, checkinDateText, legsContainer, highlightedText, titleSeparator, finalPriceLabel, icon, rawPriceLayout, rawPriceFrame);
        this.checkinDateText = checkinDateText;
        this.legsContainer = legsContainer;
        this.highlightedText = highlightedText;
        this.titleSeparator = titleSeparator;
        this.finalPriceLabel = finalPriceLabel;
        this.rawPriceLayout = rawPriceLayout;
        this.rawPriceFrame = rawPriceFrame;
    }

    // The views that TicketBinding holds, under the names this binding uses.
    final TextView checkinDateText;
    final LinearLayout legsContainer;
    final TextView highlightedText;
    final TextView titleSeparator;
    final TextView finalPriceLabel;
    final ConstraintLayout rawPriceLayout;
    final FrameLayout rawPriceFrame;

    @Override
    public final void setTicket(final CicoViewModel Ticket) {
        // The field is written before bit 0x2 is set, so a c() that takes the bit reads the new
        // ticket.
        this.ticket = Ticket;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // 6 is the same variable id that w() routes to setTicket.
        this.notifyPropertyChanged(6);
        super.p();
    }

    @Override
    public final void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared in one locked step. A change that arrives while the
            // views are being updated sets a fresh bit and is handled on the next pass rather than
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyObservableArrayList legItems = null;
        String journeyFinalPrice = null;
        String journeyCheckinDate = null;
        String journeyRawPrice = null;
        int finalPriceVisibility = 0;
        String textState = null;
        CicoViewModel ticket = this.ticket;
        int rawPriceVisibility = 0;
        // 0x7 covers all three sources, and the title is reread on any of them. For example, if
        // only textState changed (0x1), the journey block below is skipped but the title still
        // reloads.
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x6 means a new ticket or a full refresh, and only then are the journey values and
            // the leg list read. With a null ticket or journey they stay null.
            if ((dirtyFlags & 0x6L) != 0) {
                CicoJourney journey = null;
                if (ticket != null) {
                    journey = ticket.journey;
                    legItems = ticket.legItems;
                }
                if (journey != null) {
                    journeyRawPrice = journey.getRawPrice();
                    journeyCheckinDate = journey.getCheckinDate();
                    journeyFinalPrice = journey.getFinalPrice();
                }
                final boolean journeyRawPriceNull = journeyRawPrice == null;
                final boolean journeyFinalPriceNull = journeyFinalPrice == null;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (journeyRawPriceNull) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (journeyFinalPriceNull) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // Example: a journey with a null raw price and a final price of "12.00" gives
                // rawPriceVisibility GONE and finalPriceVisibility VISIBLE. The raw price layout
                // and frame are hidden, while titleSeparator and finalPriceLabel are shown.
                rawPriceVisibility = (journeyRawPriceNull ? View.GONE : View.VISIBLE);
                finalPriceVisibility = (journeyFinalPriceNull ? View.GONE : View.VISIBLE);
            }
            androidx.lifecycle.MutableLiveData textStateLiveData = null;
            if (ticket != null) {
                textStateLiveData = ticket.textState;
            }
            // Local id 0 is the one n() routes to onChangeTicketTextState, which sets bit 0x1. The
            // call is made even when the LiveData is null.
            this.x(0, textStateLiveData);
            if (textStateLiveData != null) {
                textState = (String) textStateLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, textState);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // subtitle shows the raw price and titleSeparator shows the final price. The same null
            // checks set both the text and the visibility of the matching views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, journeyRawPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkinDateText, journeyCheckinDate);
            // Hands legsContainer, the leg list and the cico_leg_detail_item layout to
            // observeChildViews; legItems is null when the ticket is null.
            DataBindingAdaptersKt.observeChildViews(this.legsContainer, legItems, R.layout.cico_leg_detail_item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleSeparator, journeyFinalPrice);
            this.titleSeparator.setVisibility(finalPriceVisibility);
            this.finalPriceLabel.setVisibility(finalPriceVisibility);
            this.rawPriceLayout.setVisibility(rawPriceVisibility);
            this.rawPriceFrame.setVisibility(rawPriceVisibility);
        }
        // Only k() sets 0x4, so the bold style is applied on a full refresh and not on later
        // ticket or text changes.
        if ((dirtyFlags & 0x4L) != 0) {
            DataBindingAdaptersKt.setBoldText(this.highlightedText, true);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced. No update is lost
            // because 0x4 lies inside every mask c() tests.
            this.dirtyFlags = 0x4L;
        }
        super.p();
    }

    @Override
    public final boolean n(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0: {
                return onChangeTicketTextState((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeTicketTextState(androidx.lifecycle.MutableLiveData TicketTextState, int fieldId) {
        // Changes to any field other than 0 return false without marking anything dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final boolean w(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Any other id returns false. The right id with a value that is not a CicoViewModel throws
        // ClassCastException.
        if (6 == variableId) {
            this.setTicket((CicoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
