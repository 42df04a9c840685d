/*
 * Fills a profile header's title, subtitle and save button text from three LiveData values of a
 * profile overview view model. Each LiveData holds an observer slot: 0 for subtitle, 1 for button
 * label, 2 for title. When one changes, onFieldChange sets just its bit, and executeBindings
 * re-reads and redraws only the views whose masks match. A new view model or a full invalidation
 * redraws all three.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.ProfileOverviewViewModel;
import ch.mnc.zvv.oneapp.integration.R;

/**
 * Binds a ProfileOverviewViewModel to the header views. Dirty bits: 0x1 subtitle, 0x2 buttonLabel, 0x4
 * title, 0x8 the view model itself, 0x10 full invalidation.
 */
public final class ProfileActivityLoggedinHeaderBinding extends ProfileSummaryBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 4);
    sViewsWithIds.put(R.id.headerText, 5);
    sViewsWithIds.put(R.id.loggedUserMessage, 6);
  }

  // dirty flag
  public long dirtyFlags;

  public ProfileActivityLoggedinHeaderBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout header, TextView titleText, TextView subtitleText,
      Button saveButton) {
    super(bindingComponent, root, header, titleText, subtitleText, saveButton
    );
  }

  @Override
  public final void setProfileViewModel( ProfileOverviewViewModel profileViewModel) {
    this.mProfileViewModel = profileViewModel;
    synchronized(this) {
      // Bit 0x8 is part of all three masks 0x19, 0x1a and 0x1c, so a new view model refreshes
      // every view and re-registers every LiveData.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxProfileViewModelButtonLabel = 0;
   ProfileOverviewViewModel profileViewModel = this.mProfileViewModel;
    androidx.lifecycle.MutableLiveData profileViewModelSubtitle = null;
    androidx.lifecycle.MutableLiveData profileViewModelButtonLabel = null;
    androidx.lifecycle.MutableLiveData profileViewModelTitle = null;
    java.lang.String profileViewModelTitleGetValue = null;
    java.lang.String profileViewModelSubtitleGetValue = null;
    java.lang.Integer profileViewModelButtonLabelGetValue = null;

    // Each inner mask is one field's own bit plus 0x8 and 0x10. Example: if only the button label
    // changed, the flags are 0x2, so 0x1a matches while 0x19 and 0x1c do not.
    if ((dirtyFlags & 0x1fL) != 0) {

        if ((dirtyFlags & 0x19L) != 0) {

                if (profileViewModel != null) {
                    // read profileViewModel.subtitle
                    profileViewModelSubtitle = profileViewModel.subtitle;
                }
            // Puts the subtitle LiveData in slot 0 so its updates reach onFieldChange with that
            // slot; passing null drops the previous registration.
            this.updateLiveDataRegistration(0, profileViewModelSubtitle);


            if (profileViewModelSubtitle != null) {
                // read profileViewModel.subtitle.getValue()
                profileViewModelSubtitleGetValue = (java.lang.String) profileViewModelSubtitle.getValue();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (profileViewModel != null) {
                    // read profileViewModel.buttonLabel
                    profileViewModelButtonLabel = profileViewModel.buttonLabel;
                }
            this.updateLiveDataRegistration(1, profileViewModelButtonLabel);


            if (profileViewModelButtonLabel != null) {
                // read profileViewModel.buttonLabel.getValue()
                profileViewModelButtonLabelGetValue = (java.lang.Integer) profileViewModelButtonLabel.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(profileViewModel.buttonLabel.getValue())
            androidxDatabindingViewDataBindingSafeUnboxProfileViewModelButtonLabel = ViewDataBinding.safeUnbox(profileViewModelButtonLabelGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (profileViewModel != null) {
                    // read profileViewModel.title
                    profileViewModelTitle = profileViewModel.title;
                }
            this.updateLiveDataRegistration(2, profileViewModelTitle);


            if (profileViewModelTitle != null) {
                // read profileViewModel.title.getValue()
                profileViewModelTitleGetValue = (java.lang.String) profileViewModelTitle.getValue();
            }
        }
    }
    // Views are written only after all reads, each under the same mask that guarded its read, so a
    // view is never set from a value this pass skipped.
    if ((dirtyFlags & 0x1cL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, profileViewModelTitleGetValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, profileViewModelSubtitleGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // The Integer goes to TextView.setText(int), which treats it as a string resource id, so
        // the view model must hold resource ids here.
        this.saveButton.setText(androidxDatabindingViewDataBindingSafeUnboxProfileViewModelButtonLabel);
    }
  }

   @Override
  public final boolean onFieldChange( int localFieldId,  Object object,  int fieldId) {
    // The slot number used when registering in executeBindings selects the handler here, and the
    // cast matches the type registered in that slot.
    switch (localFieldId) {
      case 0 :
        return onChangeProfileViewModelSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeProfileViewModelButtonLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeProfileViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProfileViewModelSubtitle( androidx.lifecycle.MutableLiveData ProfileViewModelSubtitle,  int fieldId) {
    // Only fieldId 0, a change of the LiveData's value, sets the subtitle bit 0x1 and returns true
    // so that a rebind is scheduled.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProfileViewModelButtonLabel( androidx.lifecycle.MutableLiveData ProfileViewModelButtonLabel,  int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProfileViewModelTitle( androidx.lifecycle.MutableLiveData ProfileViewModelTitle,  int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

   @Override
  public final boolean setVariable( int variableId,  Object variable)  {
    boolean variableSet = true;
    // Id 6 matches the notifyPropertyChanged call in setProfileViewModel; any other id returns
    // false.
    if (6 == variableId) {
      setProfileViewModel((ProfileOverviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x10 alone satisfies every mask, so the next pass reads and redraws all three views.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }
}
