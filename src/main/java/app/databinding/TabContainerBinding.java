/*
 * Holds the FragmentContainerView and ScalableTabLayout of a tab container layout and declares no
 * variables. The constructor passes 0, the root and the binding component to ViewDataBinding and
 * stores both views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ch.mnc.zvv.oneapp.helpers.ScalableTabLayout;

public abstract class TabContainerBinding extends ViewDataBinding {

    public static final int VERSION;

    public final FragmentContainerView fragmentContainer;
    public final ScalableTabLayout scalableTabLayout;

    static {
        VERSION = 0;
    }

    public TabContainerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final FragmentContainerView fragmentContainer, final ScalableTabLayout scalableTabLayout) {
        super(0, root, bindingComponent);
        this.fragmentContainer = fragmentContainer;
        this.scalableTabLayout = scalableTabLayout;
    }

}
