/*
 * Abstract binding for a multicard item layout, holding fourteen views in public final fields plus
 * a MulticardViewModel slot. The constructor passes 3, the root and the component to
 * ViewDataBinding and stores each view unchanged. setViewModel is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MultiCardsItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final AppCompatImageButton backButton;
    public final Button confirmButton;
    public final TextView titleText;
    public final LinearLayout headerLayout;
    public final TextView subtitleText;
    public final LinearLayout footerLayout;
    public final AppCompatImageButton closeButton;
    public final TextView badgeText;
    /**
     * Typed as plain View, so any view class in the layout fits here.
     */
    public final View divider;
    public final TextView priceText;
    public final TextView durationText;
    public final AppCompatImageButton menuButton;
    public final TextView statusText;
    public final LinearLayout contentLayout;
    /**
     * Not final and not assigned in this class, so it stays null until something sets it.
     */
    public MulticardViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are positional, and several share a type: three AppCompatImageButtons, six
     * TextViews and three LinearLayouts. Swapping two of the same type compiles but wires the
     * wrong view into a field.
     */
    public MultiCardsItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatImageButton backButton,
            Button confirmButton,
            TextView titleText,
            LinearLayout headerLayout,
            TextView subtitleText,
            LinearLayout footerLayout,
            AppCompatImageButton closeButton,
            TextView badgeText,
            View divider,
            TextView priceText,
            TextView durationText,
            AppCompatImageButton menuButton,
            TextView statusText,
            LinearLayout contentLayout
    ) {
        super(3, root, bindingComponent);
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.closeButton = closeButton;
        this.badgeText = badgeText;
        this.divider = divider;
        this.priceText = priceText;
        this.durationText = durationText;
        this.menuButton = menuButton;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(MulticardViewModel viewModel);
}
