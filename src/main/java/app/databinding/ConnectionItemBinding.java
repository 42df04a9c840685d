/*
 * Binds one saved connection row from a ConnectionItemViewModel: the destination and origin names,
 * a favourite star and an accessibility label, plus two click actions that go back to that view
 * model. setVariable stores the view model and marks bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears those bits under the object lock before it writes values to the
 * views. The delete click passes the connection to the view model's action handler. The star click
 * flips the connection's favourite timestamp and launches a save coroutine in the view model's
 * scope.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import callback.ClickListener;

import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionItemViewModel;
import ch.mnc.zvv.oneapp.business.searchhistory.connections.SaveConnectionCoroutineKt;
import ch.mnc.zvv.oneapp.extensions.DateUtilsKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.Connection;
import ch.mnc.zvv.oneapp.models.Stop;

import di.AppComposables;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConnectionItemBinding extends LifecycleBindingBase implements ClickHandler
{
    /**
     * Maps layout IDs of views that get no field here to slots 6 to 9 of the bindings array, while
     * slots 0 to 5 are the views the private constructor casts.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public final ClickListener deleteListener;

    public final ClickListener favoriteListener;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x2
     * before any binding pass.
     */
    public long dirtyFlags = -1;

    static {
        viewIds.put(R.id.view_background, 6);
        viewIds.put(R.id.deleteLabel, 7);
        viewIds.put(R.id.startCircle, 8);
        viewIds.put(R.id.endCircle, 9);
    }

    public ConnectionItemBinding(View root) {
        // The count 10 and viewIds are passed with the root to m, and the array that comes back is
        // what the private constructor reads by index.
        this(root, ViewDataBinding.m(root, 10, null, viewIds));
    }

    private ConnectionItemBinding(View root, Object[] bindings) {
        // Slots 1 to 5 go to the parent constructor as typed views, while slot 0, the root
        // FrameLayout, has its tag cleared below but gets no field.
        super(null, root
            , (TextView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[5]
            , (ConstraintLayout) bindings[1]);
        titleText.setTag(null);
        ((AppCompatImageView) labelText).setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        descriptionText.setTag(null);
        dividerView.setTag(null);
        ((ConstraintLayout) stateView).setTag(null);
        setRootTag(root);
        // listeners
        deleteListener = new ClickListener(this, 1);
        favoriteListener = new ClickListener(this, 2);
        // Schedules the first pass, which with no view model yet writes null texts, the plain star
        // and the add-favourite description, and attaches both click listeners.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setVariable or invalidateAll that arrives
        // during this pass sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ConnectionItemViewModel viewModel = (ConnectionItemViewModel) this.lifecycleOwner;
        int viewModelHideDividerVisibility = 0;
        String viewModelConnectionDestinationName = null;
        String viewModelConnectionOriginName = null;
        String viewModelAccessibilityLabel = null;
        Drawable labelTextFavoriteDrawable = null;
        String labelTextFavoriteContentDescription = null;

        // Both bits are handled alike, so a new view model and a full invalidation each recompute
        // every displayed value.
        if ((dirtyFlags & 0x3L) != 0) {
            Connection viewModelConnection = null;
            boolean viewModelHideDivider = false;
            boolean viewModelConnectionFavoriteAtNotNull = false;
            if (viewModel != null) {
                // read viewModel.accessibilityLabel
                viewModelAccessibilityLabel = viewModel.accessibilityLabel;
                // read viewModel.connection
                viewModelConnection = viewModel.connection;
                // read viewModel.hideDivider
                viewModelHideDivider = viewModel.hideDivider;
                // read viewModel.connection.favoriteAt != null
                viewModelConnectionFavoriteAtNotNull = viewModelConnection.getFavoriteAt() != null;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewModelHideDivider ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewModelConnectionFavoriteAtNotNull ? 0xa0L : 0x50L;
            }
            Stop viewModelConnectionDestination = null;
            Stop viewModelConnectionOrigin = null;
            if (viewModelConnection != null) {
                // read viewModel.connection.destination
                viewModelConnectionDestination = viewModelConnection.getDestination();
                // read viewModel.connection.origin
                viewModelConnectionOrigin = viewModelConnection.getOrigin();
            }
            // 8 is View.GONE, and otherwise the divider keeps 0, View.VISIBLE.
            if (viewModelHideDivider) {
                viewModelHideDividerVisibility = 8;
            }
            // A connection with a favoriteAt value shows ic_star_selected, and one without it, or
            // no view model at all, shows ic_star.
            labelTextFavoriteDrawable = AppComposables.loadDrawable(((AppCompatImageView) labelText).getContext(), viewModelConnectionFavoriteAtNotNull ? R.drawable.ic_star_selected : R.drawable.ic_star);
            Resources labelTextResources;
            int labelTextFavoriteContentDescriptionId;
            // The description names the action a tap performs: remove when the connection is
            // already a favourite, add otherwise.
            if (viewModelConnectionFavoriteAtNotNull) {
                labelTextResources = ((AppCompatImageView) labelText).getResources();
                labelTextFavoriteContentDescriptionId = R.string.search_stop_remove_favorite_button_accessibility;
            } else {
                labelTextResources = ((AppCompatImageView) labelText).getResources();
                labelTextFavoriteContentDescriptionId = R.string.search_stop_add_favorite_button_accessibility;
            }
            labelTextFavoriteContentDescription = labelTextResources.getString(labelTextFavoriteContentDescriptionId);
            // read viewModel.connection.destination.name
            viewModelConnectionDestinationName = viewModelConnectionDestination != null ? viewModelConnectionDestination.getName() : null;
            if (viewModelConnectionOrigin != null) {
                // read viewModel.connection.origin.name
                viewModelConnectionOriginName = viewModelConnectionOrigin.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleText, viewModelConnectionDestinationName);
            ((AppCompatImageView) labelText).setImageDrawable(labelTextFavoriteDrawable);
            TextViewBindingAdapter.setText(descriptionText, viewModelConnectionOriginName);
            dividerView.setVisibility(viewModelHideDividerVisibility);
            if (ViewDataBinding.SDK_INT >= 4) {
                ((AppCompatImageView) labelText).setContentDescription(labelTextFavoriteContentDescription);
                ((ConstraintLayout) stateView).setContentDescription(viewModelAccessibilityLabel);
            }
        }
        // The listeners read this.lifecycleOwner at click time, so they are attached only on full
        // invalidation and stay valid across view model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            ((AppCompatImageView) labelText).setOnClickListener(favoriteListener);
            ((ConstraintLayout) stateView).setOnClickListener(deleteListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. executeBindings treats 0x1 and
            // 0x2 the same except for attaching listeners, and 0x2 covers that step.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable ID 6 is accepted. The view model goes into the inherited lifecycleOwner
        // field, which executeBindings and the click handler cast back, and any other ID returns
        // false and changes nothing.
        if (6 == variableId) {
            this.lifecycleOwner = (ConnectionItemViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // Both cases read the current view model at click time and do nothing if none is
                // set.
                ConnectionItemViewModel viewModel = (ConnectionItemViewModel) this.lifecycleOwner;
                if (viewModel != null) {
                    viewModel.actionHandler.invoke(viewModel.connection);
                }
                break;
            }
            // Nothing here sets a dirty bit, so the star and its description keep their old look
            // until the next binding pass.
            case 2: {
                ConnectionItemViewModel viewModel = (ConnectionItemViewModel) this.lifecycleOwner;
                if (viewModel != null) {
                    // toggle the favourite state of the connection
                    Connection connection = viewModel.connection;
                    // A stored timestamp becomes null, and a missing one becomes the current time
                    // in milliseconds.
                    connection.setFavoriteAt(connection.getFavoriteAt() != null ? null
                            : Long.valueOf(DateUtilsKt.now().getTimeInMillis()));
                    // The timestamp in memory is already changed before the save coroutine is
                    // launched in the view model's scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> SaveConnectionCoroutineKt.save(viewModel, continuation));
                    return;
                }
                break;
            }
        }
    }
}
