/*
 * Binds a TravellerTicketChoice to a ticket-choice screen: it sets text, a content description and
 * visibility on a set of views, hands three list views their item lists with
 * R.layout.traveller_ticket_choice, and routes three click listeners back into the model. Changes
 * are recorded as dirty bits by setTicketState, n() and k(), and c() turns them into view updates,
 * touching only the views whose inputs those bits cover. Clicks come back through onClick, whose
 * variant numbers 1 to 3 match the ids given to the three ClickListener objects.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import callback.ClickListener;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketChoice;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;
import ch.mnc.zvv.oneapp.models.Traveller;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds a TravellerTicketChoice to the ticket screen. Dirty bits are 1 for label changed, 2
 * for expanded changed, 4 for view model replaced and 8 for a full rebind. Higher bits are only
 * ever added to the local copy inside c().
 */
public final class TimetableTicketOptionsNonHumanSelectionActivityBindingImpl extends TimetableTicketOptionsNonHumanSelectionActivityBinding implements ClickHandler {

    /**
     * Places four layout ids at slots 14 to 17 of the views array; the constructor reads slots 0
     * to 17 by index.
     */
    public static final SparseIntArray idMap;
    /**
     * The three listeners carry ids 2, 3 and 1; onClick maps 2 to toggleExpanded and both 1 and 3
     * to showAutoExtensionAboInfo, so incrementListener and toggleListener trigger the same
     * action.
     */
    public final ClickListener decrementListener;
    public final ClickListener incrementListener;
    public final TextView infoText;
    public final ClickListener toggleListener;
    public final TextView ticketCountText;
    /**
     * This class only ever stores bits 1, 2, 4 and 8 here once the constructor's k() call replaces
     * the initial -1; each change since the last c() pass is OR-ed in under the object lock.
     */
    public long dirtyFlags;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.fake_actionbar, 14);
        idMap.put(R.id.ticketsChoice, 15);
        idMap.put(R.id.headerContainer, 16);
        idMap.put(R.id.travellerOffersContainer, 17);
    }

    public TimetableTicketOptionsNonHumanSelectionActivityBindingImpl(View root) {
        this(root, ViewDataBinding.m(root, 18, null, idMap));
    }

    /**
     * The views passed to super must follow the superclass constructor's parameter order; slots 12
     * and 13 are kept by this class as ticketCountText and infoText.
     */
    private TimetableTicketOptionsNonHumanSelectionActivityBindingImpl(View root, Object[] viewsArray) {
        super(null, root,
                (FrameLayout) viewsArray[9],
                (View) viewsArray[8],
                (TextView) viewsArray[3],
                (LinearLayout) viewsArray[2],
                (AppCompatImageView) viewsArray[10],
                (TextView) viewsArray[1],
                (LinearLayout) viewsArray[5],
                (LinearLayout) viewsArray[7],
                (LinearLayout) viewsArray[6],
                (View) viewsArray[4],
                (ConstraintLayout) viewsArray[17],
                (LinearLayout) viewsArray[11]);
        dirtyFlags = -1L;
        // Views with ids that are only type-checked, not bound
        FakeActionBar fakeActionBar = (FakeActionBar) viewsArray[14];
        ConstraintLayout headerContainer = (ConstraintLayout) viewsArray[16];
        MaterialCardView ticketsChoice = (MaterialCardView) viewsArray[15];
        container.setTag(null);
        divider.setTag(null);
        titleView.setTag(null);
        travellerList.setTag(null);
        icon.setTag(null);
        priceView.setTag(null);
        ((CoordinatorLayout) viewsArray[0]).setTag(null);
        ticketCountText = (TextView) viewsArray[12];
        ticketCountText.setTag(null);
        infoText = (TextView) viewsArray[13];
        infoText.setTag(null);
        optionList.setTag(null);
        seatList.setTag(null);
        extraList.setTag(null);
        separator.setTag(null);
        footerList.setTag(null);
        v(root);
        // Assigned before k() so they already exist whenever the bit-8 pass in c() attaches them.
        decrementListener = new ClickListener(this, 2);
        incrementListener = new ClickListener(this, 3);
        toggleListener = new ClickListener(this, 1);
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
        // Overwrites instead of OR-ing: bit 8 alone falls inside every mask c() tests (0xf, 0xc,
        // 0xd, 0xe and 8), so it redoes every view.
        synchronized (this) {
            dirtyFlags = 8L;
        }
        p();
    }

    @Override
    public final boolean n(int fieldIndex, int viewId, Object obj) {
        // fieldIndex 0 is the accessibility label and 1 the expanded flag, matching the slots c()
        // passes to y(); only event id 0 marks a bit, and any other pair returns false.
        if (fieldIndex != 0) {
            if (fieldIndex == 1) {
                ObservableBoolean observableVal = (ObservableBoolean) obj;
                if (viewId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            NonNullObservableField nonNullVal = (NonNullObservableField) obj;
            if (viewId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean w(int variableId, Object newState) {
        // Variable id 6 is the only one accepted; any other id returns false without storing
        // anything.
        if (6 == variableId) {
            setTicketState((TravellerTicketChoice) newState);
            return true;
        }
        return false;
    }

    @Override
    public final void setTicketState(TravellerTicketChoice viewModel) {
        // Bit 4 marks a replaced model and makes c() re-read every field of it, since the 0xc, 0xd
        // and 0xe masks all include 4.
        this.ticketState = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final void onClick(int variant, View view) {
        TravellerTicketChoice ticketStateVal;

        // A null ticketState makes every case a no-op, and variants other than 1 to 3 do nothing;
        // 1 and 3 share the same action.
        switch (variant) {
            case 1: {
                if ((ticketStateVal = ticketState) != null) {
                    ticketStateVal.showAutoExtensionAboInfo(view);
                }
                break;
            }
            case 2: {
                if ((ticketStateVal = ticketState) != null) {
                    ticketStateVal.toggleExpanded(view);
                }
                break;
            }
            case 3: {
                if ((ticketStateVal = ticketState) != null) {
                    ticketStateVal.showAutoExtensionAboInfo(view);
                }
                break;
            }
        }
    }

    @Override
    public final void c() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a bit set while this pass runs survives for
            // the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        TravellerTicketChoice vm = this.ticketState;
        boolean aboApplicable;
        SpannableStringBuilder noTicketInfo;
        MyObservableArrayList primaryItems;
        MyObservableArrayList secondaryItems;
        SpannableStringBuilder autoExtInfo;
        boolean fullyCovered;
        MyObservableArrayList connectedItems;
        boolean primaryEmpty;
        boolean connectedEmpty;
        String animalsLabel;
        int containerVisibility;
        int infoTextVisibility;
        int optionListVisibility;
        int footerListVisibility;
        String iconDescription;
        // Worked case: flags 1 (label changed) passes this test but fails the 0xc and 0xe checks,
        // so only the icon's content description is recomputed and set.
        if ((flags & 0xfL) != 0L) {
            // Bits 4 and 8 are the only ones that read the model's lists and flags; label and
            // expanded changes skip this block.
            long detailFlags = flags & 0xcL;
            if (detailFlags != 0L) {
                Traveller traveller;
                if (vm != null) {
                    aboApplicable = vm.isAboApplicable();
                    noTicketInfo = vm.autoExtensionNoTicketInfo;
                    primaryItems = vm.primaryItems;
                    secondaryItems = vm.secondaryItems;
                    traveller = vm.traveller;
                    autoExtInfo = vm.autoExtensionInfo;
                    fullyCovered = vm.fullyCovered;
                    connectedItems = vm.connectedItems;
                } else {
                    // With no model every flag is false and every list null, which later gives:
                    // info text gone, option list shown, dogs label, container and divider shown,
                    // ticket count hidden.
                    aboApplicable = false;
                    fullyCovered = false;
                    noTicketInfo = null;
                    primaryItems = null;
                    secondaryItems = null;
                    traveller = null;
                    autoExtInfo = null;
                    connectedItems = null;
                }
                if (detailFlags != 0L) {
                    flags |= aboApplicable ? 0x80000L : 0x40000L;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= fullyCovered ? 35782688L : 17891344L;
                }
                // A null list counts as not empty, just like a list with items; the same holds for
                // connectedItems below.
                if (primaryItems != null) {
                    primaryEmpty = primaryItems.isEmpty();
                } else {
                    primaryEmpty = false;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= primaryEmpty ? 536870912L : 268435456L;
                }
                // Worked case: fullyCovered true shows infoText and hides optionList with
                // View.GONE; false does the reverse.
                infoTextVisibility = fullyCovered ? View.VISIBLE : View.GONE;
                optionListVisibility = fullyCovered ? View.GONE : View.VISIBLE;
                boolean bike;
                if (traveller != null) {
                    bike = traveller.isBike();
                } else {
                    bike = false;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= bike ? 8192L : 4096L;
                }
                if (connectedItems != null) {
                    connectedEmpty = connectedItems.isEmpty();
                } else {
                    connectedEmpty = false;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= connectedEmpty ? 2048L : 1024L;
                }
                Resources resources;
                int labelRes;
                // The label is resolved from priceView's resources: ticket_bikes_label when the
                // traveller is a bike, ticket_dogs_label otherwise, including when there is no
                // traveller.
                if (bike) {
                    resources = this.priceView.getResources();
                    labelRes = R.string.ticket_bikes_label;
                } else {
                    resources = this.priceView.getResources();
                    labelRes = R.string.ticket_dogs_label;
                }
                animalsLabel = resources.getString(labelRes);
                // container is hidden only when connectedItems exists and is empty.
                containerVisibility = connectedEmpty ? View.GONE : View.VISIBLE;
            } else {
                // These defaults never reach a view: every setter that reads them is guarded by
                // the 0xc mask, which is clear whenever this branch runs.
                primaryEmpty = false;
                aboApplicable = false;
                fullyCovered = false;
                containerVisibility = 0;
                infoTextVisibility = 0;
                optionListVisibility = 0;
                connectedEmpty = false;
                noTicketInfo = null;
                primaryItems = null;
                secondaryItems = null;
                animalsLabel = null;
                autoExtInfo = null;
                connectedItems = null;
            }
            if ((flags & 0xdL) != 0L) {
                NonNullObservableField accessibilityLabel;
                if (vm != null) {
                    accessibilityLabel = vm.accessibilityLabel;
                } else {
                    accessibilityLabel = null;
                }
                // Slot 0 is the fieldIndex for which n() sets bit 1.
                y(0, accessibilityLabel);
                if (accessibilityLabel != null) {
                    // The field's value is cast to String, so it must hold a String or null.
                    iconDescription = (String) accessibilityLabel.get();
                } else {
                    iconDescription = null;
                }
            } else {
                iconDescription = null;
            }
            long expandedFlags = flags & 0xeL;
            if (expandedFlags != 0L) {
                ObservableBoolean expandedField;
                if (vm != null) {
                    expandedField = vm.expanded;
                } else {
                    expandedField = null;
                }
                // Slot 1 is the fieldIndex for which n() sets bit 2; that bit alone reaches only
                // this block and the footerList visibility at the end.
                y(1, expandedField);
                boolean isExpanded;
                if (expandedField != null) {
                    isExpanded = expandedField.get();
                } else {
                    isExpanded = false;
                }
                if (expandedFlags != 0L) {
                    flags |= isExpanded ? 134217728L : 67108864L;
                }
                // Worked case: expanded true shows footerList, while false or a missing field
                // hides it with View.GONE.
                footerListVisibility = isExpanded ? View.VISIBLE : View.GONE;
            } else {
                footerListVisibility = 0;
            }
        } else {
            noTicketInfo = null;
            primaryItems = null;
            secondaryItems = null;
            animalsLabel = null;
            autoExtInfo = null;
            iconDescription = null;
            connectedItems = null;
            optionListVisibility = 0;
            primaryEmpty = false;
            aboApplicable = false;
            fullyCovered = false;
            containerVisibility = 0;
            connectedEmpty = false;
            footerListVisibility = 0;
            infoTextVisibility = 0;
        }
        boolean secondaryEmpty;
        if ((flags & 0x10L) != 0L && secondaryItems != null) {
            secondaryEmpty = secondaryItems.isEmpty();
        } else {
            secondaryEmpty = false;
        }
        // Only read when the abo is not applicable
        boolean partiallyCovered;
        // Bit 0x40000 is added above only when aboApplicable is false; when it is true,
        // partiallyCovered is forced to true further down, so the field is not needed.
        if ((flags & 0x40000L) != 0L && vm != null) {
            partiallyCovered = vm.partiallyCovered;
        } else {
            partiallyCovered = false;
        }
        long coverageFlags = flags & 0xcL;
        int dividerVisibility;
        int ticketCountVisibility;
        if (coverageFlags != 0L) {
            boolean hideDivider;
            // hideDivider is fullyCovered OR connectedEmpty, and allEmpty is connectedEmpty AND
            // primaryEmpty. Worked case: fullyCovered false, connected empty and primary non-empty
            // give a hidden divider and a hidden ticketCountText.
            if (fullyCovered) {
                hideDivider = true;
            } else {
                hideDivider = connectedEmpty;
            }
            boolean allEmpty = connectedEmpty;
            if (!primaryEmpty) {
                allEmpty = false;
            }
            if (coverageFlags != 0L) {
                flags |= hideDivider ? 128L : 64L;
            }
            if ((flags & 0xcL) != 0L) {
                flags |= allEmpty ? 512L : 256L;
            }
            dividerVisibility = hideDivider ? View.GONE : View.VISIBLE;
            ticketCountVisibility = allEmpty ? View.VISIBLE : View.GONE;
        } else {
            ticketCountVisibility = 0;
            dividerVisibility = 0;
        }
        long listFlags = flags & 0xcL;
        int seatListVisibility;
        int travellerListVisibility;
        if (listFlags != 0L) {
            // Full coverage hides seatList and extraList even when secondaryItems has entries, and
            // an applicable abo shows travellerList and separator whatever partiallyCovered holds.
            if (fullyCovered) {
                secondaryEmpty = true;
            }
            if (aboApplicable) {
                partiallyCovered = true;
            }
            if (listFlags != 0L) {
                flags |= secondaryEmpty ? 32768L : 16384L;
            }
            if ((flags & 0xcL) != 0L) {
                flags |= partiallyCovered ? 8388608L : 4194304L;
            }
            seatListVisibility = secondaryEmpty ? View.GONE : View.VISIBLE;
            travellerListVisibility = partiallyCovered ? View.VISIBLE : View.GONE;
        } else {
            travellerListVisibility = 0;
            seatListVisibility = 0;
        }
        // The listeners don't depend on the model, so only the full-rebind bit attaches them:
        // container gets id 2 (toggleExpanded), titleView id 1 and infoText id 3 (both
        // showAutoExtensionAboInfo).
        if ((flags & 8L) != 0L) {
            this.container.setOnClickListener(decrementListener);
            this.titleView.setOnClickListener(toggleListener);
            this.infoText.setOnClickListener(incrementListener);
        }
        // extraList shares seatList's visibility and separator shares travellerList's; footerList
        // receives connectedItems here while its visibility follows the expanded flag below.
        if ((flags & 0xcL) != 0L) {
            this.container.setVisibility(containerVisibility);
            this.divider.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.titleView, autoExtInfo);
            this.travellerList.setVisibility(travellerListVisibility);
            TextViewBindingAdapter.setText(this.priceView, animalsLabel);
            this.ticketCountText.setVisibility(ticketCountVisibility);
            TextViewBindingAdapter.setText(this.infoText, noTicketInfo);
            this.infoText.setVisibility(infoTextVisibility);
            this.optionList.setVisibility(optionListVisibility);
            // Each list view is handed its MyObservableArrayList and the traveller_ticket_choice
            // layout; with no model the list passed is null.
            DataBindingAdaptersKt.observeChildViews(this.optionList, primaryItems, R.layout.traveller_ticket_choice);
            this.seatList.setVisibility(seatListVisibility);
            DataBindingAdaptersKt.observeChildViews(this.seatList, secondaryItems, R.layout.traveller_ticket_choice);
            this.extraList.setVisibility(seatListVisibility);
            this.separator.setVisibility(travellerListVisibility);
            DataBindingAdaptersKt.observeChildViews(this.footerList, connectedItems, R.layout.traveller_ticket_choice);
        }
        // The content description is set only on the label, model or full-rebind bits, and only
        // when ViewDataBinding.SDK_INT is at least 4.
        if ((flags & 0xdL) != 0L && ViewDataBinding.SDK_INT >= 4) {
            this.icon.setContentDescription(iconDescription);
        }
        if ((flags & 0xeL) != 0L) {
            this.footerList.setVisibility(footerListVisibility);
        }
    }
}
