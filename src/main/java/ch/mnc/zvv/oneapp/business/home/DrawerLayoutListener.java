/*
 * Sizes the home drawer carousel once the host view has been laid out, then registers the drawer's
 * view model as an observer of the activity's lifecycle. The listener removes itself on its first
 * callback, so the height is worked out a single time. That height is the host's measured height
 * minus the action bar height and minus the bottom navigation-bar inset.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.view.View;
import android.view.ViewGroup;

import ch.mnc.zvv.oneapp.business.BaseActivity;
import ch.mnc.zvv.oneapp.integration.R;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import databinding.ViewHomeDrawerCarouselBinding;

import java.util.WeakHashMap;

public final class DrawerLayoutListener implements View.OnLayoutChangeListener {
    public final /* synthetic */ BaseActivity activity;
    public final /* synthetic */ HomeDrawerView drawer;

    public DrawerLayoutListener(HomeDrawerView homeDrawerView, BaseActivity baseActivity) {
        this.drawer = homeDrawerView;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int dimensionPixelOffset;
        Insets insets;
        // Detaching first makes this a one-shot callback; without it every later layout pass would
        // resize the carousel again and add the view model as an observer again.
        v.removeOnLayoutChangeListener(this);
        ViewHomeDrawerCarouselBinding homeBindingBase2 = this.drawer.getBinding();
        BaseActivity baseActivity = this.activity;
        if (homeBindingBase2 != null) {
            View view = homeBindingBase2.getRoot();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            dimensionPixelOffset = baseActivity.getResources().getDimensionPixelOffset(R.dimen.actionbarHeight);
            WeakHashMap viewCompatMap = null;
            WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(v);
            int i9 = 0;
            if (windowInsets != null && (insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())) != null) {
                i9 = insets.bottom;
            }
            // For example, a measured height of 2000 px, an action bar of 168 px and a navigation
            // bar of 126 px give 1706 px; with no root insets the navigation term stays 0.
            layoutParams.height = v.getMeasuredHeight() - dimensionPixelOffset - i9;
            view.setLayoutParams(layoutParams);
        }
        // This runs even when the binding is null, so the view model observes the lifecycle
        // whether or not resizing happened.
        baseActivity.getLifecycle().addObserver(this.drawer.getViewModel());
    }
}
