/*
 * Holds the tab strip, the extended floating action button and the ViewPager2 of a tabbed layout
 * as final fields, and passes 0 as the first ViewDataBinding constructor argument. It declares no
 * bound variables and no change handling, so any binding logic belongs to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class TabsFabBinding extends ViewDataBinding {

    public static final int sVersion = 0;
    @androidx.annotation.NonNull
    public final TabLayout tabLayout;
    @androidx.annotation.NonNull
    public final ExtendedFloatingActionButton fab;
    @androidx.annotation.NonNull
    public final ViewPager2 viewPager;

    public TabsFabBinding(DataBindingComponent bindingComponent, View view, TabLayout tabLayout, ExtendedFloatingActionButton fab, ViewPager2 viewPager) {
        super(0, view, bindingComponent);
        this.tabLayout = tabLayout;
        this.fab = fab;
        this.viewPager = viewPager;
    }
}
