/*
 * Abstract base for the interaction center binding. It keeps the six views that a concrete binding
 * passes in, plus an InteractionCenterViewModel. Every view is final and set once in the
 * constructor. The model can only change through the setViewModel that a subclass implements, such
 * as OnboardingViewBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterViewModel;

public abstract class OnboardingBinding extends ViewDataBinding {
    public static final int NONE;
    /**
     * OnboardingViewBinding assigns this in setViewModel and reads it at the start of every
     * executeBindings pass.
     */
    public InteractionCenterViewModel mViewModel;
    public final ConstraintLayout feedbackContact;
    public final ComposeView interactionComposeContainer;
    public final ConstraintLayout mainCard;
    public final ConstraintLayout introductoryEmail;
    public final ConstraintLayout introductoryPhone;
    public final TextView liveChatToken;

    static {
        NONE = 0;
    }

    public OnboardingBinding(DataBindingComponent _bindingComponent, View _root
        , ConstraintLayout feedbackContact, ComposeView interactionComposeContainer, ConstraintLayout mainCard
        , ConstraintLayout introductoryEmail, ConstraintLayout introductoryPhone, TextView liveChatToken
        ) {
        // 2 is the number of observable slots. OnboardingViewBinding registers slot 0 for
        // ralderelAllowed and slot 1 for chatStarting.
        super(2, _root, _bindingComponent);
            // The fields are assigned in the same order as the constructor parameters, so a
            // subclass must pass the views in that order.
            this.feedbackContact = feedbackContact;
            this.interactionComposeContainer = interactionComposeContainer;
            this.mainCard = mainCard;
            this.introductoryEmail = introductoryEmail;
            this.introductoryPhone = introductoryPhone;
            this.liveChatToken = liveChatToken;
    }
    public abstract void setViewModel(InteractionCenterViewModel viewModel);
}
