/*
 * Declares the abstract binding for a two-card profile screen: a confirm button, two
 * MaterialCardViews, two LinearLayout containers and a PaymentMethodsViewModel kept as
 * mProfileViewModel. The constructor only stores the views it is given, and setting the model is
 * left to a subclass through setProfileViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsViewModel;

public abstract class ProfileCardsBinding extends ViewDataBinding {

    public PaymentMethodsViewModel mProfileViewModel;
    public final Button confirmButton;
    public final MaterialCardView firstCard;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;
    public final MaterialCardView secondCard;
    public abstract void setProfileViewModel(PaymentMethodsViewModel ProfileViewModel);

    /**
     * The parameter order puts both containers between the two cards, so a caller passing
     * arguments by position must not pair each card with its container.
     */
    public ProfileCardsBinding(DataBindingComponent bindingComponent, View root, Button confirmButton,
        MaterialCardView firstCard, LinearLayout firstContainer, LinearLayout secondContainer,
        MaterialCardView secondCard) {
        super(2, root, bindingComponent);
        this.confirmButton = confirmButton;
        this.firstCard = firstCard;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.secondCard = secondCard;
    }

    public static final int NO_ID = 0;

}
