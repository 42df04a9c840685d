/*
 * Abstract binding for a profile button layout: it keeps the card and the traveller-list button as
 * fixed view references and holds a TravellersViewModel in profile.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import com.google.android.material.card.MaterialCardView;

import ch.mnc.zvv.oneapp.business.profile.TravellersViewModel;

public abstract class ProfileButtonBinding extends androidx.databinding.ViewDataBinding {
    public static final int modelIndex = 0;
    public final MaterialCardView button;
    public TravellersViewModel profile;
    public final Button travellerList;
    
    public ProfileButtonBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view, final Button travellerList, final MaterialCardView button) {
        super(2, view, dataBindingComponent);
        this.travellerList = travellerList;
        this.button = button;
    }
    
    /**
     * Declared abstract so each concrete subclass decides how a new model reaches the views.
     */
    public abstract void setProfile(final TravellersViewModel profile);
}
