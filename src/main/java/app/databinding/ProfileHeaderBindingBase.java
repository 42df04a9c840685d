/*
 * Abstract binding base for a header with a name text, a subtitle text, a menu button and an
 * actions container. It also holds the ReceiptsViewModel written through the abstract
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.ReceiptsViewModel;

public abstract class ProfileHeaderBindingBase extends ViewDataBinding {

    public static final int layoutId = 0;

    /**
     * Null until setViewModel is called; this class never assigns it.
     */
    public ReceiptsViewModel viewModel;

    public final TextView nameText;

    public final TextView subtitleText;

    public final AppCompatImageButton menuButton;

    public final LinearLayout actionsContainer;

    public ProfileHeaderBindingBase(final DataBindingComponent _bindingComponent, final View _root, final TextView nameText, final TextView subtitleText, final AppCompatImageButton menuButton, final LinearLayout actionsContainer) {
        // Uses the library argument order (component, root, count) with zero observable slots.
        super(_bindingComponent, _root, 0);
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.menuButton = menuButton;
        this.actionsContainer = actionsContainer;
    }

    public abstract void setViewModel(final ReceiptsViewModel viewModel);
}
