/*
 * Abstract base for the home drawer layout, holding a floating button and a HomeDrawerView; it
 * declares no model field or setter, so it binds no data itself.
 */
package app.databinding;

import android.view.View;

import ch.mnc.zvv.oneapp.business.home.HomeDrawerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class HomeDrawerBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int bindingFlags;

    public final FloatingActionButton fab;
    public final HomeDrawerView drawer;

    static {
        // Constant zero, fixed once in the static block.
        bindingFlags = 0;
    }

    public HomeDrawerBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, FloatingActionButton fab, HomeDrawerView drawer) {
        super(
                0, _root, _bindingComponent
        );
        this.fab = fab;
        this.drawer = drawer;
    }
}
