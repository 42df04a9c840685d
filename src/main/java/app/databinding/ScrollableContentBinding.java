/*
 * Holds the action button, content layout, scroll view and progress bar of a scrollable content
 * screen, plus a PaymentMethodsViewModel slot. setCommonViewModel is left to subclasses, and
 * getCommonViewModel returns whatever viewModel holds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollableContentBinding extends ViewDataBinding {

    public static final int VERSION;

    public final Button actionButton;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;

    /**
     * The constructor leaves this null. getCommonViewModel returns the model given to
     * setCommonViewModel only if the subclass writes it here.
     */
    public ch.mnc.zvv.oneapp.business.common.PaymentMethodsViewModel viewModel;

    static {
        VERSION = 0;
    }

    public ScrollableContentBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Button actionButton, final LinearLayout contentLayout, final NestedScrollView scrollView, final ProgressBar progressBar) {
        super(2, root, bindingComponent);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
    }

    public abstract void setCommonViewModel(ch.mnc.zvv.oneapp.business.common.PaymentMethodsViewModel contentViewModel);

    /** The view model, so that Kotlin callers can set it as the commonViewModel property. */
    public ch.mnc.zvv.oneapp.business.common.PaymentMethodsViewModel getCommonViewModel() {
        return viewModel;
    }

    // Views
    public final NestedScrollView scrollView;
}
