/*
 * Holds the views of a screen bound to a TrafficOverviewViewModel: a Compose host, two tab
 * layouts, a ViewPager2, a fragment container, a scroll view, a progress bar and three cards. The
 * model is applied through an abstract setter. The constructor only copies each view into its
 * same-named field.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.business.traffic.TrafficOverviewViewModel;
import ch.mnc.zvv.oneapp.helpers.ScalableTabLayout;
import ch.mnc.zvv.oneapp.view.SafeAreaScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public abstract class TrafficFragmentBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    /**
     * There is no getter here, so readers use the public field, which is null until assigned.
     */
    public TrafficOverviewViewModel mViewModel;

    public final ComposeView composeHost;

    public final ProgressBar loadingBar;

    public final FragmentContainerView fragmentHost;

    public final SafeAreaScrollView scrollView;

    /**
     * tabs is a ScalableTabLayout and tabLayout a plain TabLayout. The constructor takes tabs as
     * the second view and tabLayout second to last, so the two must not be confused.
     */
    public final ScalableTabLayout tabs;

    public final ViewPager2 pager;

    public final TabLayout tabLayout;

    public final MaterialCardView mapCard;

    public final MaterialCardView listCard;

    public final MaterialCardView footerCard;

    public final ConstraintLayout contentLayout;

    /**
     * The three MaterialCardView parameters arrive with mapCard third among the views, listCard
     * third to last and footerCard last, so swapping them compiles but binds the wrong card.
     */
    public TrafficFragmentBinding(final androidx.databinding.DataBindingComponent _bindingComponent, final View _root,
                                  final ComposeView composeHost, final ScalableTabLayout tabs,
                                  final MaterialCardView mapCard, final ViewPager2 pager,
                                  final ProgressBar loadingBar, final SafeAreaScrollView scrollView,
                                  final FragmentContainerView fragmentHost, final ConstraintLayout contentLayout,
                                  final MaterialCardView listCard, final TabLayout tabLayout,
                                  final MaterialCardView footerCard) {
        super(4, _root, _bindingComponent);
        this.composeHost = composeHost;
        this.tabs = tabs;
        this.mapCard = mapCard;
        this.pager = pager;
        this.loadingBar = loadingBar;
        this.scrollView = scrollView;
        this.fragmentHost = fragmentHost;
        this.contentLayout = contentLayout;
        this.listCard = listCard;
        this.tabLayout = tabLayout;
        this.footerCard = footerCard;
    }

    public abstract void setViewModel(TrafficOverviewViewModel vm);
}
