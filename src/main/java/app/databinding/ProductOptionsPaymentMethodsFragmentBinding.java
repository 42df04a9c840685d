/*
 * Binds a payment methods screen to a PaymentMethodsViewModel. A progress bar follows its visible
 * flag, an action button follows allSelected, and the content layout is filled from paymentMethods
 * using the payment_method layout. setCommonViewModel and k mark everything dirty. n turns changes
 * of the two ObservableBoolean fields into single bits. c copies and clears the flags, then
 * re-reads and re-applies only the parts whose mask is hit, so a change to one flag leaves the
 * other views untouched. paymentMethods has no entry in n, so it is re-read only for a new view
 * model or after k.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.common.PaymentMethodsViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

public final class ProductOptionsPaymentMethodsFragmentBinding extends ScrollableContentBinding  {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Maps the payment header text to index 4; the constructor takes its views directly.
        viewIdMap.put(R.id.paymentHeaderText, 4);
    }
    /**
     * Bit 0x1 marks a visible change, 0x2 an allSelected change, 0x4 a new view model and 0x8 a
     * full rebind from k.
     */
    public long dirtyFlags;

    public ProductOptionsPaymentMethodsFragmentBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
             Button actionButton,
             LinearLayout contentLayout,
             NestedScrollView scrollView,
             ProgressBar progressBar) {
        super(_bindingComponent, _root, actionButton, contentLayout, scrollView, progressBar);
    }

    @Override
    public final void setCommonViewModel(PaymentMethodsViewModel commonViewModel) {
        this.viewModel = commonViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyObservableArrayList paymentMethods = null;
        int progressBarVisibility = 0;
        ObservableBoolean allSelected = null;
        boolean allSelectedValue = false;
        int actionButtonVisibilityActionButtonAndroido = 0;
        ObservableBoolean visible = null;
        boolean visibleValue = false;
        PaymentMethodsViewModel commonViewModel = this.viewModel;

        // The masks: 0xd (0x1, 0x4, 0x8) guards the progress bar, 0xc (0x4, 0x8) the payment list,
        // and 0xe (0x2, 0x4, 0x8) the action button.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.visible
                    visible = commonViewModel.visible;
                }
                // The 0 here is the localFieldId that n routes to onChangeCommonViewModelVisible;
                // the call is made even when visible is null.
                y(0, visible);


                if (visible != null) {
                    // read commonViewModel.visible.get()
                    visibleValue = visible.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(visibleValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // A null view model or a null visible leaves visibleValue false, so the
                    // progress bar is GONE.
                    progressBarVisibility = ((visibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.paymentMethods
                    paymentMethods = commonViewModel.paymentMethods;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.allSelected
                    allSelected = commonViewModel.allSelected;
                }
                // The 1 matches the case in n that calls onChangeCommonViewModelAllSelected.
                y(1, allSelected);


                if (allSelected != null) {
                    // read commonViewModel.allSelected.get()
                    allSelectedValue = allSelected.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(allSelectedValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // Example: a new view model with allSelected true makes the action button
                    // VISIBLE; with allSelected null or false it is GONE.
                    actionButtonVisibilityActionButtonAndroido = ((allSelectedValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.actionButton.setVisibility(actionButtonVisibilityActionButtonAndroido);
        }
        // Example: after only a visible change the flags are 0x1, so this step and the button step
        // are skipped and only the progress bar is updated.
        if ((dirtyFlags & 0xcL) != 0) {

            // Passes the list together with the payment_method layout id; paymentMethods is null
            // here when the view model is null.
            DataBindingAdaptersKt.observeChildViews(this.contentLayout, paymentMethods, R.layout.payment_method);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Replaces pending bits with 0x8, which lies in every mask, so the full pass still
            // covers any replaced 0x1, 0x2 or 0x4.
            dirtyFlags = 0x8L;
        }

        p();
    }

    @Override
    public final boolean w(int variableId, Object object) {
        boolean variableSet = true;
        if (6 == variableId) {
            // Ids other than 6 return false; the cast throws for a value that is not a
            // PaymentMethodsViewModel.
            setCommonViewModel((PaymentMethodsViewModel) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * @param localFieldId The id of the local field to update
     * @param fieldId The id of the viewModel attribute to act on
     * @param observable The observable to keep track of
     * @return True if the local field change might affect the bound expressions
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object observable) {
        // Unknown localFieldId values fall through to false; the cast assumes the observable
        // registered under 0 or 1 is an ObservableBoolean.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonViewModelVisible(((ObservableBoolean) observable), fieldId);
            case 1 :
                return onChangeCommonViewModelAllSelected(((ObservableBoolean) observable), fieldId);
        }
        return false;
    }
    private boolean onChangeCommonViewModelVisible(ObservableBoolean  CommonViewModelVisible, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelAllSelected(ObservableBoolean  CommonViewModelAllSelected, int fieldId) {
        // Same rule as for visible, but bit 0x2 reaches only the action button step in c.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
