/*
 * Binds a DepartureBoardSearchViewModel to the departure-stop search form. c() takes the dirty
 * bits set by n(), setViewModel and k(), then re-reads each observed field whose own bit, or whose
 * viewModel or refresh bit, is set. The results drive view visibility, input texts, the title and
 * an accessibility label. Each field read goes through y() with a slot number matching n()'s
 * localFieldId. All values are computed first and applied afterwards, each setter guarded by the
 * same mask as its read, so defaults from unread branches are never applied.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentContainerView;

import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchViewModel;
import ch.mnc.zvv.oneapp.business.home.NonDefaultOptionsField;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.Stop;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a DepartureBoardSearchViewModel with six observed fields. Slot k sets bit 1<<k: isArrival 1,
 * hasSearchResult 2, searchText 4, optionsBinding 8, departureFilter 16, selectedStop 32. Bit 64
 * is the viewModel and bit 128 the full refresh.
 */
public final class DepartureStopBinding extends HomeFormBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Read and written only under this object's lock; k() or setViewModel must set bits before c()
     * has anything to do.
     */
    public long dirtyFlags;

    public DepartureStopBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView backIcon, FragmentContainerView fragmentContainer, TextInputEditText firstInput, TextInputLayout firstInputLayout, TextInputEditText secondInput, TextInputLayout secondInputLayout, AppCompatImageView clearIcon, TextView titleView, AppCompatImageView actionIcon) {
        super(bindingComponent, root, backIcon, fragmentContainer, firstInput, firstInputLayout, secondInput, secondInputLayout, clearIcon, titleView, actionIcon);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 8);
        sViewsWithIds.put(R.id.mainCard, 9);
        sViewsWithIds.put(R.id.locationsContainer, 10);
        sViewsWithIds.put(R.id.departureStopTextInputLayout, 11);
        sViewsWithIds.put(R.id.travelTimeRefresh, 12);
    }

    @Override
    public final void c() {
        int firstInputLayoutVisible, secondVisible, firstVisible;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means changes reported during this pass stay in
            // the field for a later pass.
            this.dirtyFlags = 0;
        }

        String optionAccess, searchTextValue, selectedStopValue, departureStopValue;

        DepartureBoardSearchViewModel viewModel = this.viewModel;
        // 255 is the union of the eight bits; with none set every value keeps the defaults of the
        // final else branch.
        if ((dirtyFlags & 255) != 0) {
            // Defaults to GONE, so when the options field was read only an active filter shows
            // backIcon.
            firstVisible = View.GONE;
            // read viewModel.isArrival.get() ? visible : gone
            if ((dirtyFlags & 193) != 0) {
                ObservableBoolean firstTime;
                if (viewModel != null) {
                    firstTime = viewModel.isArrival();
                } else {
                    firstTime = null;
                }
                // Slot 0 is the localFieldId that n() turns into bit 1; the later reads use slots
                // 1 to 5 the same way.
                y(0, firstTime);
                // A missing view model or field reads as false, which hides firstInputLayout.
                boolean isArrival = firstTime != null ? firstTime.get() : false;

                if ((dirtyFlags & 193) != 0) {
                    if (isArrival) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                if (!isArrival)
                    firstInputLayoutVisible = View.GONE;
                else
                    firstInputLayoutVisible = View.VISIBLE;
            } else {
                firstInputLayoutVisible = View.VISIBLE;
            }
            // read viewModel.hasSearchResult.get() ? visible : gone
            if ((dirtyFlags & 194) != 0) {
                ObservableBoolean secondTime;
                if (viewModel != null) {
                    secondTime = viewModel.getHasSearchResult();
                } else {
                    secondTime = null;
                }
                y(1, secondTime);
                boolean hasSearchResult = secondTime != null ? secondTime.get() : false;
                if ((dirtyFlags & 194) != 0) {
                    if (hasSearchResult) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                if (!hasSearchResult)
                    secondVisible = View.GONE;
                else
                    secondVisible = View.VISIBLE;
            } else {
                secondVisible = View.VISIBLE;
            }
            // read viewModel.searchText.get()
            if ((dirtyFlags & 196) != 0) {
                NonNullObservableField searchText;
                if (viewModel != null) {
                    searchText = viewModel.getSearchText();
                } else {
                    searchText = null;
                }
                y(2, searchText);

                if (searchText != null) {
                    searchTextValue = (String) searchText.get();
                } else {
                    searchTextValue = null;
                }
            } else {
                searchTextValue = null;
            }
            // read viewModel.optionsBinding.get()
            if ((dirtyFlags & 200) != 0) {
                NonDefaultOptionsField optionsField;
                if (viewModel != null) {
                    optionsField = viewModel.getOptionsBinding();
                } else {
                    optionsField = null;
                }
                y(3, optionsField);
                boolean isFilter = androidx.databinding.ViewDataBinding.safeUnbox(optionsField != null ? (Boolean) optionsField.get() : null);
                if ((dirtyFlags & 200) != 0) {
                    if (isFilter) {
                        dirtyFlags |= 40960;
                    } else {
                        dirtyFlags |= 20480;
                    }
                }
                // The string is looked up through clearIcon's resources and set as clearIcon's
                // content description, while the visibility computed here goes to backIcon.
                optionAccess = clearIcon.getResources().getString(isFilter
                        ? R.string.timetable_show_filter_options_active_accessibility
                        : R.string.timetable_show_filter_options_accessibility);
                // When isFilter is false, firstVisible keeps the GONE default set above.
                if (isFilter) {
                    firstVisible = View.VISIBLE;
                }
            } else {
                optionAccess = null;
                // Never applied, because backIcon is only updated when the 200 mask matched.
                firstVisible = View.VISIBLE;
            }
            // read viewModel.departureFilter.get().getName()
            if ((dirtyFlags & 208) != 0) {
                androidx.databinding.ObservableField departureFilter;
                if (viewModel != null) {
                    departureFilter = viewModel.getDepartureFilter();
                } else {
                    departureFilter = null;
                }
                y(4, departureFilter);

                Stop departureStop;
                if (departureFilter != null) {
                    departureStop = (Stop) departureFilter.get();
                } else {
                    departureStop = null;
                }

                if (departureStop != null) {
                    departureStopValue = departureStop.getName();
                } else {
                    departureStopValue = null;
                }
            } else {
                departureStopValue = null;
            }
            // read viewModel.selectedStop.get().getName()
            if ((dirtyFlags & 224) != 0) {
                androidx.databinding.ObservableField selectedStop;
                if (viewModel != null) {
                    selectedStop = viewModel.getSelectedStop();
                } else {
                    selectedStop = null;
                }
                y(5, selectedStop);

                Stop stop;
                if (selectedStop != null) {
                    stop = (Stop) selectedStop.get();
                } else {
                    stop = null;
                }

                if (stop != null) {
                    selectedStopValue = stop.getName();
                } else {
                    selectedStopValue = null;
                }
            } else {
                selectedStopValue = null;
            }
        } else {
            // 0 equals View.VISIBLE, but none of these values is applied, since every setter below
            // needs a bit that would have led into the branch above.
            firstInputLayoutVisible = 0;
            firstVisible = 0;
            secondVisible = 0;
            optionAccess = null;
            searchTextValue = null;
            selectedStopValue = null;
            departureStopValue = null;
        }

        // Each setter uses the same mask as its read, so a single field change touches only its
        // own view.
        if ((dirtyFlags & 200) != 0) {
            this.backIcon.setVisibility(firstVisible);
            if (androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
                this.clearIcon.setContentDescription(optionAccess);
            }
        }

        if ((dirtyFlags & 194) != 0) {
            this.fragmentContainer.setVisibility(secondVisible);
        }

        if ((dirtyFlags & 208) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, departureStopValue);
        }

        if ((dirtyFlags & 193) != 0) {
            this.firstInputLayout.setVisibility(firstInputLayoutVisible);
        }

        if ((dirtyFlags & 224) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, selectedStopValue);
        }

        if ((dirtyFlags & 196) != 0) {
            // titleView receives the search text, not a stop name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, searchTextValue);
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
            // k() replaces all pending bits with 128, which alone matches every mask in c().
            dirtyFlags = 128;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Slots 0 to 5 map a field-0 change to bit 1 << slot and return true; other field ids and
        // slots return false and leave the flags unchanged.
        switch (localFieldId) {
            case 0 :
                ObservableBoolean isArrivalObservable = (ObservableBoolean) object;
                switch (fieldId) {
                    case 0 :
                        synchronized (this) {
                            dirtyFlags |= 1;
                        }
                        return true;
                }
                return false;
            case 1 :
                ObservableBoolean hasSearchResultObservable = (ObservableBoolean) object;
                switch (fieldId) {
                    case 0 :
                        synchronized (this) {
                            dirtyFlags |= 2;
                        }
                        return true;
                }
                return false;
            case 2 :
                NonNullObservableField searchTextField = (NonNullObservableField) object;
                switch (fieldId) {
                    case 0 :
                        synchronized (this) {
                            dirtyFlags |= 4;
                        }
                        return true;
                }
                return false;
            case 3 :
                androidx.databinding.ObservableField optionsField = (androidx.databinding.ObservableField) object;
                switch (fieldId) {
                    case 0 :
                        synchronized (this) {
                            dirtyFlags |= 8;
                        }
                        return true;
                }
                return false;
            case 4 :
                androidx.databinding.ObservableField departureFilterField = (androidx.databinding.ObservableField) object;
                switch (fieldId) {
                    case 0 :
                        synchronized (this) {
                            dirtyFlags |= 16;
                        }
                        return true;
                }
                return false;
            case 5 :
                androidx.databinding.ObservableField selectedStopField = (androidx.databinding.ObservableField) object;
                switch (fieldId) {
                    case 0 :
                        synchronized (this) {
                            dirtyFlags |= 32;
                        }
                        return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        // Only id 6 is taken, matching notifyPropertyChanged(6) in setViewModel; other ids return
        // false.
        switch (variableId) {
            case 6 :
                setViewModel((DepartureBoardSearchViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(DepartureBoardSearchViewModel variable) {
        this.viewModel = variable;
        synchronized (this) {
            // Bit 64 is in every read mask, so all six fields are re-read from the new view model.
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(6);
        p();
    }

}
