/*
 * Abstract binding base for the live chat screen. It holds a ComposeView, a CoordinatorLayout and
 * a ProgressBar, plus the LiveChatViewModel written by the abstract setViewModel that
 * LiveChatBinding implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.livechat.LiveChatViewModel;

public abstract class LiveChatBindingBase extends ViewDataBinding {

    public static final int layoutId = 0;

    public LiveChatViewModel viewModel;

    public final ComposeView composeView;

    public final CoordinatorLayout rootLayout;

    public final ProgressBar progressBar;

    public LiveChatBindingBase(final DataBindingComponent localFieldId, final View object, final ComposeView composeView, final CoordinatorLayout rootLayout, final ProgressBar progressBar) {
        // Reserves one observable slot, which LiveChatBinding uses as slot 0 for chatEnabled. The
        // arguments named localFieldId and object carry the component and the root view.
        super(1, object, localFieldId);
        this.composeView = composeView;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(final LiveChatViewModel viewModel);
}
