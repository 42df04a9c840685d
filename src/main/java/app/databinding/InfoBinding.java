/*
 * Abstract data binding base that keeps an offer title view, an offers container and a
 * NovaOfferViewModel; the concrete subclass implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.NovaOfferViewModel;

public abstract class InfoBinding extends ViewDataBinding {
    public static final int NONE;
    /**
     * Non-final so that a subclass's setViewModel can store the model here.
     */
    public NovaOfferViewModel mViewModel;
    public final TextView offerTitle;
    public final LinearLayout offersContainer;

    static {
        NONE = 0;
    }

    public InfoBinding(DataBindingComponent _bindingComponent, View _root
            , TextView offerTitle, LinearLayout offersContainer
        ) {
        super(0, _root, _bindingComponent);
            this.offerTitle = offerTitle;
            this.offersContainer = offersContainer;

    }
    public abstract void setViewModel(NovaOfferViewModel viewModel);
}
