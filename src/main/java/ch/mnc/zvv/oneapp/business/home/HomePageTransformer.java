/*
 * Shifts each ViewPager2 page away from its default position so that neighbouring pages sit a
 * fixed distance apart. The shift is the page position times the negated sum of twice the margin
 * and the page width. Horizontal pagers use X translation, with the sign flipped for right-to-left
 * layouts, and vertical pagers use Y translation. Both kinds run identical code.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.WeakHashMap;

public final class HomePageTransformer implements ViewPager2.PageTransformer {
    public final /* synthetic */ int kind;
    public final /* synthetic */ int margin;
    public final /* synthetic */ int pageWidth;
    public final /* synthetic */ ViewPager2 pager;

    public HomePageTransformer(int i, int i2, ViewPager2 viewPager2, int i3) {
        this.kind = i3;
        this.margin = i;
        this.pageWidth = i2;
        this.pager = viewPager2;
    }

    @Override
    public final void transformPage(View view, float f) {
        switch (this.kind) {
            case 0:
                int i = 0;
                // For example, margin 16, page width 300 and position 1 give a shift of -332 px;
                // position -1 gives 332 px, and the current page at 0 gets no shift.
                float f2 = f * (-((this.margin * 2) + this.pageWidth));
                ViewPager2 viewPager2 = this.pager;
                // Orientation 0 is ViewPager2's horizontal orientation.
                if (viewPager2.getOrientation() == 0) {
                    WeakHashMap viewCompatMap = null;
                    // Layout direction 1 is right-to-left, where page order along X is mirrored,
                    // so the offset's sign is reversed.
                    if (viewPager2.getLayoutDirection() == 1) {
                        view.setTranslationX(-f2);
                    } else {
                        view.setTranslationX(f2);
                    }
                } else {
                    view.setTranslationY(f2);
                }
                break;
            default:
                int i2 = 0;
                // Same computation as the first branch, so the kind does not change the result.
                float f3 = f * (-((this.margin * 2) + this.pageWidth));
                ViewPager2 viewPager22 = this.pager;
                if (viewPager22.getOrientation() == 0) {
                    WeakHashMap viewCompatMap2 = null;
                    if (viewPager22.getLayoutDirection() == 1) {
                        view.setTranslationX(-f3);
                    } else {
                        view.setTranslationX(f3);
                    }
                } else {
                    view.setTranslationY(f3);
                }
                break;
        }
    }
}
