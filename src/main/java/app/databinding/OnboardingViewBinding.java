/*
 * Keeps interaction center views in step with two LiveData booleans of InteractionCenterViewModel.
 * LiveData changes, setViewModel and invalidateAll OR bits into mDirtyFlags under the object lock.
 * executeBindings takes and clears those bits. It recomputes mainCard's visibility from one flag
 * and the chat styling from the other only when their masks match, re-registers the LiveData it
 * reads and writes the views. The constructor pulls views from a mapped array, tags the root and
 * calls invalidateAll so that the first pass binds everything.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterViewModel;
import ch.mnc.zvv.oneapp.integration.R;

import di.AppComposables;

/**
 * Binds the interaction center screen. mainCard is shown only while ralderelAllowed is true, and its
 * background and the colors of the views in slots 2 and 3 switch to the inactive look while a chat
 * is starting.
 */
public final class OnboardingViewBinding extends OnboardingBinding {
    /**
     * Maps fourteen layout ids to fixed indices 4 to 17.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The image whose tint follows chatStarting. It is kept here because OnboardingBinding has no
     * field for it.
     */
    public final AppCompatImageView mboundView2;
    /**
     * The text whose color follows chatStarting.
     */
    public final TextView mboundView3;

    // Pending-change bits: 0x1 ralderel allowed, 0x2 chat starting, 0x4 view model, 0x8 full rebind
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 4);
        sViewsWithIds.put(R.id.mainCard, 5);
        sViewsWithIds.put(R.id.bluePart, 6);
        sViewsWithIds.put(R.id.headerText, 7);
        sViewsWithIds.put(R.id.introductoryText, 8);
        sViewsWithIds.put(R.id.introductoryPhone, 9);
        sViewsWithIds.put(R.id.introductoryPhoneIcon, 10);
        sViewsWithIds.put(R.id.introductoryEmail, 11);
        sViewsWithIds.put(R.id.introductoryEmailIcon, 12);
        sViewsWithIds.put(R.id.spacer, 13);
        sViewsWithIds.put(R.id.feedbackContact, 14);
        sViewsWithIds.put(R.id.liveChatToken, 15);
        sViewsWithIds.put(R.id.composeContainer, 16);
        sViewsWithIds.put(R.id.interactionComposeContainer, 17);
    }


    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Casts the changed object to MutableLiveData and marks that slot's bit; a slot above 1
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRalderelAllowed((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelChatStarting((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRalderelAllowed(androidx.lifecycle.MutableLiveData ViewModelRalderelAllowed, int fieldId) {
        // Only fieldId 0 counts. The new value is not read here but on the next executeBindings
        // pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatStarting(androidx.lifecycle.MutableLiveData ViewModelChatStarting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because it lies in both 0xd and 0xe, so a full pass
                // recomputes both visibility and styling. It also replaces the field's initial -1.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only variable accepted; anything else returns false and leaves mViewModel
        // unchanged.
        if (6 == variableId) {
            setViewModel((InteractionCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(InteractionCenterViewModel ViewModel) {
        // 0x4 lies in both 0xd and 0xe, so a new model rereads both LiveData values and moves both
        // registrations to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing happen together under the lock, so a change that arrives during this
        // pass leaves a bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRalderelAllowedGetViewVISIBLEViewGONE = 0;
        int viewModelChatStartingTextColor = 0;
        int viewModelChatStartingTintColor = 0;
        InteractionCenterViewModel viewModel = mViewModel;
        Drawable viewModelChatStartingBackground = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means ralderel allowed, view model or full rebind.
            if ((dirtyFlags & 0xdL) != 0) {
                    androidx.lifecycle.MutableLiveData viewModelRalderelAllowed = null;
                    if (viewModel != null) {
                        viewModelRalderelAllowed = viewModel.ralderelAllowed;
                    }
                    // Passing the current LiveData, even null, moves slot 0 off any earlier one,
                    // so a replaced model's flag stops marking this binding dirty.
                    updateLiveDataRegistration(0, viewModelRalderelAllowed);

                    Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRalderelAllowedGet = null;
                    if (viewModelRalderelAllowed != null) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelRalderelAllowedGet = (Boolean) viewModelRalderelAllowed.getValue();
                    }
                    // A missing value unboxes to false, so mainCard is hidden with GONE until
                    // ralderel is explicitly allowed.
                    boolean viewModelRalderelAllowedGetBoolean = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelRalderelAllowedGet);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelRalderelAllowedGetBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    viewModelRalderelAllowedGetViewVISIBLEViewGONE = ((viewModelRalderelAllowedGetBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xe = chat starting (0x2) | view model (0x4) | full rebind (0x8). Example:
            // ralderelAllowed changing alone gives 0x1, and 0x1 & 0xe = 0, so the background and
            // colors keep their current values.
            if ((dirtyFlags & 0xeL) != 0) {
                    androidx.lifecycle.MutableLiveData viewModelChatStarting = null;
                    if (viewModel != null) {
                        viewModelChatStarting = viewModel.chatStarting;
                    }
                    updateLiveDataRegistration(1, viewModelChatStarting);

                    Boolean viewModelChatStartingGet = null;
                    if (viewModelChatStarting != null) {
                        viewModelChatStartingGet = (Boolean) viewModelChatStarting.getValue();
                    }
                    boolean viewModelChatStartingGetBoolean = ViewDataBinding.safeUnbox(viewModelChatStartingGet);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelChatStartingGetBoolean) {
                            dirtyFlags |= 0x8a0L;
                    }
                    else {
                            dirtyFlags |= 0x450L;
                    }
                }
                // true selects textColorOnPrimaryUnselected and
                // background_primary_buttons_inactive. false, or a missing value that unboxes to
                // false, selects textColorOnPrimary and background_primary_buttons_default.
                viewModelChatStartingTextColor = ViewDataBinding.f(viewModelChatStartingGetBoolean ? R.color.textColorOnPrimaryUnselected : R.color.textColorOnPrimary, mboundView3);
                viewModelChatStartingBackground = AppComposables.loadDrawable(this.mainCard.getContext(), viewModelChatStartingGetBoolean ? R.drawable.background_primary_buttons_inactive : R.drawable.background_primary_buttons_default);
                viewModelChatStartingTintColor = ViewDataBinding.f(viewModelChatStartingGetBoolean ? R.color.textColorOnPrimaryUnselected : R.color.textColorOnPrimary, mboundView2);
            }
        }
        // These writes use mask 0xe, the same mask that computed the values, so they never run
        // with the unset defaults above.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mainCard.setBackground(viewModelChatStartingBackground);
            this.mboundView3.setTextColor(viewModelChatStartingTextColor);
            // Image tint lists need API 21
            if(getBuildSdkInt() >= 21) {
                this.mboundView2.setImageTintList(ColorStateList.valueOf(viewModelChatStartingTintColor));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // GONE also removes the card from layout, so the color changes above apply but stay
            // invisible while ralderel is not allowed.
            this.mainCard.setVisibility(viewModelRalderelAllowedGetViewVISIBLEViewGONE);
        }
    }

    /**
     * Delegates to the private constructor with no binding component, passing the view array
     * obtained for root.
     */
    public OnboardingViewBinding(View root) {
        this(null, root, m(root, 18, null, sViewsWithIds));
    }
    private OnboardingViewBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Positions 14, 17, 11, 9 and 15 are the sViewsWithIds indices of feedbackContact,
        // interactionComposeContainer, introductoryEmail, introductoryPhone and liveChatToken.
        super(_bindingComponent, root, (ConstraintLayout) bindings[14]
                , (ComposeView) bindings[17]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[9]
                , (TextView) bindings[15]
                );
        this.mainCard.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // mboundView2 and mboundView3 come from positions 2 and 3 and are cast to the types that
        // executeBindings writes to.
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag stores this binding on the root view.
        setRootTag(root);
        // Called only after every view field is assigned, because the pass it requests writes to
        // mainCard, mboundView2 and mboundView3.
        invalidateAll();
    }
}
