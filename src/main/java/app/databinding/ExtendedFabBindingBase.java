/*
 * Abstract binding base that only stores three views: a container frame, an extended floating
 * action button and a swipe-refresh layout. It declares no view model and no abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class ExtendedFabBindingBase extends ViewDataBinding {

    public static final int layoutId = 0;

    public final FrameLayout container;

    public final ExtendedFloatingActionButton fab;

    public final SwipeRefreshLayout refreshLayout;

    public ExtendedFabBindingBase(final DataBindingComponent _bindingComponent, final View _root, final FrameLayout container, final ExtendedFloatingActionButton fab, final SwipeRefreshLayout refreshLayout) {
        // Reserves no observable slots, so nothing observable can be registered through this base.
        super(0, _root, _bindingComponent);
        this.container = container;
        this.fab = fab;
        this.refreshLayout = refreshLayout;
    }
}
