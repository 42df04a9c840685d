/*
 * Abstract binding base for a card that shows a PaymentMethodItemViewModel. It keeps final
 * references to eleven views, among them an avatar image, several text views, a container, a card
 * and a divider. It leaves setProfile for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.PaymentMethodItemViewModel;

import com.google.android.material.card.MaterialCardView;

public abstract class ProfileBindingBase extends ViewDataBinding {

    /**
     * Null until setProfile is called; this class never assigns it.
     */
    public PaymentMethodItemViewModel profile;

    public final AppCompatImageView avatarImage;

    public final TextView nameText;

    public final TextView emailText;

    public final TextView phoneText;

    public final TextView addressText;

    public final LinearLayout container;

    public final TextView countText;

    public final MaterialCardView cardView;

    public final TextView footerText;

    public final ConstraintLayout rootLayout;

    public final View divider;

    public ProfileBindingBase(final DataBindingComponent _bindingComponent, final View _root, final AppCompatImageView avatarImage, final TextView nameText, final TextView emailText, final TextView phoneText, final TextView addressText, final LinearLayout container, final TextView countText, final MaterialCardView cardView, final TextView footerText, final ConstraintLayout rootLayout, final View divider) {
        // Reserves no observable slots, so there is no slot in which to register observables from
        // the model.
        super(0, _root, _bindingComponent);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.container = container;
        this.countText = countText;
        this.cardView = cardView;
        this.footerText = footerText;
        this.rootLayout = rootLayout;
        this.divider = divider;
    }

    public abstract void setProfile(final PaymentMethodItemViewModel profile);
}
