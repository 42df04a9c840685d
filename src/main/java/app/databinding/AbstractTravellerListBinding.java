package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.TravellersViewModel;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of the travellers list: the add button and the card of the other travellers. The subclass
 * binds the TravellersViewModel set through setProfile.
 */
public abstract class AbstractTravellerListBinding extends ViewDataBinding {
    public final Button addTravellerButton;
    public final MaterialCardView card;
    public TravellersViewModel profile;

    protected AbstractTravellerListBinding(DataBindingComponent bindingComponent, View root, Button addTravellerButton,
                                           MaterialCardView card) {
        super(bindingComponent, root, 2);
        this.addTravellerButton = addTravellerButton;
        this.card = card;
    }

    public abstract void setProfile(TravellersViewModel profile);
}
