/*
 * Holds the views of a home pager layout, a ConstraintLayout, a TabLayout and a ViewPager2,
 * assigned once in the constructor, along with a nullable HomeTicketViewModel that each concrete
 * subclass sets through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.business.home.HomeTicketViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class HomePagerBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int ZERO;
    // variables
    @Nullable
    public HomeTicketViewModel viewModel;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    static {
        ZERO = 0;
    }

    public HomePagerBindingBase(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root
            , ConstraintLayout RootTemp
            , TabLayout tabLayouttemp
            , ViewPager2 viewPagertemp
        ) {
        super(1, root, bindingComponent);
        // The root field is filled from RootTemp, not from the View root handed to super, so the
        // two need not be the same object.
        this.root = RootTemp;
        this.tabLayout = tabLayouttemp;
        this.viewPager = viewPagertemp;
    }

    public abstract void setViewModel(@Nullable HomeTicketViewModel ViewModel);
}
