/*
 * Binds a TimetableViewModel to the timetable search screen, using a bitmask of pending work.
 * Listeners on the model's observable fields report through n, whose handlers each set one bit in
 * mDirtyFlags. setViewModel sets 0x2000 and invalidateAll sets 0x4000, and both bits sit in every
 * field's mask, so either one forces all fields to be re-read. executeBindings takes and clears
 * the mask under the object lock, reads only the fields whose bits are set, re-registers their
 * listeners, derives texts and visibilities, and writes only the views whose masks match. The
 * constructor ends with invalidateAll, so the first pass fills every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.timetable.CollapsedLabelObservable;
import ch.mnc.zvv.oneapp.business.timetable.JoinedStopNamesText;
import ch.mnc.zvv.oneapp.business.timetable.NonDefaultOptionsObservable;
import ch.mnc.zvv.oneapp.business.timetable.RouteTitle;
import ch.mnc.zvv.oneapp.business.timetable.StopNameLabel;
import ch.mnc.zvv.oneapp.business.timetable.StopNameText;
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.Stop;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import androidx.core.content.ContextCompat;

public final class TimetableBindingImpl extends TimetableSearchBinding  {

    /**
     * Pairs the ids of views that have no binding expression with slots 14 to 19 of the bindings
     * array. The public constructor passes 20 alongside this map.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 14);
        sViewsWithIds.put(R.id.mainCard, 15);
        sViewsWithIds.put(R.id.locationsContainer, 16);
        sViewsWithIds.put(R.id.hidableFields, 17);
        sViewsWithIds.put(R.id.destinationTextInputLayout, 18);
        sViewsWithIds.put(R.id.travelTimeRefresh, 19);
    }
    /**
     * Comes from slot 3 of the bindings array and is not passed to the superclass. executeBindings
     * makes it visible only while the model is both collapsed and loading.
     */
    public final android.widget.RelativeLayout mboundView3;

    /** The result list, under the name the timetable screen's actions give it. */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Builds the bindings array from root with m, passing 20, null and sViewsWithIds, then hands
     * the array to the private constructor.
     */
    public TimetableBindingImpl(View root) {
        this(root, ViewDataBinding.m(root, 20, null, sViewsWithIds));
    }
    /**
     * Casts the array entries to the superclass's view types by slot. Slot 13 is also kept in
     * recyclerView, and slot 0, cast to ConstraintLayout, only has its tag cleared.
     */
    private TimetableBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[13];
        this.clearIcon.setTag(null);
        this.destinationTextInputEditText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.originTextInputEditText.setTag(null);
        this.originTextInputLayout.setTag(null);
        this.searchIcon.setTag(null);
        this.searchResultLayout.setTag(null);
        this.helpIcon.setTag(null);
        this.emptyText.setTag(null);
        this.progressBar.setTag(null);
        this.resultList.setTag(null);
        this.viaTextInputEditText.setTag(null);
        this.viaTextInputLayout.setTag(null);
        // setRootTag links root to this binding. invalidateAll then marks all work as pending, so
        // the first executeBindings writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // This is a plain assignment, not an OR, so any pending bits are dropped. Nothing is lost,
        // because 0x4000 appears in every mask that executeBindings tests. For example, a pending
        // 0x80 becomes 0x4000, yet 0x6080 still matches and emptyText is rewritten.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending work. The check runs under the same lock that every writer
        // of the mask uses.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only variable id 6 is accepted. A non-null value that is not a TimetableViewModel makes
        // the cast throw ClassCastException. Any other id returns false without touching state.
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel ViewModel) {
        // The reference is stored before the bit is set, so the pass that the rebind request
        // triggers reads the new model. A null model is accepted, and executeBindings then treats
        // every field as absent.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2000 makes every field be re-read and re-registered against the new model, which
            // moves the listeners off the previous model's fields.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    // localFieldId is the registration slot of the observed view-model field
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Slot k goes to the handler whose bit is 1 << k; for example, slot 4 (routeTitle) sets
        // 0x10. An unknown slot returns false, which tells the superclass that no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViaStop((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelResults((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelResultsVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelOriginLabel((ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelRouteTitle((ObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelViaStopNames((ObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelTimeText((NonNullObservableField) object, fieldId);
            case 8 :
                return onChangeViewModelStopNameText((ObservableField) object, fieldId);
            case 9 :
                return onChangeViewModelFilterOptionsActive((ObservableField) object, fieldId);
            case 10 :
                return onChangeViewModelIsCollapsed((ObservableField) object, fieldId);
            case 11 :
                return onChangeViewModelViaVisible((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelCollapsedLabel((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViaStop(ObservableField viewModelViaStop, int fieldId) {
        // Only fieldId 0 sets the bit and returns true. Any other field id returns false and
        // leaves the mask unchanged. Each handler below follows the same pattern with the next
        // power of two.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResults(androidx.lifecycle.MutableLiveData viewModelResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultsVisible(ObservableBoolean viewModelResultsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOriginLabel(ObservableField viewModelOriginLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRouteTitle(ObservableField viewModelRouteTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViaStopNames(ObservableField viewModelViaStopNames, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData viewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeText(NonNullObservableField viewModelTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStopNameText(ObservableField viewModelStopNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterOptionsActive(ObservableField viewModelFilterOptionsActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCollapsed(ObservableField viewModelIsCollapsed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViaVisible(ObservableBoolean viewModelViaVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCollapsedLabel(ObservableField viewModelCollapsedLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask in one locked step means a change that arrives during this
        // pass sets a fresh bit and schedules another pass instead of being lost. From here on
        // only the local copy grows, and the derived bits added to it never reach mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so every block below works on the same model even if setViewModel runs
        // meanwhile.
        TimetableViewModel viewModel = mViewModel;
        // Always null; it is the route text picked when 0x6510 does not match, and in that case
        // the origin field is not written.
        String noText = null;
        String collapsedLabelText;
        int searchResultLayoutVisibility;
        String filterContentDescription;
        String timeText;
        int searchIconVisibility;
        String viaStopNamesText;
        List resultItems;
        String originLabelText;
        int backButtonVisibility;
        Drawable viaEndIconDrawable;
        int viaLayoutVisibility;
        int viaInputLayoutVisibility;
        boolean loadingValue;
        Boolean loadingBoxed;
        boolean collapsedValue;
        androidx.lifecycle.MutableLiveData loadingLiveData;
        // 0x7fff covers bits 0x1 through 0x4000. If none is set, every view write below is
        // skipped, since each one tests a mask inside these bits, so the else-branch defaults only
        // satisfy definite assignment. Likewise, inside this branch any value left at its default
        // is guarded by the same mask as its write.
        if ((0x7fffL & dirtyFlags) != 0L) {
            long viaStopDirty = dirtyFlags & 0x6001L;
            if (viaStopDirty != 0L) {
                ObservableField viaStopField;
                if (viewModel != null) {
                    viaStopField = viewModel.viaStop;
                } else {
                    viaStopField = null;
                }
                // Points slot 0 at the current field, which also drops the listener on a previous
                // model's field. With no model, null is registered and the via stop counts as
                // missing.
                updateRegistration(0, viaStopField);
                boolean viaStopMissing = (viaStopField != null ? (Stop) viaStopField.get() : null) == null;
                if (viaStopDirty != 0L) {
                    dirtyFlags |= viaStopMissing ? 67108864L : 33554432L;
                }
                // the clear icon is only shown once a via stop is chosen
                if (!viaStopMissing) {
                    viaEndIconDrawable = ContextCompat.getDrawable(viaTextInputLayout.getContext(), R.drawable.ic_cross);
                } else {
                    viaEndIconDrawable = null;
                }
            } else {
                viaEndIconDrawable = null;
            }
            if ((dirtyFlags & 0x6002L) != 0L) {
                androidx.lifecycle.MutableLiveData resultsLiveData;
                if (viewModel != null) {
                    resultsLiveData = viewModel.results;
                } else {
                    resultsLiveData = null;
                }
                // This is the LiveData counterpart of updateRegistration. The list read here may
                // be null and is passed unchanged to setRecyclerData.
                updateLiveDataRegistration(1, resultsLiveData);
                if (resultsLiveData != null) {
                    resultItems = (List) resultsLiveData.getValue();
                } else {
                    resultItems = null;
                }
            } else {
                resultItems = null;
            }
            long resultsVisibleDirty = dirtyFlags & 0x6004L;
            if (resultsVisibleDirty != 0L) {
                ObservableBoolean resultsVisibleField;
                if (viewModel != null) {
                    resultsVisibleField = viewModel.resultsVisible;
                } else {
                    resultsVisibleField = null;
                }
                updateRegistration(2, resultsVisibleField);
                boolean resultsVisibleValue;
                if (resultsVisibleField != null) {
                    resultsVisibleValue = resultsVisibleField.get();
                } else {
                    resultsVisibleValue = false;
                }
                if (resultsVisibleDirty != 0L) {
                    dirtyFlags |= resultsVisibleValue ? 268435456L : 134217728L;
                }
                // 8 and 0 are View.GONE and View.VISIBLE. The value ends up on progressBar, so
                // resultsVisible false hides it.
                if (!resultsVisibleValue) {
                    viaLayoutVisibility = 8;
                } else {
                    viaLayoutVisibility = 0;
                }
            } else {
                viaLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x6008L) != 0L) {
                StopNameLabel originLabelField;
                if (viewModel != null) {
                    originLabelField = viewModel.originLabel;
                } else {
                    originLabelField = null;
                }
                updateRegistration(3, originLabelField);
                if (originLabelField != null) {
                    originLabelText = (String) originLabelField.get();
                } else {
                    originLabelText = null;
                }
            } else {
                originLabelText = null;
            }
            if ((dirtyFlags & 0x6020L) != 0L) {
                JoinedStopNamesText viaStopNamesField;
                if (viewModel != null) {
                    viaStopNamesField = viewModel.viaStopNames;
                } else {
                    viaStopNamesField = null;
                }
                updateRegistration(5, viaStopNamesField);
                if (viaStopNamesField != null) {
                    viaStopNamesText = (String) viaStopNamesField.get();
                } else {
                    viaStopNamesText = null;
                }
            } else {
                viaStopNamesText = null;
            }
            long loadingDirty = dirtyFlags & 0x6040L;
            if (loadingDirty != 0L) {
                if (viewModel != null) {
                    loadingLiveData = viewModel.isLoading;
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(6, loadingLiveData);
                if (loadingLiveData != null) {
                    loadingBoxed = (Boolean) loadingLiveData.getValue();
                } else {
                    loadingBoxed = null;
                }
                // safeUnbox turns a null Boolean, such as a LiveData with no value yet, into
                // false.
                loadingValue = ViewDataBinding.safeUnbox(loadingBoxed);
                if (loadingDirty != 0L) {
                    if (loadingValue) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // The search icon is visible only while loading. It is derived here, before
                // loadingValue may be cleared further down, so that later change does not affect
                // it.
                if (loadingValue) {
                    searchIconVisibility = 0;
                } else {
                    searchIconVisibility = 8;
                }
            } else {
                loadingLiveData = null;
                loadingBoxed = null;
                searchIconVisibility = 0;
                loadingValue = false;
            }
            if ((dirtyFlags & 0x6080L) != 0L) {
                NonNullObservableField timeTextField;
                if (viewModel != null) {
                    timeTextField = viewModel.timeText;
                } else {
                    timeTextField = null;
                }
                updateRegistration(7, timeTextField);
                if (timeTextField != null) {
                    timeText = (String) timeTextField.get();
                } else {
                    timeText = null;
                }
            } else {
                timeText = null;
            }
            long filterDirty = dirtyFlags & 0x6200L;
            if (filterDirty != 0L) {
                NonDefaultOptionsObservable filterOptionsField;
                if (viewModel != null) {
                    filterOptionsField = viewModel.filterOptionsActive;
                } else {
                    filterOptionsField = null;
                }
                updateRegistration(9, filterOptionsField);
                // A missing field and a null value both count as not active.
                boolean filterActive = ViewDataBinding.safeUnbox(filterOptionsField != null ? (Boolean) filterOptionsField.get() : null);
                if (filterDirty != 0L) {
                    dirtyFlags |= filterActive ? 4296015872L : 2148007936L;
                }
                // The flag picks which of two strings becomes helpIcon's content description. It
                // also decides clearIcon's visibility, which is shown only while filter options
                // are active.
                filterContentDescription = helpIcon.getResources()
                        .getString(filterActive ? R.string.timetable_show_filter_options_active_accessibility
                        : R.string.timetable_show_filter_options_accessibility);
                if (!filterActive) {
                    backButtonVisibility = 8;
                } else {
                    backButtonVisibility = 0;
                }
            } else {
                filterContentDescription = null;
                backButtonVisibility = 0;
            }
            // isCollapsed is read when it changes itself, and also when routeTitle (0x10),
            // stopNameText (0x100) or loading (0x40) change. This is because the route text and
            // mboundView3 each combine it with one of those values.
            if ((dirtyFlags & 0x6550L) != 0L) {
                ObservableField collapsedField;
                if (viewModel != null) {
                    collapsedField = viewModel.isCollapsed;
                } else {
                    collapsedField = null;
                }
                updateRegistration(10, collapsedField);
                collapsedValue = ViewDataBinding.safeUnbox(collapsedField != null ? (Boolean) collapsedField.get() : null);
                if ((dirtyFlags & 0x6400L) != 0L) {
                    dirtyFlags |= collapsedValue ? 65536L : 32768L;
                }
                // Decides which text the origin field shows. Collapsed requests routeTitle through
                // 0x1000000; otherwise stopNameText is requested through 0x800000, so only one of
                // the two is read and registered in this pass. For example, when isCollapsed turns
                // true, 0x400 is set, this mask matches, and the route title block runs.
                if ((dirtyFlags & 0x6510L) != 0L) {
                    if (collapsedValue) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // When mboundView3 must be recomputed and the model is collapsed, 0x400000000
                // makes the loading value be read below, even if the loading bit itself is clear.
                if ((dirtyFlags & 0x6440L) != 0L) {
                    if (collapsedValue) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                // The result layout is hidden only while collapsed.
                if ((dirtyFlags & 0x6400L) != 0L && collapsedValue) {
                    searchResultLayoutVisibility = 8;
                } else {
                    searchResultLayoutVisibility = 0;
                }
            } else {
                collapsedValue = false;
                searchResultLayoutVisibility = 0;
            }
            long viaVisibleDirty = dirtyFlags & 0x6800L;
            if (viaVisibleDirty != 0L) {
                ObservableBoolean viaVisibleField;
                if (viewModel != null) {
                    viaVisibleField = viewModel.viaVisible;
                } else {
                    viaVisibleField = null;
                }
                updateRegistration(11, viaVisibleField);
                boolean viaVisibleValue;
                if (viaVisibleField != null) {
                    viaVisibleValue = viaVisibleField.get();
                } else {
                    viaVisibleValue = false;
                }
                // A missing field counts as false, which hides viaTextInputLayout.
                viaInputLayoutVisibility = viaVisibleValue ? View.VISIBLE : View.GONE;
                dirtyFlags = viaVisibleDirty != 0L ? dirtyFlags | (viaVisibleValue ? 1073741824L : 536870912L) : dirtyFlags;
            } else {
                viaInputLayoutVisibility = 0;
            }
            // The collapsed label becomes the hint of originTextInputLayout.
            if ((dirtyFlags & 0x7000L) != 0L) {
                CollapsedLabelObservable collapsedLabelField;
                if (viewModel != null) {
                    collapsedLabelField = viewModel.collapsedLabel;
                } else {
                    collapsedLabelField = null;
                }
                updateRegistration(12, collapsedLabelField);
                if (collapsedLabelField != null) {
                    collapsedLabelText = (String) collapsedLabelField.get();
                } else {
                    collapsedLabelText = null;
                }
            } else {
                collapsedLabelText = null;
            }
        } else {
            collapsedLabelText = null;
            viaEndIconDrawable = null;
            originLabelText = null;
            resultItems = null;
            viaStopNamesText = null;
            loadingLiveData = null;
            timeText = null;
            filterContentDescription = null;
            loadingBoxed = null;
            searchResultLayoutVisibility = 0;
            viaInputLayoutVisibility = 0;
            collapsedValue = false;
            viaLayoutVisibility = 0;
            backButtonVisibility = 0;
            searchIconVisibility = 0;
            loadingValue = false;
        }
        String routeTitleText;
        if ((dirtyFlags & 0x1000000L) != 0L) {
            RouteTitle routeTitleField;
            if (viewModel != null) {
                routeTitleField = viewModel.routeTitle;
            } else {
                routeTitleField = null;
            }
            updateRegistration(4, routeTitleField);
            if (routeTitleField != null) {
                routeTitleText = (String) routeTitleField.get();
            } else {
                routeTitleText = null;
            }
        } else {
            routeTitleText = null;
        }
        // This block is needed when only isCollapsed changed, because the loading block above was
        // then skipped and left loadingValue false. For example, if loading is already true and
        // isCollapsed flips to true, the mask is 0x400, 0x400000000 gets set, loading reads true,
        // and mboundView3 becomes visible. Without a model collapsedValue is false, so this block
        // never runs without a model.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            if (viewModel != null) {
                loadingLiveData = viewModel.isLoading;
            }
            updateLiveDataRegistration(6, loadingLiveData);
            loadingValue = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : loadingBoxed);
            if ((dirtyFlags & 0x6040L) != 0L) {
                if (loadingValue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        String stopNameTextValue;
        if ((dirtyFlags & 0x800000L) != 0L) {
            StopNameText stopNameTextField;
            if (viewModel != null) {
                stopNameTextField = viewModel.stopNameText;
            } else {
                stopNameTextField = null;
            }
            updateRegistration(8, stopNameTextField);
            if (stopNameTextField != null) {
                stopNameTextValue = (String) stopNameTextField.get();
            } else {
                stopNameTextValue = null;
            }
        } else {
            stopNameTextValue = null;
        }
        // Collapsed shows the route title and expanded shows the stop name text. The null fallback
        // never reaches the view, because the write below tests the same mask.
        String routeInputText = (dirtyFlags & 0x6510L) != 0L ? collapsedValue ? routeTitleText : stopNameTextValue : noText;
        long mboundView3Dirty = dirtyFlags & 0x6440L;
        int mboundView3Visibility;
        if (mboundView3Dirty != 0L) {
            // shown only while collapsed and loading
            if (!collapsedValue) {
                // loadingValue is reused as the combined flag. searchIconVisibility has already
                // been derived from it, so clearing it here changes only mboundView3.
                loadingValue = false;
            }
            if (mboundView3Dirty != 0L) {
                dirtyFlags |= loadingValue ? 4194304L : 2097152L;
            }
            mboundView3Visibility = loadingValue ? View.VISIBLE : View.GONE;
        } else {
            mboundView3Visibility = 0;
        }
        // Every write below is guarded by the mask that computed its value. A view therefore keeps
        // its current state unless one of its inputs changed, a new model was set, or a full
        // invalidation is pending.
        if ((dirtyFlags & 0x6200L) != 0L) {
            this.clearIcon.setVisibility(backButtonVisibility);
            if (ViewDataBinding.SDK_INT >= 4) {
                this.helpIcon.setContentDescription(filterContentDescription);
            }
        }
        if ((dirtyFlags & 0x6008L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationTextInputEditText, originLabelText);
        }
        if ((dirtyFlags & 0x6440L) != 0L) {
            this.mboundView3.setVisibility(mboundView3Visibility);
        }
        if ((dirtyFlags & 0x6510L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originTextInputEditText, routeInputText);
        }
        if ((dirtyFlags & 0x7000L) != 0L) {
            this.originTextInputLayout.setHint(collapsedLabelText);
        }
        if ((dirtyFlags & 0x6040L) != 0L) {
            this.searchIcon.setVisibility(searchIconVisibility);
        }
        if ((dirtyFlags & 0x6400L) != 0L) {
            this.searchResultLayout.setVisibility(searchResultLayoutVisibility);
        }
        if ((dirtyFlags & 0x6080L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, timeText);
        }
        if ((dirtyFlags & 0x6004L) != 0L) {
            this.progressBar.setVisibility(viaLayoutVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0L) {
            DataBindingAdaptersKt.setRecyclerData(this.resultList, resultItems);
        }
        if ((dirtyFlags & 0x6020L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viaTextInputEditText, viaStopNamesText);
        }
        if ((dirtyFlags & 0x6800L) != 0L) {
            this.viaTextInputLayout.setVisibility(viaInputLayoutVisibility);
        }
        // Runs only on full invalidation, since no field change sets 0x4000. The string resource
        // is formatted with the argument 1.
        if ((dirtyFlags & 0x4000L) != 0L) {
            TextInputLayout layout = this.viaTextInputLayout;
            layout.setEndIconContentDescription(layout.getResources()
                    .getString(R.string.delete_via_selection_button_accessibility, Integer.valueOf(1)));
        }
        // The drawable is the cross when a via stop is set and null otherwise, as derived in the
        // first field block.
        if ((dirtyFlags & 0x6001L) != 0L) {
            this.viaTextInputLayout.setEndIconDrawable(viaEndIconDrawable);
        }
    }
    // one bit per observed view-model field, plus bits for derived values
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
