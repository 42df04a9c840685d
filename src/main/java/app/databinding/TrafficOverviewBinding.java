/*
 * Sets the visibility of the traffic overview's views from four sources on a
 * TrafficOverviewViewModel: isRefreshing, errorState, the lines data and isLoading. Each source
 * owns one dirty bit (1, 2, 4, 8), which n() sets when that source reports a change; setViewModel
 * adds 0x10 and k() sets 0x20. c() snapshots and clears these bits, then recomputes only the views
 * whose mask of inputs was hit. Higher bits ORed into the local snapshot during the pass record
 * which branch a value took, so errorState and the lines list are read only when a result can
 * depend on them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.business.traffic.TrafficOverviewViewModel;
import ch.mnc.zvv.oneapp.helpers.ScalableTabLayout;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.view.SafeAreaScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class TrafficOverviewBinding extends TrafficFragmentBinding {

    /**
     * Maps ten layout ids to the indexes 8 to 17.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.fake_actionbar, 8);
        sViewsWithIds.put(R.id.scrollview, 9);
        sViewsWithIds.put(R.id.globalIncidentComposeView, 10);
        sViewsWithIds.put(R.id.subscribedLinesButton, 11);
        sViewsWithIds.put(R.id.allLinesButton, 12);
        sViewsWithIds.put(R.id.tabs, 13);
        sViewsWithIds.put(R.id.subscriptionButton, 14);
        sViewsWithIds.put(R.id.validityText, 15);
        sViewsWithIds.put(R.id.rightIcon, 16);
        sViewsWithIds.put(ch.mnc.zvv.oneapp.integration.R.id.spacer, 17);
    }

    /**
     * The views go to TrafficFragmentBinding. The progress bar, pager and fragment container are
     * also kept here as loadingView, viewPager and subscriptionsContainer, the fields c() writes
     * to.
     */
    public TrafficOverviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ComposeView composeView,
            ScalableTabLayout scalableTabLayout, MaterialCardView cardView, ViewPager2 viewPager,
            ProgressBar progressBar, SafeAreaScrollView scrollView, FragmentContainerView fragmentContainerView,
            ConstraintLayout constraintLayout, MaterialCardView cardView1, TabLayout tabLayout,
            MaterialCardView cardView2) {
        super(bindingComponent, root, composeView, scalableTabLayout, cardView, viewPager, progressBar, scrollView,
                fragmentContainerView, constraintLayout, cardView1, tabLayout, cardView2);
        this.loadingView = progressBar;
        this.viewPager = viewPager;
        this.subscriptionsContainer = fragmentContainerView;
    }

    // The views that TrafficFragmentBinding holds, under the names this binding uses.
    final ProgressBar loadingView;
    final ViewPager2 viewPager;
    final FragmentContainerView subscriptionsContainer;

    @Override
    public final void setViewModel(TrafficOverviewViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        p();
    }

    /**
     * Example: a model that is neither refreshing nor loading, with errorState false and an empty
     * lines list, after k() leaves the tabs, list card and footer card VISIBLE and the progress
     * bar, map card, pager and subscriptions container GONE. While refreshing without loading or
     * error, the map card and pager are VISIBLE and the list, footer and subscriptions container
     * are GONE.
     */
    @Override
    public final void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TrafficOverviewViewModel viewModel = mViewModel;
        int gone = 8;
        Boolean errorStateValue = null;
        androidx.lifecycle.MutableLiveData errorState = null;
        boolean notRefreshing;
        boolean loading;
        boolean notLoading;
        int mapCardVisibility;
        int loadingViewVisibility;
        int tabsVisibility;
        // 0x3f covers every source. The view masks below name their inputs: 0x38 isLoading, 0x31
        // isRefreshing, 0x39 both, 0x3b those plus errorState, 0x3d those plus the lines data.
        // Each mask also includes 0x10 and 0x20.
        if ((dirtyFlags & 0x3fL) != 0L) {
            ObservableBoolean isRefreshing;
            androidx.lifecycle.MutableLiveData isLoading;
            if (viewModel != null) {
                isRefreshing = viewModel.isRefreshing;
                isLoading = viewModel.isLoading;
            } else {
                isRefreshing = null;
                isLoading = null;
            }
            // The local field ids 0 and 3 passed here are the ones n() maps to bits 1 and 8.
            y(0, isRefreshing);
            x(3, isLoading);
            boolean refreshing;
            if (isRefreshing != null) {
                refreshing = isRefreshing.get();
            } else {
                refreshing = false;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                dirtyFlags |= refreshing ? 131072L : 65536L;
            }
            Boolean isLoadingValue = isLoading != null ? (Boolean) isLoading.getValue() : null;
            notRefreshing = !refreshing;
            loading = androidx.databinding.ViewDataBinding.safeUnbox(isLoadingValue);
            // When not refreshing, 0x200000 and 0x800000 are recorded; 0x800000 later gates
            // reading the lines list.
            if ((dirtyFlags & 0x39L) != 0L) {
                if (!refreshing) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3fL) != 0L) {
                if (!refreshing) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x3bL) != 0L) {
                dirtyFlags |= loading ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                dirtyFlags |= loading ? 10737418240L : 5368709120L;
            }
            // While loading, the progress bar shows and the tabs are hidden; otherwise the
            // reverse.
            if ((dirtyFlags & 0x38L) != 0L) {
                loadingViewVisibility = loading ? View.VISIBLE : View.GONE;
                if (loading) {
                    tabsVisibility = 8;
                } else {
                    tabsVisibility = 0;
                }
            } else {
                loadingViewVisibility = 0;
                tabsVisibility = 0;
            }
            // When only errorState changed (snapshot 2), this mask misses and notLoading stays
            // false here; it is set again further down if the footer needs it.
            long notLoadingFlags = dirtyFlags & 0x3dL;
            if (notLoadingFlags != 0L) {
                notLoading = !loading;
                if (notLoadingFlags != 0L) {
                    if (!loading) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                notLoading = false;
            }
            // Within this branch the mask test holds whenever the card is written, so the map card
            // shows only while refreshing.
            mapCardVisibility = (dirtyFlags & 0x31L) != 0L && !refreshing ? View.GONE : View.VISIBLE;
        } else {
            mapCardVisibility = 0;
            loading = false;
            loadingViewVisibility = 0;
            tabsVisibility = 0;
            notRefreshing = false;
            notLoading = false;
        }
        long pagerFlags = dirtyFlags & 0x3bL;
        int hasSubscriptions = 1;
        boolean loadingOrNotRefreshing;
        // If loading or not refreshing, the pager is hidden whatever errorState holds. Only when
        // this is false is bit 0x100 set, so errorState gets read.
        if (pagerFlags != 0L) {
            if (loading) {
                loadingOrNotRefreshing = true;
            } else {
                loadingOrNotRefreshing = notRefreshing;
            }
            if (pagerFlags != 0L) {
                if (loadingOrNotRefreshing) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            loadingOrNotRefreshing = false;
        }
        androidx.lifecycle.MutableLiveData subscriptionsData;
        List subscriptions;
        int subscriptionCount;
        int noSubscriptions;
        // The lines list is read only when not refreshing. A null or empty list gives
        // noSubscriptions 1; a list of three lines gives subscriptionCount 3 and noSubscriptions
        // 0.
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (viewModel != null) {
                subscriptionsData = viewModel.getLinesData();
            } else {
                subscriptionsData = null;
            }
            x(2, subscriptionsData);
            if (subscriptionsData != null) {
                subscriptions = (List) subscriptionsData.getValue();
            } else {
                subscriptions = null;
            }
            if (subscriptions != null) {
                subscriptionCount = subscriptions.size();
            } else {
                subscriptionCount = 0;
            }
            if (subscriptionCount == 0) {
                noSubscriptions = 1;
            } else {
                noSubscriptions = 0;
            }
        } else {
            subscriptionsData = null;
            subscriptions = null;
            subscriptionCount = 0;
            noSubscriptions = 0;
        }
        if ((dirtyFlags & 0x200000L) != 0L) {
            notLoading = !loading;
            if ((dirtyFlags & 0x3dL) != 0L) {
                if (!loading) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        }
        long listFlags = dirtyFlags & 0x39L;
        int listCardVisibility;
        // The list card shows only when neither refreshing nor loading.
        if (listFlags != 0L) {
            boolean showList;
            if (notRefreshing) {
                showList = notLoading;
            } else {
                showList = false;
            }
            if (listFlags != 0L) {
                dirtyFlags |= showList ? 8192L : 4096L;
            }
            listCardVisibility = showList ? View.VISIBLE : View.GONE;
        } else {
            listCardVisibility = 0;
        }
        long emptyFlags = dirtyFlags & 0x3fL;
        // A refresh in progress cancels the empty-list flag, so the footer cannot show while
        // refreshing.
        if (emptyFlags != 0L) {
            if (!notRefreshing) {
                noSubscriptions = 0;
            }
            if (emptyFlags != 0L) {
                if (noSubscriptions != 0) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            noSubscriptions = 0;
        }
        boolean hasError;
        // A null LiveData or a null value unboxes to false, so that case counts as no error.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (viewModel != null) {
                errorState = viewModel.errorState;
            } else {
                errorState = null;
            }
            x(1, errorState);
            if (errorState != null) {
                errorStateValue = (Boolean) errorState.getValue();
            }
            hasError = androidx.databinding.ViewDataBinding.safeUnbox(errorStateValue);
        } else {
            errorStateValue = null;
            hasError = false;
        }
        // When the lines list is empty and not refreshing, notLoading is set here. This covers the
        // errorState-only case where the 0x3d step left it false.
        if ((dirtyFlags & 0x80000L) != 0L) {
            notLoading = !loading;
            if ((dirtyFlags & 0x3dL) != 0L) {
                if (!loading) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        }
        long viewPagerFlags = dirtyFlags & 0x3bL;
        int viewPagerVisibility;
        // Example: refreshing, with isLoading false and errorState true, gives hasError true and a
        // GONE pager.
        if (viewPagerFlags != 0L) {
            if (loadingOrNotRefreshing) {
                hasError = true;
            }
            if (viewPagerFlags != 0L) {
                dirtyFlags |= hasError ? 34359738368L : 17179869184L;
            }
            if (hasError) {
                viewPagerVisibility = 8;
            } else {
                viewPagerVisibility = 0;
            }
        } else {
            viewPagerVisibility = 0;
        }
        long footerFlags = dirtyFlags & 0x3fL;
        boolean emptyAndNotLoading;
        // When this is true, bit 0x80 lets the next step read errorState for the footer.
        if (footerFlags != 0L) {
            if (noSubscriptions != 0) {
                emptyAndNotLoading = notLoading;
            } else {
                emptyAndNotLoading = false;
            }
            if (footerFlags != 0L) {
                if (emptyAndNotLoading) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            emptyAndNotLoading = false;
        }
        boolean noError;
        // Without an errorState LiveData the fallback value is null, which unboxes to false, so
        // noError is true.
        if ((0x80L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                errorState = viewModel.errorState;
            }
            x(1, errorState);
            noError = !androidx.databinding.ViewDataBinding.safeUnbox(errorState != null ? (Boolean) errorState.getValue() : errorStateValue);
        } else {
            noError = false;
        }
        // from here on notRefreshing also requires notLoading
        long containerFlags = dirtyFlags & 0x3dL;
        if (containerFlags != 0L) {
            if (!notLoading) {
                notRefreshing = false;
            }
            if (containerFlags != 0L) {
                if (notRefreshing) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            notRefreshing = false;
        }
        long footerVisibilityFlags = dirtyFlags & 0x3fL;
        int footerCardVisibility;
        // The footer card shows only for an empty lines list while neither refreshing nor loading,
        // with errorState false.
        if (footerVisibilityFlags != 0L) {
            if (!emptyAndNotLoading) {
                noError = false;
            }
            if (footerVisibilityFlags != 0L) {
                dirtyFlags |= noError ? 2048L : 1024L;
            }
            if (!noError) {
                footerCardVisibility = 8;
            } else {
                footerCardVisibility = 0;
            }
        } else {
            footerCardVisibility = 0;
        }
        // Bit 0x2000000 means neither refreshing nor loading and gates a second read of the lines
        // list. If the list value is now null, the count from the earlier read is used instead.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            if (viewModel != null) {
                subscriptionsData = viewModel.getLinesData();
            }
            x(2, subscriptionsData);
            if (subscriptionsData != null) {
                subscriptions = (List) subscriptionsData.getValue();
            }
            if ((subscriptions != null ? subscriptions.size() : subscriptionCount) <= 0) {
                hasSubscriptions = 0;
            }
        } else {
            hasSubscriptions = 0;
        }
        long subscriptionsFlags = dirtyFlags & 0x3dL;
        int subscriptionsContainerVisibility;
        // The subscriptions container shows only when neither refreshing nor loading and the list
        // has at least one entry.
        if (subscriptionsFlags != 0L) {
            if (!notRefreshing) {
                hasSubscriptions = 0;
            }
            if (subscriptionsFlags != 0L) {
                dirtyFlags |= hasSubscriptions != 0 ? 134217728L : 67108864L;
            }
            subscriptionsContainerVisibility = hasSubscriptions != 0 ? 0 : gone;
        } else {
            subscriptionsContainerVisibility = 0;
        }
        // Each write uses the mask its value was computed under, so views with unchanged inputs
        // are left alone and an empty snapshot writes nothing.
        if ((dirtyFlags & 0x38L) != 0L) {
            tabs.setVisibility(tabsVisibility);
            loadingView.setVisibility(loadingViewVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            mapCard.setVisibility(mapCardVisibility);
        }
        if ((dirtyFlags & 0x3bL) != 0L) {
            viewPager.setVisibility(viewPagerVisibility);
        }
        if ((dirtyFlags & 0x3dL) != 0L) {
            subscriptionsContainer.setVisibility(subscriptionsContainerVisibility);
        }
        if ((dirtyFlags & 0x39L) != 0L) {
            listCard.setVisibility(listCardVisibility);
        }
        if ((dirtyFlags & 0x3fL) != 0L) {
            footerCard.setVisibility(footerCardVisibility);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void k() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId == 3) {
                        androidx.lifecycle.MutableLiveData isLoading = (androidx.lifecycle.MutableLiveData) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                mDirtyFlags |= 8L;
                                return true;
                            }
                        }
                    }
                } else {
                    androidx.lifecycle.MutableLiveData subscriptionsData = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
            } else {
                androidx.lifecycle.MutableLiveData errorState = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            ObservableBoolean isRefreshing = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        if (6 == variableId) {
            setViewModel((TrafficOverviewViewModel) variable);
            return true;
        }
        return false;
    }
}
