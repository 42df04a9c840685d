/*
 * Declares the abstract binding for a tabbed traffic-subscriptions screen, holding a ViewPager2, a
 * TabLayout, a progress bar, a scroll view and a card, plus the TrafficSubscriptionsViewModel they
 * show. The views are fixed in the constructor; the model field is public and not assigned here,
 * so it starts null.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.business.traffic.TrafficSubscriptionsViewModel;
import ch.mnc.zvv.oneapp.view.SafeAreaScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public abstract class TransportTabsBindingBase extends ViewDataBinding {

    public static final int VIEW_FLAGS = 0;
    public final ViewPager2 pager;
    public final ProgressBar progress;
    public final SafeAreaScrollView scrollView;
    public final TabLayout tabs;
    public final MaterialCardView card;
    public TrafficSubscriptionsViewModel viewModel;

    public TransportTabsBindingBase(DataBindingComponent component, View target, ViewPager2 pager, ProgressBar progress, SafeAreaScrollView scrollView, TabLayout tabs, MaterialCardView card) {
        super(1, target, component);
        this.pager = pager;
        this.progress = progress;
        this.scrollView = scrollView;
        this.tabs = tabs;
        this.card = card;
    }

    /**
     * A subclass implements how a new model is stored and pushed to the views.
     */
    public abstract void setViewModel(TrafficSubscriptionsViewModel viewModel);
}
