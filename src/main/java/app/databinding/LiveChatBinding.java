/*
 * Binds a LiveChatViewModel whose chatEnabled LiveData switches between two views. When the
 * LiveData holds true, the coordinator layout is shown and the ComposeView is hidden; otherwise
 * the reverse applies. Setting the model, or a change in the LiveData, sets a dirty bit and
 * requests a rebind. executeBindings then clears the bits and applies both visibilities together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.livechat.LiveChatViewModel;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.appbar.AppBarLayout;

public final class LiveChatBinding extends LiveChatBindingBase {

    public static final SparseIntArray sViewsWithIds;

    /**
     * The bits are 0x1 for a changed chatEnabled value, 0x2 for a replaced view model and 0x4 for
     * a full refresh. Mask 7 in executeBindings covers all three.
     */
    public long dirtyFlags;

    public LiveChatBinding(final View root) {
        // Passes 6, which is one more than the highest index (5) read in the private constructor.
        this(root, ViewDataBinding.m(root, 6, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private LiveChatBinding(final View root, final Object[] _bindings) {
        // Index 2 becomes composeView and index 1 becomes rootLayout. Index 5, the progressBar id
        // in sViewsWithIds, becomes progressBar.
        super(null, root, (ComposeView) _bindings[2], (CoordinatorLayout) _bindings[1], (ProgressBar) _bindings[5]);
        final AppBarLayout appbar0_ = (AppBarLayout) _bindings[3];
        final ComposeView roomScreen0_ComposeView = (ComposeView) _bindings[2];
        final CoordinatorLayout rootLayout0_ = (CoordinatorLayout) _bindings[1];
        final FakeActionBar fakeActionbar0_ = (FakeActionBar) _bindings[4];
        this.dirtyFlags = -1;
        this.composeView.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        final ConstraintLayout boundView3_ = (ConstraintLayout) _bindings[0];
        boundView3_.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(final LiveChatViewModel viewModel) {
        LiveChatBinding.this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        LiveChatBinding.this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlagsValue;
        synchronized (this) {
            _dirtyFlagsValue = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Boolean valueGet = null;
        final LiveChatViewModel viewModel = this.viewModel;
        final boolean isChatEnabled;
        final int _v;
        if ((_dirtyFlagsValue & 7L) != 0) {
            MutableLiveData chatEnabled = null;
            if (viewModel != null) {
                chatEnabled = viewModel.chatEnabled;
            }
            // Points slot 0 at the current chatEnabled LiveData, so its value changes come back
            // through n and set bit 0x1.
            LiveChatBinding.this.updateLiveDataRegistration(0, chatEnabled);
            Boolean _temp = valueGet;
            if (chatEnabled != null) {
                _temp = (Boolean) chatEnabled.getValue();
            }
            // A null model, a null LiveData or a null value all unbox to false, so by default the
            // ComposeView is visible and the coordinator layout is hidden.
            isChatEnabled = ViewDataBinding.safeUnbox(_temp);
            if ((_dirtyFlagsValue & 7L) != 0) {
                if (isChatEnabled) {
                    _dirtyFlagsValue |= 0x50L;
                } else {
                    _dirtyFlagsValue |= 0x28L;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE. For example, true gives composeView GONE and
            // rootLayout VISIBLE, and false gives the opposite.
            _v = (isChatEnabled) ? (8) : (0);
        } else {
            _v = (0);
            isChatEnabled = false;
        }
        if ((_dirtyFlagsValue & 7L) != 0) {
            // Both visibilities are set in the same pass, so exactly one of the two views is
            // visible afterwards.
            this.composeView.setVisibility(_v);
            this.rootLayout.setVisibility((isChatEnabled) ? (0) : (8));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, which lies inside mask 7, so the full refresh covers any bits it
            // overwrites.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public final boolean n(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelIsChatEnabled((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsChatEnabled(final MutableLiveData _property, final int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks chatEnabled dirty. Any other id returns false without touching
            // the flags.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        switch (variableId) {
            case 6:
                this.setViewModel((LiveChatViewModel) variable);
                return true;
        }
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        LiveChatBinding.sViewsWithIds.put(R.id.appbar, 3);
        LiveChatBinding.sViewsWithIds.put(R.id.fake_actionbar, 4);
        LiveChatBinding.sViewsWithIds.put(R.id.progressBar, 5);
    }
}
