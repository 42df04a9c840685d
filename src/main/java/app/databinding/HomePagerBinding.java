/*
 * Shows or hides a tab layout according to an observable boolean read from the home ticket view
 * model. setViewModel and that boolean's change callback each set a bit in dirtyFlags and request
 * a rebind. executeBindings then takes and clears the bits under the object lock, re-registers the
 * boolean in observer slot 0 and sets the tab visibility. Bits 0x1 (boolean changed), 0x2 (new
 * view model) and 0x4 (invalidateAll) all trigger the same work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.business.home.HomeTicketViewModel;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.tabs.TabLayout;

public final class HomePagerBinding extends HomePagerBindingBase {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
  }

  // dirty flag
  public long dirtyFlags;

  public HomePagerBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, TabLayout tabLayout, ViewPager2 viewPager) {
    super(bindingComponent, root, rootLayout, tabLayout, viewPager
    );
  }

  @Override
  public final void setViewModel( HomeTicketViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // The bit is set under the same lock executeBindings uses to read and clear the flags, so a
      // change arriving during a pass is kept for the next one.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the field in one locked step means each pending bit is handled by
      // exactly one pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
   HomeTicketViewModel viewModel = this.viewModel;
    int viewModelIsTicketVisibleViewVISIBLEViewGONE = 0;
    ObservableBoolean viewModelIsTicketVisible = null;
    boolean viewModelIsTicketVisibleGet = false;

    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isTicketVisible
                    viewModelIsTicketVisible = viewModel.getHasValidTicketState();
                }
        // Puts the boolean in observer slot 0 so its changes reach onFieldChange; passing null
        // when there is no view model drops the earlier registration.
        this.updateRegistration(0, viewModelIsTicketVisible);

                if (viewModelIsTicketVisible != null) {
                    viewModelIsTicketVisibleGet = viewModelIsTicketVisible.get();
                }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelIsTicketVisibleGet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        // Example: a null view model or a null observable leaves the value false, so the tabs
        // become GONE.
        viewModelIsTicketVisibleViewVISIBLEViewGONE = viewModelIsTicketVisibleGet ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.tabLayout.setVisibility(viewModelIsTicketVisibleViewVISIBLEViewGONE);
    }
  }

   @Override
  public final boolean onFieldChange( int localFieldId,  Object object,  int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsTicketVisible((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsTicketVisible( ObservableBoolean ViewModelIsTicketVisible,  int fieldId) {
    // fieldId 0 means the whole observable changed, which is how ObservableBoolean reports set();
    // returning true lets the framework schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

   @Override
  public final boolean setVariable( int variableId,  Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setViewModel((HomeTicketViewModel) variable);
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
        // Assignment rather than OR replaces any pending bits with 0x4, which the 0x7 mask treats
        // like any other change.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
