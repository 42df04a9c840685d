package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.r_2;

/**
 * Holds titleText and a ViaLokalnetzItem view model, which stays null until assigned; no setter is
 * declared here.
 */
public abstract class MultiCardsBinding extends r_2 {

    public MultiCardsBinding(final androidx.databinding.f_2 bindingComponent, final View root, final TextView titleText) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
    }

    public ch.mnc.zvv.oneapp.business.multicards.ViaLokalnetzItem viewModel;

    // Views
    public final TextView titleText;
}
