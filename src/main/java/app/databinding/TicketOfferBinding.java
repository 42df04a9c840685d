/*
 * Binds a city-offer view model to a row of five texts and two checkboxes, and routes their clicks
 * and check changes back to that model. mDirtyFlags holds 0x1 (selectionLiveData changed), 0x2
 * (endCityLabel changed), 0x4 (new view model) and 0x8 (full rebind from k()). c() copies and
 * clears these bits, records null and empty checks as bits 0x10 to 0x8000 in its local copy only,
 * and then updates each group of views whose inputs changed. The listeners built in the
 * constructor carry source ids that onCheckedChange and _internalCallbackOnClick switch on: 3 and
 * 4 for the checkboxes, 1 for the root and 2 for the third text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.tickets.NovaCityOfferViewModel;
import ch.mnc.zvv.oneapp.business.tickets.TicketCallbacks;
import ch.mnc.zvv.oneapp.helpers.AppHelpers;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.CityOfferType;
import ch.mnc.zvv.oneapp.models.NovaCityOffer;
import ch.mnc.zvv.oneapp.models.NovaCityOfferSelection;
import ch.mnc.zvv.oneapp.models.NovaOffer;

import app.bridge.CallbackAdapter;
import app.generated.callback.CheckableCallback;
import app.generated.callback.CityCallback;
import callback.ClickHandler;
import callback.ClickListener;
import dialogs.DialogUtils;

import java.util.Iterator;
import java.util.List;

public final class TicketOfferBinding extends TicketOfferBindingBase implements CheckableCallback, ClickHandler {

    /**
     * Only the spacer needs an entry. Slots 0 to 8 are cast to the root and the bound views in the
     * constructor, so ten slots cover 0 to 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.beforeCheckboxSpacer, 9);
    }

    /**
     * Root ConstraintLayout from slot 0. A click on it sends source id 1 to
     * _internalCallbackOnClick.
     */
    public final ConstraintLayout mboundView0;

    public final CityCallback mCallback2;

    public final CityCallback mCallback3;

    public final ClickListener mCallback4;

    public final ClickListener mCallback5;

    /**
     * -1 sets every bit, so i() reports pending work from creation on, until the constructor's k()
     * narrows the mask to 0x8.
     */
    public long mDirtyFlags = -1L;

    public TicketOfferBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.m(view, 10, null, sViewsWithIds));
    }

    private TicketOfferBinding(View root, Object[] bindings) {
        super(null, root
                , (TextView) bindings[6]
                , (AppCompatCheckBox) bindings[7]
                , (AppCompatCheckBox) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        Space spacer = (Space) bindings[9];
        this.titleText.setTag(null);
        this.checkboxOne.setTag(null);
        this.checkboxTwo.setTag(null);
        this.firstText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        v(root);
        // listeners
        this.mCallback2 = new CityCallback(this, 3);
        this.mCallback3 = new CityCallback(this, 4);
        this.mCallback4 = new ClickListener(this, 1);
        this.mCallback5 = new ClickListener(this, 2);
        // k() comes after the four listener fields are assigned, so the full-rebind branch in c()
        // that attaches them finds them set.
        k();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // 0x8 alone forces a full rebind, because every mask c() tests (0xf, 0xc, 0xd, 0xe and
            // 0x8) includes it.
            mDirtyFlags = 0x8L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Local field 0 is selectionLiveData and 1 is endCityLabel, matching the ids c() passes to
        // x(). Other ids are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelectionLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelEndCityLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelectionLiveData(androidx.lifecycle.MutableLiveData ViewModelSelectionLiveData, int fieldId) {
        // Only fieldId 0 marks the bit. Any other field id returns false, here and in the handler
        // below.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEndCityLabel(androidx.lifecycle.MutableLiveData ViewModelEndCityLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        // Id 6 is the only accepted variable. The model is stored before bit 0x4 is set, so the
        // next c() reads it. Other ids return false without touching the flags.
        if (6 == variableId) {
            this.viewModel = (NovaCityOfferViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(6);
            p();
            return true;
        }
        return false;
    }

    @Override
    public final void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NovaCityOfferViewModel viewModel = this.viewModel;
        boolean checkboxOneEnabled = false;
        String cityStart;
        String viewModelSelectionLiveDataVia;
        boolean tripTimeAndChangesNull;
        String cityEnd;
        String viewModelSelectionLiveDataTitle;
        boolean viewModelSelectionLiveDataSelectedCityStart;
        boolean viaNull;
        String viewModelSelectionLiveDataOriginDestination;
        String viewModelSelectionLiveDataTripTimeAndChanges;
        boolean checkboxTwoEnabled;
        int checkboxOneVisibility;
        int checkboxTwoVisibility;
        boolean viewModelSelectionLiveDataSelectedCityEnd;
        String viewModelEndCityLabelValue;

        // 0xf means any of the four stored bits. With none set, every value falls back to null,
        // false or 0, and every later guard fails, so no view is updated.
        if ((dirtyFlags & 0xfL) != 0L) {

            // The city labels depend only on the offer list and on neither LiveData. They are
            // recomputed only for a new model or a full rebind (0xc), and a null model leaves both
            // null.
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                // first offer that covers the start city
                NovaCityOffer startOffer = null;
                // Example: offers [END A, BOTH B] take cityStart from B's first NovaOffer and
                // cityEnd from A's, because each loop stops at its first match.
                Iterator startIterator = viewModel.getCityOffers().iterator();
                while (startIterator.hasNext()) {
                    NovaCityOffer offer = (NovaCityOffer) startIterator.next();
                    if (offer.getCityOfferType() == CityOfferType.START
                            || offer.getCityOfferType() == CityOfferType.BOTH) {
                        startOffer = offer;
                        break;
                    }
                }
                List<NovaOffer> startNovaOffers;
                NovaOffer startNovaOffer;
                // The start city comes from the first NovaOffer of the first START or BOTH offer.
                // It is null when no offer matches, the list is null, or firstOrNull gives null. A BOTH
                // offer can be picked by both loops.
                if (startOffer != null && (startNovaOffers = startOffer.getNovaOffers()) != null
                        && (startNovaOffer = (NovaOffer) kotlin.collections.CollectionsKt.firstOrNull(startNovaOffers)) != null) {
                    cityStart = startNovaOffer.getCityStart();
                } else {
                    cityStart = null;
                }

                // first offer that covers the end city
                NovaCityOffer endOffer = null;
                Iterator endIterator = viewModel.getCityOffers().iterator();
                while (endIterator.hasNext()) {
                    NovaCityOffer offer = (NovaCityOffer) endIterator.next();
                    if (offer.getCityOfferType() == CityOfferType.END
                            || offer.getCityOfferType() == CityOfferType.BOTH) {
                        endOffer = offer;
                        break;
                    }
                }
                // Same three null fallbacks as for the start city, written as nested checks.
                if (endOffer != null) {
                    List<NovaOffer> endNovaOffers = endOffer.getNovaOffers();
                    if (endNovaOffers != null) {
                        NovaOffer endNovaOffer = (NovaOffer) kotlin.collections.CollectionsKt.firstOrNull(endNovaOffers);
                        if (endNovaOffer != null) {
                            cityEnd = endNovaOffer.getCityEnd();
                        } else {
                            cityEnd = null;
                        }
                    } else {
                        cityEnd = null;
                    }
                } else {
                    cityEnd = null;
                }
            } else {
                cityStart = null;
                cityEnd = null;
            }

            // 0xd groups a selection change, a new model and a full rebind. Every value drawn from
            // the selection is computed here.
            if ((dirtyFlags & 0xdL) != 0L) {
                androidx.lifecycle.MutableLiveData viewModelSelectionLiveData;
                if (viewModel != null) {
                    // read viewModel.selectionLiveData
                    viewModelSelectionLiveData = viewModel.selectionLiveData;
                } else {
                    viewModelSelectionLiveData = null;
                }
                x(0, viewModelSelectionLiveData);

                NovaCityOfferSelection viewModelSelectionLiveData1;
                if (viewModelSelectionLiveData != null) {
                    // read viewModel.selectionLiveData.getValue()
                    viewModelSelectionLiveData1 = (NovaCityOfferSelection) viewModelSelectionLiveData.getValue();
                } else {
                    viewModelSelectionLiveData1 = null;
                }

                boolean viewModelSelectionLiveDataHasCityEndAutoSelected;
                boolean viewModelSelectionLiveDataHasCityStart;
                boolean viewModelSelectionLiveDataHasCityEnd;
                boolean viewModelSelectionLiveDataHasCityStartAutoSelected;
                // A null selection yields both checkboxes GONE and enabled, because the has-city
                // and auto-selected flags all default to false.
                if (viewModelSelectionLiveData1 != null) {
                    viewModelSelectionLiveDataVia = viewModelSelectionLiveData1.getVia();
                    viewModelSelectionLiveDataTitle = viewModelSelectionLiveData1.getTitle();
                    viewModelSelectionLiveDataHasCityEndAutoSelected = viewModelSelectionLiveData1.getHasCityEndAutoSelected();
                    viewModelSelectionLiveDataHasCityStart = viewModelSelectionLiveData1.getHasCityStart();
                    viewModelSelectionLiveDataOriginDestination = viewModelSelectionLiveData1.getOriginDestination();
                    viewModelSelectionLiveDataTripTimeAndChanges = viewModelSelectionLiveData1.getTripTimeAndChanges();
                    viewModelSelectionLiveDataHasCityEnd = viewModelSelectionLiveData1.getHasCityEnd();
                    viewModelSelectionLiveDataSelectedCityEnd = viewModelSelectionLiveData1.getSelectedCityEnd();
                    viewModelSelectionLiveDataSelectedCityStart = viewModelSelectionLiveData1.getSelectedCityStart();
                    viewModelSelectionLiveDataHasCityStartAutoSelected = viewModelSelectionLiveData1.getHasCityStartAutoSelected();
                } else {
                    viewModelSelectionLiveDataHasCityStartAutoSelected = false;
                    viewModelSelectionLiveDataHasCityEndAutoSelected = false;
                    viewModelSelectionLiveDataHasCityStart = false;
                    viewModelSelectionLiveDataHasCityEnd = false;
                    viewModelSelectionLiveDataSelectedCityEnd = false;
                    viewModelSelectionLiveDataSelectedCityStart = false;
                    viewModelSelectionLiveDataVia = null;
                    viewModelSelectionLiveDataTitle = null;
                    viewModelSelectionLiveDataOriginDestination = null;
                    viewModelSelectionLiveDataTripTimeAndChanges = null;
                }
                // Local bits 0x2000 and 0x1000 record hasCityStart true or false, and 0x800 and
                // 0x400 do the same for hasCityEnd.
                if ((dirtyFlags & 0xdL) != 0L) {
                    if (viewModelSelectionLiveDataHasCityStart) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    if (viewModelSelectionLiveDataHasCityEnd) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                viaNull = viewModelSelectionLiveDataVia == null;
                // A checkbox whose city was auto-selected is disabled, and a checkbox with no city
                // at all is GONE.
                checkboxTwoEnabled = !viewModelSelectionLiveDataHasCityEndAutoSelected;
                checkboxOneVisibility = viewModelSelectionLiveDataHasCityStart ? View.VISIBLE : View.GONE;
                tripTimeAndChangesNull = viewModelSelectionLiveDataTripTimeAndChanges == null;
                checkboxTwoVisibility = viewModelSelectionLiveDataHasCityEnd ? View.VISIBLE : View.GONE;
                checkboxOneEnabled = !viewModelSelectionLiveDataHasCityStartAutoSelected;
                // 0x4000 / 0x100: via / trip time is known to be non-null
                if ((dirtyFlags & 0xdL) != 0L) {
                    if (viaNull) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    if (tripTimeAndChangesNull) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                // Runs when only 0x2 is set, since 0xc and 0xd share 0x4 and 0x8. Every view fed
                // from these values is guarded by 0xd, so none of them is written in that pass.
                viaNull = false;
                checkboxOneEnabled = false;
                checkboxTwoEnabled = false;
                checkboxOneVisibility = 0;
                checkboxTwoVisibility = 0;
                viewModelSelectionLiveDataSelectedCityEnd = false;
                viewModelSelectionLiveDataSelectedCityStart = false;
                tripTimeAndChangesNull = false;
                viewModelSelectionLiveDataVia = null;
                viewModelSelectionLiveDataTitle = null;
                viewModelSelectionLiveDataOriginDestination = null;
                viewModelSelectionLiveDataTripTimeAndChanges = null;
            }

            // 0xe groups an endCityLabel change, a new model and a full rebind. The label feeds
            // only fourthText.
            if ((dirtyFlags & 0xeL) != 0L) {
                androidx.lifecycle.LiveData viewModelEndCityLabel;
                if (viewModel != null) {
                    // read viewModel.endCityLabel
                    viewModelEndCityLabel = viewModel.endCityLabel;
                } else {
                    viewModelEndCityLabel = null;
                }
                x(1, viewModelEndCityLabel);

                if (viewModelEndCityLabel != null) {
                    // read viewModel.endCityLabel.getValue()
                    viewModelEndCityLabelValue = (String) viewModelEndCityLabel.getValue();
                } else {
                    viewModelEndCityLabelValue = null;
                }
            } else {
                viewModelEndCityLabelValue = null;
            }
        } else {
            viewModelSelectionLiveDataSelectedCityStart = false;
            viaNull = false;
            tripTimeAndChangesNull = false;
            viewModelSelectionLiveDataTripTimeAndChanges = null;
            cityEnd = null;
            cityStart = null;
            viewModelSelectionLiveDataTitle = null;
            viewModelSelectionLiveDataOriginDestination = null;
            viewModelEndCityLabelValue = null;
            viewModelSelectionLiveDataVia = null;
            checkboxTwoEnabled = false;
            checkboxOneVisibility = 0;
            checkboxTwoVisibility = 0;
            viewModelSelectionLiveDataSelectedCityEnd = false;
        }

        boolean tripTimeAndChangesEmpty;
        // isEmpty is called only when the 0x100 bit says the trip time is non-null, and the via
        // check below relies on 0x4000 the same way.
        if ((dirtyFlags & 0x100L) != 0L && viewModelSelectionLiveDataTripTimeAndChanges != null) {
            tripTimeAndChangesEmpty = viewModelSelectionLiveDataTripTimeAndChanges.isEmpty();
        } else {
            tripTimeAndChangesEmpty = false;
        }
        boolean viaEmpty = (dirtyFlags & 0x4000L) != 0L && viewModelSelectionLiveDataVia != null
                ? viewModelSelectionLiveDataVia.isEmpty() : false;
        int titleTextVisibility;
        int fifthTextVisibility;
        // A null value counts as empty. Example: a trip time that is null or an empty string hides
        // titleText (GONE), while 12 min shows it (VISIBLE). via controls fifthText the same way.
        if ((dirtyFlags & 0xdL) != 0L) {
            if (tripTimeAndChangesNull) {
                tripTimeAndChangesEmpty = true;
            }
            if (viaNull) {
                viaEmpty = true;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                if (tripTimeAndChangesEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            titleTextVisibility = tripTimeAndChangesEmpty ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0xdL) != 0L) {
                if (viaEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            fifthTextVisibility = viaEmpty ? View.GONE : View.VISIBLE;
        } else {
            titleTextVisibility = 0;
            fifthTextVisibility = 0;
        }

        // Uses only values computed in the 0xd branch above, which always ran whenever this block
        // runs.
        if ((dirtyFlags & 0xdL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSelectionLiveDataTripTimeAndChanges);
            this.titleText.setVisibility(titleTextVisibility);
            DialogUtils.setCheckedState(this.checkboxOne, viewModelSelectionLiveDataSelectedCityStart);
            this.checkboxOne.setEnabled(checkboxOneEnabled);
            this.checkboxOne.setVisibility(checkboxOneVisibility);
            DialogUtils.setCheckedState(this.checkboxTwo, viewModelSelectionLiveDataSelectedCityEnd);
            this.checkboxTwo.setEnabled(checkboxTwoEnabled);
            this.checkboxTwo.setVisibility(checkboxTwoVisibility);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelSelectionLiveDataOriginDestination);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelSelectionLiveDataTitle);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthText, viewModelSelectionLiveDataVia);
            this.fifthText.setVisibility(fifthTextVisibility);
        }

        if ((dirtyFlags & 0xcL) != 0L) {
            // Runs for a new model or a full rebind. With a null model both checkbox labels are
            // set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkboxOne, cityStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkboxTwo, cityEnd);
        }
        // Listeners are attached only on a full rebind, so a later view model reuses them. The
        // handlers read this.viewModel when they fire, so they always act on the current model.
        if ((dirtyFlags & 0x8L) != 0L) {
            DialogUtils.bindListeners(this.checkboxOne, this.mCallback2, this.startCheckedListener);
            DialogUtils.bindListeners(this.checkboxTwo, this.mCallback3, this.endCheckedListener);
            this.mboundView0.setOnClickListener(this.mCallback4);
            this.thirdText.setOnClickListener(this.mCallback5);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, viewModelEndCityLabelValue);
        }
    }

    /**
     * Instance initializers run right after super(...) returns and before the constructor body, so
     * both fields are set by the time the constructor calls k().
     */
    public final BindingCallback startCheckedListener = new BindingCallback(this, 5);
    public final CallbackAdapter endCheckedListener = new CallbackAdapter(this, 11);

    @Override
    public final void onCheckedChange(int sourceId) {
        // Source 3 (the start checkbox, checkboxOne) and source 4 (the end checkbox, checkboxTwo)
        // both post the same task, built with the current model, through AppHelpers.getHandler().
        // A null model or any other id does nothing.
        if (sourceId != 3) {
            if (sourceId == 4) {
                NovaCityOfferViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    AppHelpers.getHandler().post(new androidx.activity.m_2(viewModel, 13));
                    return;
                }
            }
        } else {
            NovaCityOfferViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                AppHelpers.getHandler().post(new androidx.activity.m_2(viewModel, 13));
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Source 2 (thirdText) calls onSecondaryAction, and source 1 (the root) acts on the
        // current selection. A null model does nothing for either id.
        if (sourceId != 1) {
            if (sourceId == 2) {
                NovaCityOfferViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.callbacks.onSecondaryAction();
                    return;
                }
            }
        } else {
            NovaCityOfferViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                TicketCallbacks callbacks = viewModel.callbacks;
                NovaCityOfferSelection viewModelSelectionLiveDataValue = (NovaCityOfferSelection) viewModel.selectionLiveData.getValue();
                // A null selection sends nothing. If neither city is selected, onNoOfferSelected
                // is called; if either one is, onOffersSelected receives getSelectedOffers().
                if (viewModelSelectionLiveDataValue != null) {
                    if (!viewModelSelectionLiveDataValue.getSelectedCityStart()
                            && !viewModelSelectionLiveDataValue.getSelectedCityEnd()) {
                        callbacks.onNoOfferSelected();
                        return;
                    }
                    callbacks.onOffersSelected(viewModelSelectionLiveDataValue.getSelectedOffers());
                }
            }
        }
    }
}
