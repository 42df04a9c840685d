/*
 * Binds one traveller's ticket choice to a card of texts, icons, separators and nested item lists,
 * and turns six click sources into view-model calls. The model arrives as variable id 6 through w;
 * it and two observed fields, the accessibility label and the expanded flag, each OR a bit into
 * dirtyFlags, and c() later takes and clears all bits, derives every visibility and text from the
 * model, and writes only the view groups whose inputs changed. Click handling reads viewModel at
 * click time, so the listeners are attached once and keep working across model swaps.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import callback.ClickHandler;
import callback.ClickListener;

import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionItem;
import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketChoice;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;
import ch.mnc.zvv.oneapp.models.Traveller;

import com.google.android.material.card.MaterialCardView;

import dialogs.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TravellerTicketBindingImpl extends TicketDetailBinding implements ClickHandler {

	/**
	 * Views with no bindings, keyed by resource id to their index in the 26-slot view array;
	 * headerContainer and headerFirst sit at 24 and 25.
	 */
	public static final SparseIntArray viewIds = new SparseIntArray();

	static {
		viewIds.put(R.id.headerContainer, 24);
		viewIds.put(R.id.headerFirst, 25);
	}

	/**
	 * Low bits: 1 accessibility label, 2 expanded, 4 new view model, 8 full invalidate; higher
	 * bits only record which side each condition took during c(). Starts with all bits set, but
	 * the constructor's closing k() replaces that with bit 8 alone.
	 */
	public long dirtyFlags = -1L;
	public final TextView swisspassOfferView;
	public final TextView autoExtensionNoTicketView;
	public final ClickListener noTicketInfoClickListener;
	public final ClickListener autoExtensionInfoClickListener;
	public final ClickListener swisspassOfferClickListener;
	public final ClickListener selectClickListener;
	public final ClickListener expandClickListener;
	public final ClickListener confirmClickListener;

	public TravellerTicketBindingImpl(View view) {
		// The 26 is the highest mapped index, 25, plus one.
		this(view, androidx.databinding.ViewDataBinding.m(view, 26, null, viewIds));
	}

	/** The compose view that shows a non-person choice's image, which the base class holds as composeView. */
	public final ComposeView nonHumanImage;

	// The mapped views have to be known before the base binding is constructed.
	private TravellerTicketBindingImpl(View view, Object[] objects) {
		super(null, view, (FrameLayout)objects[16],
				(View)objects[15], (TextView)objects[6],
				(LinearLayout)objects[5], (AppCompatImageView)objects[1],
				(AppCompatImageView)objects[17], (TextView)objects[2],
				(View)objects[3], (TextView)objects[19],
				(ComposeView)objects[23], (LinearLayout)objects[8],
				(LinearLayout)objects[14], (LinearLayout)objects[13],
				(TextView)objects[11], (TextView)objects[10],
				(LinearLayout)objects[12], (LinearLayout)objects[9],
				(View)objects[7], (View)objects[22],
				(MaterialCardView)objects[0], (ConstraintLayout)objects[4],
				(LinearLayout)objects[18]);
		// Holds the same view as the base class's composeView, both taken from index 23.
		this.nonHumanImage = (ComposeView)objects[23];
		ConstraintLayout constraintLayout = (ConstraintLayout)objects[24];
		TextView textView = (TextView)objects[25];

		this.root.setTag(null);
		this.topDivider.setTag(null);
		this.labelText.setTag(null);
		this.actionRow.setTag(null);
		this.iconStart.setTag(null);
		this.iconEnd.setTag(null);
		this.valueText.setTag(null);
		this.separatorTop.setTag(null);
		this.swisspassOfferView = (TextView)objects[20];
		this.swisspassOfferView.setTag(null);
		this.autoExtensionNoTicketView = (TextView)objects[21];
		this.autoExtensionNoTicketView.setTag(null);
		this.detailText.setTag(null);
		this.composeView.setTag(null);
		this.detailsContainer.setTag(null);
		this.priceContainer.setTag(null);
		this.footerContainer.setTag(null);
		this.priceText.setTag(null);
		this.titleText.setTag(null);
		this.rowOne.setTag(null);
		this.rowTwo.setTag(null);
		this.separatorBottom.setTag(null);
		this.separatorEnd.setTag(null);
		this.card.setTag(null);
		this.contentLayout.setTag(null);
		this.bottomContainer.setTag(null);
		v(view);
		// The switch in _internalCallbackOnClick treats ids 2 and 6 alike (auto-extension info)
		// and 3 and 5 alike (selecting the traveller), so each pair differs only in the view it is
		// attached to in c().
		this.noTicketInfoClickListener = new ClickListener(this, 6);
		this.autoExtensionInfoClickListener = new ClickListener(this, 2);
		this.swisspassOfferClickListener = new ClickListener(this, 5);
		this.selectClickListener = new ClickListener(this, 1);
		this.expandClickListener = new ClickListener(this, 4);
		this.confirmClickListener = new ClickListener(this, 3);
		// Leaves only bit 8 set, so the first c() pass attaches the click listeners and computes
		// every model-driven view.
		k();
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View view) {
		// With no view model bound every case does nothing, and unknown ids are ignored.
		switch (sourceId) {
			case 1: {
				TravellerTicketChoice travellerTicketViewModel = this.viewModel;
				if (travellerTicketViewModel != null) {
					androidx.databinding.ObservableField travellerList = travellerTicketViewModel.travellersToUnselect;
					// If the main traveller is already unselected, every selected non-person
					// traveller is queued for unselection; e.g. two non-person travellers among
					// three selected yields a two-element list. Otherwise only this choice's own
					// traveller is queued.
					if (travellerTicketViewModel.mainTravellerUnselected) {
						Iterable nonPersonTravellersList = travellerTicketViewModel.allSelectedTravellers;
						ArrayList<Traveller> arrayList = new ArrayList();
						Iterator iterator = nonPersonTravellersList.iterator();
						while (iterator.hasNext()) {
							Object nonPerson = iterator.next();
							if (!((Traveller) nonPerson).isPerson()) {
								arrayList.add((Traveller) nonPerson);
							}
						}
						travellerList.set(arrayList);
					} else {
						travellerList.set(ListUtils.listOf(travellerTicketViewModel.traveller));
					}
				}
				break;
			}
			case 2: {
				TravellerTicketChoice travellerTicketViewModel = this.viewModel;
				if (travellerTicketViewModel != null) {
					travellerTicketViewModel.showAutoExtensionAboInfo(view);
				}
				break;
			}
			case 3: {
				TravellerTicketChoice travellerTicketViewModel = this.viewModel;
				if (travellerTicketViewModel != null) {
					travellerTicketViewModel.action.setValue(new TravellerSelectionItem(travellerTicketViewModel.traveller));
				}
				break;
			}
			case 4: {
				TravellerTicketChoice travellerTicketViewModel = this.viewModel;
				if (travellerTicketViewModel != null) {
					travellerTicketViewModel.toggleExpanded(view);
				}
				break;
			}
			case 5: {
				TravellerTicketChoice travellerTicketViewModel = this.viewModel;
				if (travellerTicketViewModel != null) {
					travellerTicketViewModel.action.setValue(new TravellerSelectionItem(travellerTicketViewModel.traveller));
				}
				break;
			}
			case 6: {
				TravellerTicketChoice travellerTicketViewModel = this.viewModel;
				if (travellerTicketViewModel != null) {
					travellerTicketViewModel.showAutoExtensionAboInfo(view);
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public final void c() {
		long dirtyFlags;
		// Flags are copied and cleared under the lock so changes arriving during this pass set
		// fresh bits for a later one.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		TravellerTicketChoice travellerTicketViewModel = this.viewModel;
		boolean fullyCovered;
		int mainTravellerVisibility;
		SpannableStringBuilder autoExtensionNoTicketInfo;
		int noOffersVisibility;
		int seatReservationVisibility;
		int swisspassOfferVisibility;
		MyObservableArrayList offerItems;
		int rootVisibility;
		int secondaryListVisibility;
		SpannableStringBuilder autoExtensionInfo;
		int fullyCoveredVisibility;
		String noOffersText;
		MyObservableArrayList secondaryItems;
		String travellerLabel;
		int primaryListVisibility;
		int footerVisibility;
		boolean aboApplicable;
		String accessibilityLabel;
		boolean hasSeatReservations;
		int nonPersonVisibility;
		boolean secondaryEmpty;
		MyObservableArrayList connectedItems;
		MyObservableArrayList primaryItems;
		int seatSwisspassVisibility;
		// 0xf means any of the four low bits; with none set, every view write below is skipped.
		if ((0xfL & dirtyFlags) != 0L) {
			// 0xc is bits 4 and 8: the model was replaced or everything was invalidated, so all
			// plain model fields are reread.
			long viewModelDirty = dirtyFlags & 0xcL;
			if (viewModelDirty != 0L) {
				boolean showSwisspassOffer;
				boolean hasNonPersonSelected;
				Traveller traveller;
				boolean mainTravellerUnselected;
				boolean showSeatSwisspass;
				List travellerOffers;
				if (travellerTicketViewModel != null) {
					travellerOffers = travellerTicketViewModel.travellerOffers;
					aboApplicable = travellerTicketViewModel.isAboApplicable();
					autoExtensionNoTicketInfo = travellerTicketViewModel.autoExtensionNoTicketInfo;
					showSeatSwisspass = travellerTicketViewModel.showSeatSwisspass;
					primaryItems = travellerTicketViewModel.primaryItems;
					connectedItems = travellerTicketViewModel.connectedItems;
					hasSeatReservations = travellerTicketViewModel.hasSeatReservations;
					offerItems = travellerTicketViewModel.offerItems;
					traveller = travellerTicketViewModel.traveller;
					hasNonPersonSelected = travellerTicketViewModel.hasNonPersonSelected;
					mainTravellerUnselected = travellerTicketViewModel.mainTravellerUnselected;
					autoExtensionInfo = travellerTicketViewModel.autoExtensionInfo;
					fullyCovered = travellerTicketViewModel.fullyCovered;
					secondaryItems = travellerTicketViewModel.secondaryItems;
					travellerLabel = travellerTicketViewModel.travellerLabel;
					showSwisspassOffer = travellerTicketViewModel.showSwisspassOffer;
				} else {
					fullyCovered = false;
					showSwisspassOffer = false;
					secondaryItems = null;
					autoExtensionInfo = null;
					travellerOffers = null;
					autoExtensionNoTicketInfo = null;
					showSeatSwisspass = false;
					primaryItems = null;
					connectedItems = null;
					hasSeatReservations = false;
					offerItems = null;
					mainTravellerUnselected = false;
					traveller = null;
					hasNonPersonSelected = false;
					aboApplicable = false;
					travellerLabel = null;
				}
				if (viewModelDirty != 0L) {
					// The bits ORed from here on only record which side a condition took; later
					// steps test some of them, e.g. 0x40000 (not abo-applicable) gates reading
					// partiallyCovered, and the not-fully-covered value sets 0x10 and
					// 0x1000000000, which gate the connected-list and seat-reservation checks.
					if (aboApplicable) {
						dirtyFlags |= 0x80000L;
					} else {
						dirtyFlags |= 0x40000L;
					}
				}
				if ((dirtyFlags & 0xcL) != 0L) {
					dirtyFlags |= showSeatSwisspass ? 34359738368L : 17179869184L;
				}
				if ((dirtyFlags & 0xcL) != 0L) {
					dirtyFlags |= hasSeatReservations ? 32768L : 16384L;
				}
				if ((dirtyFlags & 0xcL) != 0L) {
					dirtyFlags |= hasNonPersonSelected ? 2147483648L : 1073741824L;
				}
				if ((dirtyFlags & 0xcL) != 0L) {
					dirtyFlags |= fullyCovered ? 2336470728736L : 1168235364368L;
				}
				if ((dirtyFlags & 0xcL) != 0L) {
					dirtyFlags |= showSwisspassOffer ? 2099200L : 1049600L;
				}
				boolean offersEmpty;
				// A null offer list counts as not empty, so the no-offers message stays GONE until
				// a list arrives.
				if (travellerOffers != null) {
					offersEmpty = travellerOffers.isEmpty();
				} else {
					offersEmpty = false;
				}
				if ((dirtyFlags & 0xcL) != 0L) {
					dirtyFlags |= offersEmpty ? 134217728L : 67108864L;
				}
				seatSwisspassVisibility = showSeatSwisspass ? View.VISIBLE : View.GONE;
				seatReservationVisibility = hasSeatReservations ? View.VISIBLE : View.GONE;
				nonPersonVisibility = hasNonPersonSelected ? View.VISIBLE : View.GONE;
				// fullyCovered makes the no-ticket auto-extension text VISIBLE and the primary
				// list in detailsContainer GONE; the two always take opposite sides.
				if (fullyCovered) {
					fullyCoveredVisibility = 0;
				} else {
					fullyCoveredVisibility = 8;
				}
				primaryListVisibility = fullyCovered ? View.GONE : View.VISIBLE;
				if (showSwisspassOffer) {
					swisspassOfferVisibility = 0;
				} else {
					swisspassOfferVisibility = 8;
				}
				// The SwissPass flag picks which of two messages explains the missing offers.
				if (showSwisspassOffer) {
					noOffersText = this.detailText.getResources().getString(R.string.timetable_no_on_swisspass_offer_found_message);
				} else {
					noOffersText = this.detailText.getResources().getString(R.string.timetable_shop_no_offer_for_selected_traveller);
				}
				if ((dirtyFlags & 0xcL) != 0L) {
					dirtyFlags |= !mainTravellerUnselected ? 536870912L : 268435456L;
				}
				boolean main;
				if (traveller != null) {
					main = traveller.isMain();
				} else {
					main = false;
				}
				if ((dirtyFlags & 0xcL) != 0L) {
					dirtyFlags |= main ? 549755813888L : 274877906944L;
				}
				if (secondaryItems != null) {
					secondaryEmpty = secondaryItems.isEmpty();
				} else {
					secondaryEmpty = false;
				}
				if ((dirtyFlags & 0xcL) != 0L) {
					dirtyFlags |= secondaryEmpty ? 512L : 256L;
				}
				// contentLayout hides once the main traveller is unselected, and separatorTop
				// shows only when this choice's traveller is the main one.
				noOffersVisibility = offersEmpty ? View.VISIBLE : View.GONE;
				footerVisibility = !mainTravellerUnselected ? View.VISIBLE : View.GONE;
				mainTravellerVisibility = main ? View.VISIBLE : View.GONE;
				// root is decided from the secondary list's own emptiness; the fully-covered
				// override further down changes secondaryEmpty only after this.
				if (secondaryEmpty) {
					rootVisibility = 8;
				} else {
					rootVisibility = 0;
				}
			} else {
				noOffersText = null;
				mainTravellerVisibility = 0;
				secondaryItems = null;
				noOffersVisibility = 0;
				autoExtensionInfo = null;
				seatSwisspassVisibility = 0;
				autoExtensionNoTicketInfo = null;
				seatReservationVisibility = 0;
				primaryItems = null;
				connectedItems = null;
				hasSeatReservations = false;
				offerItems = null;
				footerVisibility = 0;
				secondaryEmpty = false;
				nonPersonVisibility = 0;
				aboApplicable = false;
				travellerLabel = null;
				fullyCoveredVisibility = 0;
				primaryListVisibility = 0;
				swisspassOfferVisibility = 0;
				fullyCovered = false;
				rootVisibility = 0;
			}
			if ((dirtyFlags & 0xdL) != 0L) {
				NonNullObservableField accessibilityField;
				if (travellerTicketViewModel != null) {
					accessibilityField = travellerTicketViewModel.accessibilityLabel;
				} else {
					accessibilityField = null;
				}
				// Index 0 matches case 0 in n, so later label changes come back as bit 1.
				y(0, accessibilityField);
				if (accessibilityField != null) {
					accessibilityLabel = (String) accessibilityField.get();
				} else {
					accessibilityLabel = null;
				}
			} else {
				accessibilityLabel = null;
			}
			// 0xe is bits 2, 4 and 8; expanded alone decides bottomContainer's visibility, which
			// is written apart from its items.
			long expandedDirty = dirtyFlags & 0xeL;
			if (expandedDirty != 0L) {
				ObservableBoolean expanded;
				if (travellerTicketViewModel != null) {
					expanded = travellerTicketViewModel.expanded;
				} else {
					expanded = null;
				}
				y(1, expanded);
				boolean isExpanded;
				if (expanded != null) {
					isExpanded = expanded.get();
				} else {
					isExpanded = false;
				}
				if (expandedDirty != 0L) {
					dirtyFlags |= isExpanded ? 8796093022208L : 4398046511104L;
				}
				secondaryListVisibility = isExpanded ? View.VISIBLE : View.GONE;
			} else {
				secondaryListVisibility = 0;
			}
		} else {
			autoExtensionInfo = null;
			fullyCoveredVisibility = 0;
			primaryListVisibility = 0;
			mainTravellerVisibility = 0;
			travellerLabel = null;
			noOffersVisibility = 0;
			noOffersText = null;
			seatSwisspassVisibility = 0;
			autoExtensionNoTicketInfo = null;
			swisspassOfferVisibility = 0;
			primaryItems = null;
			nonPersonVisibility = 0;
			connectedItems = null;
			rootVisibility = 0;
			hasSeatReservations = false;
			secondaryListVisibility = 0;
			secondaryEmpty = false;
			accessibilityLabel = null;
			aboApplicable = false;
			secondaryItems = null;
			footerVisibility = 0;
			seatReservationVisibility = 0;
			fullyCovered = false;
			offerItems = null;
		}
		boolean connectedEmpty;
		// Read only when not fully covered (bit 0x10); a fully covered choice is treated below as
		// having no connected items.
		if ((dirtyFlags & 0x10L) != 0L && connectedItems != null) {
			connectedEmpty = connectedItems.isEmpty();
		} else {
			connectedEmpty = false;
		}
		boolean noSeatReservations;
		if ((dirtyFlags & 0x1000000000L) != 0L) {
			noSeatReservations = !hasSeatReservations;
		} else {
			noSeatReservations = false;
		}
		boolean partiallyCovered;
		// partiallyCovered is only read when aboApplicable is false; when it is true the choice
		// counts as partially covered anyway, so actionRow and separatorBottom are VISIBLE if
		// either holds.
		if ((dirtyFlags & 0x40000L) != 0L && travellerTicketViewModel != null) {
			partiallyCovered = travellerTicketViewModel.partiallyCovered;
		} else {
			partiallyCovered = false;
		}
		long coverageDirty = dirtyFlags & 0xcL;
		int expandedVisibility;
		// topDivider is GONE when the secondary list is empty or the choice is fully covered; e.g.
		// fullyCovered true with three secondary items still hides it.
		if (coverageDirty != 0L) {
			if (fullyCovered) {
				secondaryEmpty = true;
			}
			if (coverageDirty != 0L) {
				dirtyFlags |= secondaryEmpty ? 128L : 64L;
			}
			expandedVisibility = secondaryEmpty ? View.GONE : View.VISIBLE;
		} else {
			expandedVisibility = 0;
		}
		long listsDirty = dirtyFlags & 0xcL;
		int partiallyCoveredVisibility;
		int offerListVisibility;
		int connectedVisibility;
		if (listsDirty != 0L) {
			// A fully covered choice hides priceContainer, footerContainer and the offer list in
			// rowOne whatever their contents; rowOne also hides when there are no seat
			// reservations.
			if (fullyCovered) {
				connectedEmpty = true;
			}
			if (aboApplicable) {
				partiallyCovered = true;
			}
			if (fullyCovered) {
				noSeatReservations = true;
			}
			if (listsDirty != 0L) {
				dirtyFlags |= connectedEmpty ? 8192L : 4096L;
			}
			if ((dirtyFlags & 0xcL) != 0L) {
				dirtyFlags |= partiallyCovered ? 33554432L : 16777216L;
			}
			connectedVisibility = connectedEmpty ? View.GONE : View.VISIBLE;
			// noSeatReservations decides rowOne's visibility, while rowTwo follows
			// hasSeatReservations directly and ignores full coverage.
			dirtyFlags = (dirtyFlags & 0xcL) != 0L ? dirtyFlags | (noSeatReservations ? 8589934592L : 4294967296L) : dirtyFlags;
			partiallyCoveredVisibility = partiallyCovered ? View.VISIBLE : View.GONE;
			offerListVisibility = noSeatReservations ? View.GONE : View.VISIBLE;
		} else {
			partiallyCoveredVisibility = 0;
			offerListVisibility = 0;
			connectedVisibility = 0;
		}
		// Bit 8 reaches c() only through k(), so the listeners are attached once; they read
		// viewModel when clicked and need no reattaching after a model change.
		if ((dirtyFlags & 8L) != 0L) {
			this.root.setOnClickListener(expandClickListener);
			this.labelText.setOnClickListener(autoExtensionInfoClickListener);
			this.iconStart.setOnClickListener(selectClickListener);
			swisspassOfferView.setOnClickListener(swisspassOfferClickListener);
			autoExtensionNoTicketView.setOnClickListener(noTicketInfoClickListener);
			this.priceText.setOnClickListener(confirmClickListener);
		}
		if ((dirtyFlags & 0xcL) != 0L) {
			this.root.setVisibility(rootVisibility);
			this.topDivider.setVisibility(expandedVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, autoExtensionInfo);
			this.actionRow.setVisibility(partiallyCoveredVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, travellerLabel);
			this.separatorTop.setVisibility(mainTravellerVisibility);
			swisspassOfferView.setVisibility(swisspassOfferVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(autoExtensionNoTicketView, autoExtensionNoTicketInfo);
			autoExtensionNoTicketView.setVisibility(fullyCoveredVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, noOffersText);
			this.detailText.setVisibility(noOffersVisibility);
			this.composeView.setVisibility(nonPersonVisibility);
			this.detailsContainer.setVisibility(primaryListVisibility);
			DataBindingAdaptersKt.observeChildViews(this.detailsContainer, primaryItems, R.layout.traveller_ticket_choice);
			this.priceContainer.setVisibility(connectedVisibility);
			DataBindingAdaptersKt.observeChildViews(this.priceContainer, connectedItems, R.layout.traveller_ticket_choice);
			this.footerContainer.setVisibility(connectedVisibility);
			this.priceText.setVisibility(seatSwisspassVisibility);
			this.titleText.setVisibility(seatSwisspassVisibility);
			this.rowOne.setVisibility(offerListVisibility);
			DataBindingAdaptersKt.observeChildViews(this.rowOne, offerItems, R.layout.seat_reservation_item);
			this.rowTwo.setVisibility(seatReservationVisibility);
			this.separatorBottom.setVisibility(partiallyCoveredVisibility);
			this.separatorEnd.setVisibility(nonPersonVisibility);
			this.contentLayout.setVisibility(footerVisibility);
			DataBindingAdaptersKt.observeChildViews(this.bottomContainer, secondaryItems, R.layout.traveller_ticket_choice);
		}
		if ((dirtyFlags & 0xdL) != 0L) {
			// setContentDescription exists from API level 4, hence the guard.
			if (androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
				this.iconEnd.setContentDescription(accessibilityLabel);
			}
		}
		if ((dirtyFlags & 0xeL) != 0L) {
			this.bottomContainer.setVisibility(secondaryListVisibility);
		}
	}

	@Override
	public final boolean i() {
		// True while any change, from w, n or k, still awaits c().
		synchronized (this) {
			if (this.dirtyFlags == 0L) {
				return false;
			}
			return true;
		}
	}

	@Override
	public final void k() {
		synchronized(this) {
			// Assigns bit 8 alone, dropping pending bits; bit 8 lies inside 0xc, 0xd and 0xe, so
			// every group is recomputed and the click listeners are attached.
			this.dirtyFlags = 8L;
		}
		p();
	}

	@Override
	public final boolean n(int localFieldId, int fieldId, Object object) {
		// Index 0 is the accessibility label field (bit 1) and index 1 the expanded flag (bit 2);
		// only field id 0 is accepted, and any other index returns false.
		switch (localFieldId) {
			default:
				return false;
			case 1:
				ObservableBoolean expanded = (ObservableBoolean) object;
				if (fieldId != 0) return false;
				synchronized(this) {
					this.dirtyFlags = dirtyFlags | 0x2L;
				}
				return true;
			case 0:
				NonNullObservableField nonNullObservableField = (NonNullObservableField) object;
				if (fieldId != 0) return false;
				synchronized(this) {
					this.dirtyFlags = dirtyFlags | 0x1L;
				}
				return true;
		}
	}

	@Override
	public final boolean w(int variableId, Object object) {
		// Only variable id 6 belongs here; any other id returns false and leaves the binding
		// unchanged. Bit 4 lies inside 0xc, 0xd and 0xe, so a new model recomputes every group
		// except the one-time listener setup.
		if (variableId == 6) {
			this.viewModel = (TravellerTicketChoice) object;
			synchronized(this) {
				this.dirtyFlags |= 0x4L;
			}
			this.notifyPropertyChanged(6);
			this.p();
			return true;
		}
		return false;
	}
}
