/*
 * Binds a profile overview screen to a ProfileOverviewViewModel, driving two included header
 * bindings alongside its own views. A change to the userReady or loadingState LiveData, a new view
 * model, or a full rebind each sets a bit in dirtyFlags. c() then takes and clears those bits
 * under the lock and recomputes only the view groups whose mask matches. userReady switches
 * colours, icons, enabled state and which included header is shown. The presence of a view model
 * controls the version area and what both headers receive, and loadingState shows or hides the
 * logged-out row, while k(), i() and u() are forwarded to both included bindings.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.profile.ProfileOverviewViewModel;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.card.MaterialCardView;

import compat.AppComposables;

import layouts.LayoutIncludes;

/**
 * Binds ProfileOverviewViewModel to the profile screen and two included headers. Dirty bits: 0x1
 * userReady changed, 0x2 loadingState changed, 0x4 view model replaced, 0x8 full rebind.
 */
public final class ProfileHeaderBinding extends ProfileActivityBindingBase {
  /**
   * Sized 35 to match the count passed to r_2.m and the highest slot used, 34.
   */
  public static final LayoutIncludes sIncludes = new LayoutIncludes(35);

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Registers the two header layouts under index 1 with target slots 16 and 17. The constructor
    // casts those slots to loggedInHeader and loggedOutHeader, so the order of the layout ids and
    // names must match those casts.
    sIncludes.setIncludes(1, new int[]{16, 17}, new int[]{R.layout.profile_activity_loggedin_header,R.layout.profile_activity_loggedout_header}, new String[]{"profile_activity_loggedin_header", "profile_activity_loggedout_header"});
    // Maps view ids to slots 18 to 34 of the objects array; the constructor reads them back by the
    // same numbers, so changing a number here means changing the matching cast.
    sViewsWithIds.put(R.id.fake_actionbar, 18);
    sViewsWithIds.put(R.id.mainCard, 19);
    sViewsWithIds.put(R.id.paymentMethod, 20);
    sViewsWithIds.put(R.id.paymentMethodText, 21);
    sViewsWithIds.put(R.id.paymentMethodRightIcon, 22);
    sViewsWithIds.put(R.id.paymentMethodSeparator, 23);
    sViewsWithIds.put(R.id.travellers, 24);
    sViewsWithIds.put(R.id.travellersText, 25);
    sViewsWithIds.put(R.id.travellersRightIcon, 26);
    sViewsWithIds.put(R.id.travellersSettingsSeparator, 27);
    sViewsWithIds.put(R.id.settings, 28);
    sViewsWithIds.put(R.id.settingsText, 29);
    sViewsWithIds.put(R.id.settingsRightIcon, 30);
    sViewsWithIds.put(R.id.settingsTravelsSeparator, 31);
    sViewsWithIds.put(R.id.travelsKukoSeparator, 32);
    sViewsWithIds.put(R.id.testsText, 33);
    sViewsWithIds.put(R.id.testsRightIcon, 34);
  }
  /**
   * Starts with every bit set until the constructor's k() call replaces it with the full-rebind
   * bit.
   */
  public long dirtyFlags = -1L;
  public final ProfileSummaryBinding loggedInHeader;
  public final ProfileFooterBinding loggedOutHeader;

  public ProfileHeaderBinding(View root) {
    // Builds the 35-slot objects array from the root and hands it to the private constructor,
    // which casts each slot by index.
    this(root, androidx.databinding.r_2.m(root, 35, sIncludes, sViewsWithIds));
  }

  private ProfileHeaderBinding(View root, Object[] objects) {
    // Slots 1 to 15 are passed in the super constructor's parameter order, not in slot order, so
    // each cast must line up with the parameter it fills.
    super(null, root, (FrameLayout) objects[1], (ConstraintLayout) objects[10],
        (AppCompatImageView) objects[12], (View) objects[13], (TextView) objects[11],
        (ConstraintLayout) objects[14], (ConstraintLayout) objects[7],
        (AppCompatImageView) objects[9], (TextView) objects[8], (TextView) objects[15],
        (ConstraintLayout) objects[2], (TextView) objects[4],
        (AppCompatImageView) objects[5], (TextView) objects[3], (View) objects[6]);
    final FakeActionBar fakeActionBar = (FakeActionBar) objects[18];
    final MaterialCardView mainCard = (MaterialCardView) objects[19];
    final ConstraintLayout paymentMethod = (ConstraintLayout) objects[20];
    final AppCompatImageView paymentMethodRightIcon = (AppCompatImageView) objects[22];
    final View paymentMethodSeparator = (View) objects[23];
    final TextView paymentMethodText = (TextView) objects[21];
    final ConstraintLayout settings = (ConstraintLayout) objects[28];
    final AppCompatImageView settingsRightIcon = (AppCompatImageView) objects[30];
    final TextView settingsText = (TextView) objects[29];
    final View settingsTravelsSeparator = (View) objects[31];
    final AppCompatImageView testsRightIcon = (AppCompatImageView) objects[34];
    final TextView testsText = (TextView) objects[33];
    final ConstraintLayout travellers = (ConstraintLayout) objects[24];
    final AppCompatImageView travellersRightIcon = (AppCompatImageView) objects[26];
    final View travellersSettingsSeparator = (View) objects[27];
    final TextView travellersText = (TextView) objects[25];
    final View travelsKukoSeparator = (View) objects[32];
    iBeacon.setTag(null);
    headerLayout.setTag(null);
    headerIcon.setTag(null);
    headerSeparator.setTag(null);
    headerTitle.setTag(null);
    ((CoordinatorLayout) objects[0]).setTag(null);
    loggedInHeader = (ProfileSummaryBinding) objects[16];
    
    if (loggedInHeader != null) {
      loggedInHeader.i = this;
    }
    loggedOutHeader = (ProfileFooterBinding) objects[17];
    
    if (loggedOutHeader != null) {
      loggedOutHeader.i = this;
    }
    contentLayout.setTag(null);
    profileLayout.setTag(null);
    versionIcon.setTag(null);
    versionLabel.setTag(null);
    versionText.setTag(null);
    loggedOutLayout.setTag(null);
    loggedOutText.setTag(null);
    loggedOutIcon.setTag(null);
    loggedOutSubtext.setTag(null);
    loggedOutSeparator.setTag(null);
    v(root);
    k();
  }

  @Override
  public final void k() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending bits are replaced by 0x8. c() treats that bit as
        // covering every group because 0x8 lies in each of the masks 0xd, 0xc and 0xe.
        dirtyFlags = 0x8L;
    }
    // Both includes are reset too, so a full rebind of this screen also rebinds the two headers.
    loggedInHeader.k();
    loggedOutHeader.k();
    p();
  }

  @Override
  public final boolean i() {
    // This binding's own flags are checked under the lock and the includes are asked afterwards,
    // so true means this binding or either header has pending work.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (loggedInHeader.i()) {
        return true;
    }
    if (loggedOutHeader.i()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean w(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 6 is accepted; any other id leaves the state unchanged and returns false.
    if (6 == variableId) {
      setViewModel((ProfileOverviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(ProfileOverviewViewModel ViewModel) {
    // The field is written before bit 0x4 is set, so a pass that sees the bit also sees the new
    // view model.
    this.mViewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    p();
  }

  @Override
  public final void u(androidx.lifecycle.k0_2 lifecycleOwner) {
    // Forwarded to both includes so they use the same lifecycle owner as this binding.
    super.u(lifecycleOwner);
    loggedInHeader.u(lifecycleOwner);
    loggedOutHeader.u(lifecycleOwner);
  }

  @Override
  public final boolean n(int localFieldId, int fieldId, Object object) {
    // Local ids 0 and 1 match the ids c() passes to x() for userReady and loadingState; an unknown
    // id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelUserReady((androidx.lifecycle.y0_2) object, fieldId);
      case 1 :
        return onChangeViewModelLoadingState((androidx.lifecycle.y0_2) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelUserReady(Object ViewModelUserReady, int fieldId) {
    // Only fieldId 0 marks the binding dirty; any other field id is ignored and returns false, and
    // onChangeViewModelLoadingState below follows the same rule for bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoadingState(Object ViewModelLoadingState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void c() {
    long dirtyFlags = 0;
    // Flags are copied and cleared in one synchronized step, so a change reported while this pass
    // runs sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    androidx.lifecycle.y0_2 viewModelUserReady = null;
    String viewModelVersionText = null;
    // The view model is read once, so every group in this pass uses the same instance.
    ProfileOverviewViewModel viewModel = mViewModel;
    boolean viewModelUserReadyGetValue = false;
    int headerTitleTextColor = 0;
    int versionLabelTextColor = 0;
    int loggedOutTextColor = 0;
    int loggedOutSubtextTextColor = 0;
    Drawable headerIconDrawable = null;
    Drawable versionIconDrawable = null;
    Drawable loggedOutIconDrawable = null;
    int loggedInHeaderVisibility = 0;
    int loggedOutHeaderVisibility = 0;
    int versionVisibility = 0;
    androidx.lifecycle.y0_2 viewModelLoadingState = null;
    boolean viewModelLoadingStateGetValue = false;
    int viewModelLoadingStateGetValueIsVisibleViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd covers a userReady change, a new view model and a full rebind; a loadingState change
        // alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.userReady
                viewModelUserReady = viewModel.userReady;
            }
            // Called even when viewModelUserReady is null, with local id 0, the id n() routes to
            // userReady changes.
            x(0, viewModelUserReady);
            // read viewModel.userReady.getValue()
            viewModelUserReadyGetValue = androidx.databinding.r_2.t(
                viewModelUserReady != null ? (Boolean) viewModelUserReady.getValue() : null);
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= viewModelUserReadyGetValue ? 11149984L : 5574992L;
            }
            if (viewModelUserReadyGetValue) {
                versionLabelTextColor = androidx.databinding.r_2.f(R.color.textColor, versionLabel);
            } else {
                versionLabelTextColor = androidx.databinding.r_2.f(R.color.darkGrayText, versionLabel);
            }
            if (viewModelUserReadyGetValue) {
                loggedOutTextColor = androidx.databinding.r_2.f(R.color.textColor, loggedOutText);
            } else {
                loggedOutTextColor = androidx.databinding.r_2.f(R.color.darkGrayText, loggedOutText);
            }
            Context loggedOutIconContext = loggedOutIcon.getContext();
            loggedOutIconDrawable = viewModelUserReadyGetValue
                ? AppComposables.getDrawable(loggedOutIconContext, R.drawable.bt_arrow_right_primary)
                : AppComposables.getDrawable(loggedOutIconContext, R.drawable.ic_lock);
            Context versionIconContext = versionIcon.getContext();
            versionIconDrawable = viewModelUserReadyGetValue
                ? AppComposables.getDrawable(versionIconContext, R.drawable.bt_arrow_right_primary)
                : AppComposables.getDrawable(versionIconContext, R.drawable.ic_lock);
            // 0 and 8 are View.VISIBLE and View.GONE; the logged-in and logged-out headers always
            // take opposite values, so exactly one of them is shown.
            if (viewModelUserReadyGetValue) {
                loggedInHeaderVisibility = 0;
            } else {
                loggedInHeaderVisibility = 8;
            }
            if (viewModelUserReadyGetValue) {
                headerIconDrawable = AppComposables.getDrawable(headerIcon.getContext(), R.drawable.bt_arrow_right_primary);
            } else {
                headerIconDrawable = AppComposables.getDrawable(headerIcon.getContext(), R.drawable.ic_lock);
            }
            loggedOutSubtextTextColor = viewModelUserReadyGetValue
                ? androidx.databinding.r_2.f(R.color.textColor, loggedOutSubtext)
                : androidx.databinding.r_2.f(R.color.darkGrayText, loggedOutSubtext);
            headerTitleTextColor = viewModelUserReadyGetValue
                ? androidx.databinding.r_2.f(R.color.textColor, headerTitle)
                : androidx.databinding.r_2.f(R.color.darkGrayText, headerTitle);
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= !viewModelUserReadyGetValue ? 32768L : 16384L;
            }
            if (!viewModelUserReadyGetValue) {
                loggedOutHeaderVisibility = 0;
            } else {
                loggedOutHeaderVisibility = 8;
            }
        }
        // A userReady or loadingState change alone does not reach this block; only a new view
        // model or a full rebind does.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean viewModelNotNull;
            if (viewModel != null) {
                // read viewModel.versionText
                viewModelVersionText = viewModel.versionText;
                viewModelNotNull = true;
            } else {
                viewModelNotNull = false;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= viewModelNotNull ? 33554432L : 16777216L;
            }
            // Without a view model the separator and content area are gone and versionText stays
            // null; with one, both are visible whatever versionText holds.
            if (!viewModelNotNull) {
                versionVisibility = 8;
            } else {
                versionVisibility = 0;
            }
        }
        // 0xe covers a loadingState change, a new view model and a full rebind; a userReady change
        // alone skips it.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.loadingState
                viewModelLoadingState = viewModel.loadingState;
            }
            x(1, viewModelLoadingState);
            // read viewModel.loadingState.getValue()
            viewModelLoadingStateGetValue = androidx.databinding.r_2.t(
                viewModelLoadingState != null ? (Boolean) viewModelLoadingState.getValue() : null);

            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelLoadingStateGetValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // Loading true shows the logged-out row and its separator, and false hides both.
            if (viewModelLoadingStateGetValue) {
                    viewModelLoadingStateGetValueIsVisibleViewVISIBLEViewGONE = 0;
            }
            else {
                    viewModelLoadingStateGetValueIsVisibleViewVISIBLEViewGONE = 8;
            }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // The same userReady value sets the enabled state of headerLayout, profileLayout and
        // loggedOutLayout, so all three are enabled only when the user is ready.
        headerLayout.setEnabled(viewModelUserReadyGetValue);
        headerIcon.setImageDrawable(headerIconDrawable);
        headerTitle.setTextColor(headerTitleTextColor);
        loggedInHeader.d.setVisibility(loggedInHeaderVisibility);
        loggedOutHeader.d.setVisibility(loggedOutHeaderVisibility);
        profileLayout.setEnabled(viewModelUserReadyGetValue);
        versionIcon.setImageDrawable(versionIconDrawable);
        versionLabel.setTextColor(versionLabelTextColor);
        loggedOutLayout.setEnabled(viewModelUserReadyGetValue);
        loggedOutText.setTextColor(loggedOutTextColor);
        loggedOutIcon.setImageDrawable(loggedOutIconDrawable);
        loggedOutSubtext.setTextColor(loggedOutSubtextTextColor);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        headerSeparator.setVisibility(versionVisibility);
        // Both includes receive the view model, including null, whenever it is replaced or on a
        // full rebind.
        loggedInHeader.setProfileViewModel(viewModel);
        loggedOutHeader.setProfile(viewModel);
        contentLayout.setVisibility(versionVisibility);
        androidx.work.impl.w_2.N(versionText, viewModelVersionText);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // loggedOutLayout is enabled by userReady above and shown by loadingState here, so each
        // flag controls a different property of the same view.
        loggedOutLayout.setVisibility(viewModelLoadingStateGetValueIsVisibleViewVISIBLEViewGONE);
        loggedOutSeparator.setVisibility(viewModelLoadingStateGetValueIsVisibleViewVISIBLEViewGONE);
    }
    // d() is called on both includes after every pass, whatever bits were set.
    loggedInHeader.d();
    loggedOutHeader.d();
  }
}
