/*
 * Drives the departure board views from one view model. setViewModel, k or a change index reported
 * to n sets bits in mDirtyFlags. c then takes and clears those bits under the lock, reads only the
 * view model values those bits cover, and writes only the views whose inputs changed. n sets bits
 * 0x1 to 0x10 for indices 0 to 4, setViewModel sets 0x20 and k sets 0x40. The compose view,
 * content frame with its overlay, progress bar and scroll view get visibilities. The recycler and
 * transport container get lists.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardViewModel2;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

import java.util.List;

public final class DepartureBoardBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;
    /**
     * With a null model every visibility c computes is GONE and both lists are null. The content
     * is hidden, so the frame stays hidden, and every boolean unboxes to false.
     */
    public DepartureBoardViewModel2 viewModel;
    /**
     * Pending change bits, read and zeroed together under this object's lock in c; it starts at 0,
     * and the constructor does not call k.
     */
    public long mDirtyFlags;
    public final RecyclerView transportsList;
    public final ComposeView composeView;
    public final ConstraintLayout constraintLayout;
    public final FrameLayout contentFrame;
    public final ProgressBar progressBar;
    public final View overlayView;
    public final HorizontalScrollView scrollView;
    public final LinearLayout transportContainer;

    static {
        NONE = 0;
    }

    public DepartureBoardBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView, ComposeView composeView, ConstraintLayout constraintLayout, FrameLayout frameLayout, ProgressBar progressBar, View view2, HorizontalScrollView horizontalScrollView, LinearLayout linearLayout) {
        // The count 5 matches the five indices, 0 to 4, that n handles and that c passes to x and
        // y.
        super(5, view, dataBindingComponent);

        this.transportsList = recyclerView;
        this.composeView = composeView;
        this.constraintLayout = constraintLayout;
        this.contentFrame = frameLayout;
        this.progressBar = progressBar;
        this.overlayView = view2;
        this.scrollView = horizontalScrollView;
        this.transportContainer = linearLayout;
    }

    public final void setViewModel(DepartureBoardViewModel2 departureBoardViewModel) {
        // Bit 0x20 is in every update mask in c, so a new view model makes the next pass rewrite
        // all views; 6 is the same id that w routes here.
        this.viewModel = departureBoardViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final void c() {
        long dirtyFlags;
        // Copying and zeroing in one locked step keeps any bit set during the update in the field
        // for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DepartureBoardViewModel2 viewModel = this.viewModel;
        ObservableBoolean loadingObservable = null;
        boolean contentHidden;
        boolean transportsShown;
        boolean frameHidden;
        boolean loading;
        int progressVisibility;
        androidx.lifecycle.MutableLiveData composeVisibleData;
        Boolean composeVisibleValue;
        List departures;
        MyObservableArrayList transports;
        int composeVisibility;
        // Every update mask used below lies inside 0x7f, so with none of these bits set no view is
        // written and the else-branch defaults are never applied.
        if ((0x7fL & dirtyFlags) != 0L) {
            // Content state covers bits 0x1 (index 0), 0x4, 0x20 and 0x40 and comes from
            // isAlertsLoading; a null model or value unboxes to false, which makes contentHidden
            // true.
            long contentFlags = dirtyFlags & 0x65L;
            if (contentFlags != 0L) {
                androidx.lifecycle.MutableLiveData contentVisibleData;
                if (viewModel != null) {
                    contentVisibleData = viewModel.isAlertsLoading;
                } else {
                    contentVisibleData = null;
                }
                x(0, contentVisibleData);
                boolean contentVisible = androidx.databinding.ViewDataBinding.safeUnbox(contentVisibleData != null ? (Boolean) contentVisibleData.getValue() : null);
                contentHidden = !contentVisible;
                // Of the outcome bits 0x400 and 0x200 ORed into the local copy, only 0x200 is
                // tested later, to read isRefreshing when this block alone ran.
                if (contentFlags != 0L) {
                    if (!contentVisible) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                contentHidden = false;
            }
            // Mask 0x6a (bits 0x2, 0x8, 0x20, 0x40) feeds the scroll view; transportsShown is the
            // value of isLoading, and when it is true, bit 0x4000 asks for isDeparturesLoading to
            // be read below.
            long transportsFlags = dirtyFlags & 0x6aL;
            if (transportsFlags != 0L) {
                androidx.lifecycle.MutableLiveData transportsVisibleData;
                if (viewModel != null) {
                    transportsVisibleData = viewModel.isLoading;
                } else {
                    transportsVisibleData = null;
                }
                x(1, transportsVisibleData);
                transportsShown = androidx.databinding.ViewDataBinding.safeUnbox(transportsVisibleData != null ? (Boolean) transportsVisibleData.getValue() : null);
                if (transportsFlags != 0L) {
                    if (transportsShown) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                transportsShown = false;
            }
            long loadingFlags = dirtyFlags & 0x64L;
            // frameHidden starts true, so a hidden content state keeps the frame hidden without
            // reading isRefreshing.
            frameHidden = true;
            if (loadingFlags != 0L) {
                if (viewModel != null) {
                    loadingObservable = viewModel.isRefreshing;
                } else {
                    loadingObservable = null;
                }
                y(2, loadingObservable);
                if (loadingObservable != null) {
                    loading = loadingObservable.get();
                } else {
                    loading = false;
                }
                if (loadingFlags != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // The progress bar follows isRefreshing directly: true gives VISIBLE, and false,
                // or a null observable, gives GONE.
                progressVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                progressVisibility = 0;
                loading = false;
                loadingObservable = null;
            }
            // Mask 0x68 (bits 0x8, 0x20, 0x40) reads isDeparturesLoading: true gives 0 (VISIBLE);
            // false or null gives 8 (GONE).
            long composeFlags = dirtyFlags & 0x68L;
            if (composeFlags != 0L) {
                if (viewModel != null) {
                    composeVisibleData = viewModel.isDeparturesLoading;
                } else {
                    composeVisibleData = null;
                }
                x(3, composeVisibleData);
                if (composeVisibleData != null) {
                    composeVisibleValue = (Boolean) composeVisibleData.getValue();
                } else {
                    composeVisibleValue = null;
                }
                boolean composeVisible = androidx.databinding.ViewDataBinding.safeUnbox(composeVisibleValue);
                if (composeFlags != 0L) {
                    if (composeVisible) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if (!composeVisible) {
                    composeVisibility = 8;
                } else {
                    composeVisibility = 0;
                }
            } else {
                composeVisibleData = null;
                composeVisibleValue = null;
                composeVisibility = 0;
            }
            // Bit 0x10 (index 4), a new model or k rereads the items list; a null model or value
            // hands null to setRecyclerData.
            if ((dirtyFlags & 0x70L) != 0L) {
                androidx.lifecycle.MutableLiveData departuresData;
                if (viewModel != null) {
                    departuresData = viewModel.items;
                } else {
                    departuresData = null;
                }
                x(4, departuresData);
                if (departuresData != null) {
                    departures = (List) departuresData.getValue();
                } else {
                    departures = null;
                }
            } else {
                departures = null;
            }
            // itemViewModels is renewed only by bits 0x20 and 0x40; no change index reported to n
            // covers it.
            transports = (dirtyFlags & 0x60L) != 0L && viewModel != null ? viewModel.itemViewModels : null;
        } else {
            frameHidden = true;
            composeVisibleData = null;
            departures = null;
            transports = null;
            composeVisibleValue = null;
            composeVisibility = 0;
            progressVisibility = 0;
            transportsShown = false;
            contentHidden = false;
            loading = false;
        }
        // When only bit 0x1 changed, the loading block above was skipped and loading is still
        // false. Example: flags 0x1 with isAlertsLoading true set 0x200, so isRefreshing is read
        // here and the frame uses its real value.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (viewModel != null) {
                loadingObservable = viewModel.isRefreshing;
            }
            y(2, loadingObservable);
            if (loadingObservable != null) {
                loading = loadingObservable.get();
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                if (loading) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        boolean composeHidden;
        // When only bit 0x2 changed and isLoading is true, the compose block above was skipped.
        // Bit 0x4000 makes this block read isDeparturesLoading, because the scroll view needs it.
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (viewModel != null) {
                composeVisibleData = viewModel.isDeparturesLoading;
            }
            x(3, composeVisibleData);
            boolean composeVisible = androidx.databinding.ViewDataBinding.safeUnbox(composeVisibleData != null ? (Boolean) composeVisibleData.getValue() : composeVisibleValue);
            if ((dirtyFlags & 0x68L) != 0L) {
                if (composeVisible) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            composeHidden = !composeVisible;
        } else {
            composeHidden = false;
        }
        // Example: isAlertsLoading true and isRefreshing false give frameHidden false, so
        // contentFrame and overlayView both get 0. isAlertsLoading false gives 8 for both,
        // whatever isRefreshing holds.
        long frameFlags = dirtyFlags & 0x65L;
        int frameVisibility;
        if (frameFlags != 0L) {
            // The frame is hidden while the content is hidden or while loading
            if (!contentHidden) {
                frameHidden = loading;
            }
            if (frameFlags != 0L) {
                dirtyFlags |= frameHidden ? 256L : 128L;
            }
            if (frameHidden) {
                frameVisibility = 8;
            } else {
                frameVisibility = 0;
            }
        } else {
            frameVisibility = 0;
        }
        // The scroll view shows only when isLoading is true and isDeparturesLoading is false. For
        // example, isLoading true with isDeparturesLoading null unboxes to false, so composeHidden
        // is true and the visibility is VISIBLE.
        long scrollFlags = dirtyFlags & 0x6aL;
        int scrollVisibility;
        if (scrollFlags != 0L) {
            if (!transportsShown) {
                composeHidden = false;
            }
            if (scrollFlags != 0L) {
                dirtyFlags |= composeHidden ? 65536L : 32768L;
            }
            scrollVisibility = composeHidden ? View.VISIBLE : View.GONE;
        } else {
            scrollVisibility = 0;
        }
        // Views are written only after all values are computed, and each is guarded by the same
        // mask that computed its input, so views whose inputs did not change keep their state.
        if ((dirtyFlags & 0x70L) != 0L) {
            DataBindingAdaptersKt.setRecyclerData(this.transportsList, departures);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            composeView.setVisibility(composeVisibility);
        }
        if ((dirtyFlags & 0x65L) != 0L) {
            contentFrame.setVisibility(frameVisibility);
            overlayView.setVisibility(frameVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x6aL) != 0L) {
            this.scrollView.setVisibility(scrollVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            DataBindingAdaptersKt.observeChildViews(transportContainer, transports, R.layout.departure_board_transport_item);
        }
    }

    @Override
    public final boolean i() {
        // Reads the field under the same lock c uses; true while any bit awaits a pass.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Replaces rather than ORs the bits; 0x40 is in every update mask, so the next pass
            // recomputes and rewrites every view.
            this.mDirtyFlags = 64L;
        }
        p();
    }

    @Override
    public final boolean n(int index, int i2, Object obj) {
        // Maps index k to bit 1 << k, from 0 to 0x1 up to 4 to 0x10, only when i2 is 0; any other
        // index or i2 returns false and marks nothing.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index == 4 && i2 == 0) {
                            synchronized (this) {
                                this.mDirtyFlags |= 16;
                            }
                            return true;
                        }
                    } else if (i2 == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 8;
                        }
                        return true;
                    }
                } else if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
            } else if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
        } else if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean w(int i, Object obj) {
        // Only id 6 is accepted; the cast throws ClassCastException for an object of another type,
        // and other ids return false.
        if (6 == i) {
            setViewModel((DepartureBoardViewModel2) obj);
            return true;
        }
        return false;
    }
}
