/*
 * Sets the logout button's text from profile.buttonLabel, a MutableLiveData whose value is read as
 * an Integer string-resource id. setProfile(), n() and k() only mark bits in dirtyFlags. c() takes
 * and clears them under the lock, re-reads the LiveData and calls setText with the unboxed id when
 * any bit was set. i() reports whether such a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import ch.mnc.zvv.oneapp.business.profile.ProfileOverviewViewModel;
import ch.mnc.zvv.oneapp.integration.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the profile header to a ProfileOverviewViewModel. Dirty bits: 0x1 buttonLabel, 0x2 the profile
 * variable, 0x4 set by k(). Mask 0x7 covers all three.
 */
public final class ProfileActivityLoggedoutHeaderBinding extends ProfileFooterBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.header, 2);
        viewIds.put(R.id.headerText, 3);
        viewIds.put(R.id.headerRightIcon, 4);
        viewIds.put(R.id.introductoryText, 5);
    }

    public long dirtyFlags;

    /**
     * Only forwards its arguments. dirtyFlags stays 0 and k() is not called, so nothing is bound
     * until setProfile, n or k marks a bit.
     */
    public ProfileActivityLoggedoutHeaderBinding(DataBindingComponent component, View root, ConstraintLayout loginButton, Button logoutButton) {
        super(component, root, loginButton, logoutButton);
    }

    // field id 0 stands for any property change of the observed field
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Dispatches by local field id, matching the 0 that c() passes to x().
        switch (localFieldId) {
            case 0:
                // Only local field 0 is observed, and its object must be a MutableLiveData or the cast
                // throws.
                return onChangeProfileButtonLabel((MutableLiveData) object, fieldId);
        }

        return false;
    }

    private boolean onChangeProfileButtonLabel(MutableLiveData model, int fieldId) {
        // Marks bit 0x1 only for field id 0. Other ids change nothing and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        // Only variable id 6 is accepted. An object that isn't a ProfileOverviewViewModel makes
        // the cast throw.
        if (6 == variableId) {
            setProfile((ProfileOverviewViewModel) variable);
            return true;
        }

        return false;
    }

    @Override
    public final void setProfile(ProfileOverviewViewModel profile) {
        // Stored before the bit and the property-6 notice, so listeners and the next c() see the
        // new view model.
        this.profile = profile;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final void c() {
        long dirtyFlags;

        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a change during c() sets a new bit
            // rather than being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ProfileOverviewViewModel profile = this.profile;
        MutableLiveData profileButtonLabel = null;
        Integer b = null;
        // Stays 0 when no bit in 0x7 was set, but in that case setText below is skipped too.
        int logoutButton_buttonLabelRes = 0;

        if ((dirtyFlags & 0x7) != 0) {
            if (profile != null) {
                // read profile.buttonLabel
                profileButtonLabel = profile.buttonLabel;
            }

            x(0, profileButtonLabel);

            if (profileButtonLabel != null) {
                // read profile.buttonLabel.value
                b = ((Integer) profileButtonLabel.getValue());
            }

            // read profile.buttonLabel.value, 0 when null
            logoutButton_buttonLabelRes = ViewDataBinding.safeUnbox(b);
        }

        if ((dirtyFlags & 0x7) != 0) {
            // The int overload of TextView.setText treats the value as a string resource id. The
            // LiveData must therefore hold an id from R.string, not display text.
            this.logoutButton.setText(logoutButton_buttonLabelRes);
        }
    }

    @Override
    public final boolean i() {
        // True while any bit is pending, whichever event set it.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Replaces all bits with 0x4, which is inside 0x7, so the next c() rebinds the label.
            this.dirtyFlags = 0x4L;
        }

        p();
    }
}
