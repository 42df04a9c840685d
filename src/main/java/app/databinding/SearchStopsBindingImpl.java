/*
 * Binds a stop-search screen to a StopSearchViewModel: a query field, result list, title and empty
 * texts, a location subtitle and a progress bar. setViewModel and invalidateAll set dirty bits and
 * request a rebind. The observed LiveData and ObservableField slots report through n, which maps
 * slot i to bit 1<<i. executeBindings takes and clears the bits under the lock, recomputes only
 * the values whose masks are hit, re-registers the observed objects on the current model and
 * pushes the results to the views. Text typed by the user flows back through callback, which a
 * full rebind installs as the field's inverse listener.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.CallbackAdapter;

import ch.mnc.zvv.oneapp.business.common.StopSearchViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.helpers.TextChangedWatcher;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import di.AppComposables;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class SearchStopsBindingImpl extends AddressSearchBinding {
    /**
     * Extra ids for the two views with no binding expression, placing them at array indexes 9 and
     * 10 so m finds them beside the bound views at 0 to 8.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Passed to setTextWatcher as the query field's inverse listener, so user edits are written
     * back; created once and reused across rebinds.
     */
    public final CallbackAdapter callback = new CallbackAdapter(this, 10);
    // Bits 0x1-0x10 mark observed values, 0x20 the view model, 0x40 a full rebind.
    public long dirtyFlags = -1L;
    /**
     * The watcher now attached to the query field, kept so that a rebind can detach it before
     * attaching the model's debouncer; without it, each model change would add one more watcher.
     */
    private TextChangedWatcher boundListener;

    static {
        VIEW_IDS.put(R.id.fake_actionbar, 9);
        VIEW_IDS.put(R.id.searchCard, 10);
    }

    public SearchStopsBindingImpl(View view) {
        // Collects 11 views from the layout into an array; indexes 0 to 8 are handed to the
        // superclass in constructor order.
        this(view, m(view, 11, null, VIEW_IDS));
    }

    private SearchStopsBindingImpl(View view, Object[] objects) {
        super(null, view, (TextView) objects[4], (TextView) objects[6], (MaterialProgressBar) objects[8], (TextInputEditText) objects[2], (TextInputLayout) objects[1], (RecyclerView) objects[7], (ConstraintLayout) objects[3], (TextView) objects[5]);
        // Clears the view tags that the lookup in m matched on.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        this.progressBar.setTag(null);
        this.inputField.setTag(null);
        this.inputLayout.setTag(null);
        this.resultList.setTag(null);
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(view);
        // Replaces the initial all-ones flags with bit 0x40 alone, so the first executeBindings
        // computes every value and installs the text watcher.
        invalidateAll();
    }

    @Override
    public final void setViewModel(StopSearchViewModel stopSearchViewModel) {
        this.mViewModel = stopSearchViewModel;
        synchronized (this) {
            // Bit 0x20 is part of every value mask, so a new model recomputes everything except
            // the text watcher, which only a full rebind installs.
            this.dirtyFlags |= 32;
        }
        // 6 is the same variable id that setVariable accepts.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are read and cleared together, so a change reported during binding sets
            // fresh bits for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StopSearchViewModel stopSearchViewModel = this.mViewModel;
        // Starts at INVISIBLE (4) and becomes VISIBLE (0) only when searching or showing is true.
        int progressVisibility = 4;
        int rootVisibility = 0;
        String searchText;
        boolean searchTextNull;
        TextChangedWatcher listener;
        Drawable drawable;
        List list;
        int subtitleVisibility;
        String emptyLabel;
        String titleLabel;
        boolean searching;
        String locationLabel;
        // 127 covers all seven bits. Each inner mask combines 0x40, 0x20 and the bit of the one
        // value it depends on; for example, 98 = 0x40|0x20|0x2 for the query text.
        if ((j & 127) != 0) {
            if ((j & 98) != 0) {
                ObservableField observableField = stopSearchViewModel != null ? stopSearchViewModel.searchText : null;
                // Registering on the current model's field moves the observer to the new model's
                // field after a model swap.
                updateRegistration(1, observableField);
                searchText = observableField != null ? (String) observableField.get() : null;
                searchTextNull = searchText == null;
                if ((j & 98) != 0) {
                    // The high bit records which branch was taken, so the isEmpty check further
                    // down runs only for a non-null query.
                    j |= searchTextNull ? 4194304L : 2097152L;
                }
            } else {
                searchTextNull = false;
                searchText = null;
            }
            if ((j & 96) != 0) {
                boolean hasLocationPermission;
                if (stopSearchViewModel != null) {
                    locationLabel = stopSearchViewModel.getLocationLabel();
                    listener = stopSearchViewModel.debouncer;
                    hasLocationPermission = stopSearchViewModel.hasLocationPermission();
                } else {
                    hasLocationPermission = false;
                    listener = null;
                    locationLabel = null;
                }
                if ((j & 96) != 0) {
                    j |= hasLocationPermission ? 1024L : 512L;
                }
                // The end icon shows only with location permission; passing a null drawable
                // removes it.
                drawable = hasLocationPermission ? AppComposables.loadDrawable(this.inputLayout.getContext(), R.drawable.ic_location_fill) : null;
            } else {
                listener = null;
                drawable = null;
                locationLabel = null;
            }
            if ((j & 100) != 0) {
                LiveData liveData = stopSearchViewModel != null ? stopSearchViewModel.stops : null;
                updateLiveDataRegistration(2, liveData);
                list = liveData != null ? (List) liveData.getValue() : null;
                // A null list counts as not empty, so the subtitle stays hidden until a list
                // arrives.
                boolean isEmpty = list != null ? list.isEmpty() : false;
                if ((j & 100) != 0) {
                    j |= isEmpty ? 1048576L : 524288L;
                }
                // Example: stops holds an empty list, so subtitleText is VISIBLE; a list of three
                // stops, or no value at all, gives GONE.
                subtitleVisibility = isEmpty ? View.VISIBLE : View.GONE;
            } else {
                subtitleVisibility = 0;
                list = null;
            }
            if ((j & 104) != 0) {
                // The observed object is the LiveData held by noResultsState, not noResultsState
                // itself; safeUnbox turns an absent value into false.
                LiveData liveData2 = stopSearchViewModel != null ? (LiveData) stopSearchViewModel.noResultsState.getValue() : null;
                updateLiveDataRegistration(3, liveData2);
                boolean noResults = ViewDataBinding.safeUnbox(liveData2 != null ? (Boolean) liveData2.getValue() : null);
                if ((j & 104) != 0) {
                    j |= noResults ? 262400L : 131200L;
                }
                Resources resources = this.emptyText.getResources();
                // The two texts swap strings: with noResults true, the empty text gets the nearby
                // label and the title gets the favorites label, and the other way round when
                // false.
                emptyLabel = noResults ? resources.getString(R.string.search_stop_toggle_nearby) : resources.getString(R.string.search_stop_toggle_favorites);
                titleLabel = noResults ? this.titleText.getResources().getString(R.string.search_stop_toggle_favorites) : this.titleText.getResources().getString(R.string.search_stop_toggle_nearby);
            } else {
                titleLabel = null;
                emptyLabel = null;
            }
            if ((j & 113) != 0) {
                LiveData liveData3 = stopSearchViewModel != null ? stopSearchViewModel.searching : null;
                updateLiveDataRegistration(4, liveData3);
                searching = ViewDataBinding.safeUnbox(liveData3 != null ? (Boolean) liveData3.getValue() : null);
                if ((j & 113) != 0) {
                    j |= searching ? 65536L : 32768L;
                }
            } else {
                searching = false;
            }
        } else {
            searchTextNull = false;
            subtitleVisibility = 0;
            searching = false;
            listener = null;
            drawable = null;
            searchText = null;
            list = null;
            titleLabel = null;
            locationLabel = null;
            emptyLabel = null;
        }
        boolean showProgress;
        // Bit 32768 is set only when the searching mask was hit and searching is false, so showing
        // is read only then; while searching, the bar is visible anyway.
        if ((j & 32768) != 0) {
            LiveData liveData4 = stopSearchViewModel != null ? stopSearchViewModel.showing : null;
            updateLiveDataRegistration(0, liveData4);
            showProgress = ViewDataBinding.safeUnbox(liveData4 != null ? (Boolean) liveData4.getValue() : null);
        } else {
            showProgress = false;
        }
        boolean searchTextEmpty;
        if ((j & 2097152) != 0 && searchText != null) {
            searchTextEmpty = searchText.isEmpty();
        } else {
            searchTextEmpty = false;
        }
        // Example: searching false and showing true gives 0 (VISIBLE); both false leaves 4
        // (INVISIBLE); searching true gives 0 whatever showing is.
        if ((j & 113) != 0) {
            if (searching) {
                showProgress = true;
            }
            if ((j & 113) != 0) {
                j |= showProgress ? 4096L : 2048L;
            }
            if (showProgress) {
                progressVisibility = 0;
            }
        } else {
            progressVisibility = 0;
        }
        if ((98 & j) != 0) {
            // A null query is treated like an empty one.
            if (searchTextNull) {
                searchTextEmpty = true;
            }
            if ((98 & j) != 0) {
                j |= searchTextEmpty ? 16384L : 8192L;
            }
            // rootLayout shows only while the query is null or empty: "" gives VISIBLE, and any
            // typed text gives GONE.
            rootVisibility = searchTextEmpty ? View.VISIBLE : View.GONE;
        }
        if ((j & 104) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, emptyLabel);
        }
        if ((j & 96) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, locationLabel);
            // The old watcher is detached before the new one is attached; a null debouncer leaves
            // the field with no watcher from this slot.
            if (this.boundListener != null) {
                this.inputField.removeTextChangedListener(this.boundListener);
            }
            if (listener != null) {
                this.inputField.addTextChangedListener(listener);
            }
            this.boundListener = listener;
            this.inputLayout.setEndIconDrawable(drawable);
        }
        if ((j & 100) != 0) {
            this.subtitleText.setVisibility(subtitleVisibility);
            DataBindingAdaptersKt.setRecyclerData(this.resultList, list);
        }
        if ((j & 113) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((98 & j) != 0) {
            // The observed searchText drives the field here, while callback carries edits the
            // other way.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, searchText);
            this.rootLayout.setVisibility(rootVisibility);
        }
        if ((j & 64) != 0) {
            // Runs only on a full rebind; a model change alone does not reinstall the inverse
            // listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.callback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them; 0x40 alone is enough because every mask
            // contains it.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean n(int i, int i2, Object obj) {
        // Slot i sets bit 1<<i: 0 showing, 1 searchText, 2 stops, 3 the inner no-results LiveData,
        // 4 searching. A nonzero field id returns false and marks nothing; true means a bit was
        // set for the next executeBindings.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            LiveData liveData = (LiveData) obj;
                            if (i2 != 0) {
                                return false;
                            }
                            synchronized (this) {
                                this.dirtyFlags |= 16;
                            }
                            return true;
                        }
                    } else {
                        LiveData liveData2 = (LiveData) obj;
                        if (i2 != 0) {
                            return false;
                        }
                        synchronized (this) {
                            this.dirtyFlags |= 8;
                        }
                        return true;
                    }
                } else {
                    androidx.lifecycle.MutableLiveData mutableLiveData = (androidx.lifecycle.MutableLiveData) obj;
                    if (i2 != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
            } else {
                ObservableField observableField = (ObservableField) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        } else {
            LiveData liveData3 = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 6 is handled; any other id returns false and changes nothing, and a
        // value of another type fails the cast.
        if (6 != i) {
            return false;
        }
        setViewModel((StopSearchViewModel) obj);
        return true;
    }
}
