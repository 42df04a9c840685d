/*
 * Abstract base for the home layout binding: it holds the compose container and both floating
 * buttons as final fields, and the HomeViewModel3 that a subclass stores in setHome.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import ch.mnc.zvv.oneapp.business.home.HomeViewModel3;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class HomeBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int bindingFlag;

    public final ComposeView composeView;
    public final ExtendedFloatingActionButton expandFab;
    public final FloatingActionButton fab;
    /**
     * Public and mutable; HomeBinding's c reads it on each pass, so assigning it directly sets no
     * dirty bit and waits for some later pass.
     */
    public HomeViewModel3 home;

    static {
        bindingFlag = 0;
    }

    public HomeBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            ComposeView composeView, ExtendedFloatingActionButton expandFab, FloatingActionButton fab) {
        super(0, _root, _bindingComponent);
        this.composeView = composeView;
        this.expandFab = expandFab;
        this.fab = fab;
    }

    public abstract void setHome(HomeViewModel3 home);
}
