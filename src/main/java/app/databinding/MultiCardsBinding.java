/*
 * Holds the titleText view of a multi-cards item and a public ViaLokalnetzItem viewModel field,
 * which stays null until a caller assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MultiCardsBinding extends ViewDataBinding {

    public MultiCardsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final TextView titleText) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
    }

    public ch.mnc.zvv.oneapp.business.multicards.ViaLokalnetzItem viewModel;

    // Views
    public final TextView titleText;
}
