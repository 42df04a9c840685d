/*
 * Binds the refund request screen to a RefundTicketViewModel in both directions. The constructor
 * casts five views from the array that m() returns, installs a text watcher that copies the typed
 * e-mail into the model, passes the text to the model's refresh command and updates the button,
 * then calls k() for a full rebind. setModel() also watches the model's e-mail so a change made
 * elsewhere requests a rebind, and c() writes the amount, reason, icon visibility, e-mail and
 * button state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.mnc.zvv.oneapp.business.common.RefundTicketViewModel;
import ch.mnc.zvv.oneapp.integration.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the layout product_refund_overview_activity: the refund amount, the credit info icon,
 * the reason, the receipt e-mail and the button that sends the request. The model is the
 * activity's RefundTicketViewModel.
 */
public class ProductRefundOverviewActivityBinding extends ViewDataBinding {
    /**
     * Starts with every bit set; k() at the end of the constructor replaces this with 2.
     */
    public long dirtyFlags = -1L;
    public final TextView refundAmountText;
    public final ImageView iconView;
    public final TextView reasonText;
    public final TextInputEditText inputField;
    public final Button submitButton;
    /**
     * Public, so it can be assigned without setModel(); then no e-mail callback is added and no
     * rebind is requested.
     */
    public RefundTicketViewModel model;

    /**
     * Calls the constructor directly instead of going through DataBindingUtil, so the result is
     * always this class built on the inflated root.
     */
    public static ProductRefundOverviewActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ProductRefundOverviewActivityBinding(
                inflater.inflate(R.layout.product_refund_overview_activity, parent, attachToParent));
    }

    public ProductRefundOverviewActivityBinding(View root) {
        // No id table is passed; the private constructor reads indices 1 to 5, and 6 is one past
        // the highest.
        this(root, m(root, 6, null, null));
    }

    private ProductRefundOverviewActivityBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.refundAmountText = (TextView) bindings[1];
        this.iconView = (ImageView) bindings[2];
        this.reasonText = (TextView) bindings[3];
        this.inputField = (TextInputEditText) bindings[4];
        this.submitButton = (Button) bindings[5];
        // Two-way: the typed receipt e-mail is written back to the model.
        TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, () -> {
            // Text typed before a model is set changes nothing, since the watcher checks for a
            // model on every change.
            if (model != null) {
                model.getReceiptEmail().set(TextViewBindingAdapter.getTextString(inputField));
                model.getRefreshCommand().afterTextChanged(inputField.getText());
                submitButton.setEnabled(model.isLoading().get());
            }
        });
        setRootTag(root);
        // Runs last, after the watcher is in place, leaving bit 2 pending; with no model yet, c()
        // returns without writing.
        k();
    }

    /**
     * The model must not be null: getReceiptEmail() is called on it directly.
     */
    public void setModel(RefundTicketViewModel model) {
        this.model = model;
        // The e-mail that the model sets (the traveller's) is shown in the field.
        model.getReceiptEmail().addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                requestRebind();
            }
        });
        // Bit 1 is ORed in, so a pending full invalidation from k() is kept.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public RefundTicketViewModel getModel() {
        return model;
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void c() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Read once into a local so the whole pass uses one model even if setModel() runs
        // meanwhile.
        final RefundTicketViewModel m = model;
        if (m == null) {
            return;
        }
        refundAmountText.setText(m.getRefundAmountText());
        reasonText.setText(m.getReasonMessage());
        // getCreditVisibility() is passed to setVisibility unchanged, so it must return one of
        // View's visibility constants.
        iconView.setVisibility(m.getCreditVisibility());
        // TextViewBindingAdapter.setText skips the write when the field already holds equal text,
        // so the e-mail the watcher just copied into the model does not reset the field or the
        // cursor.
        TextViewBindingAdapter.setText(inputField, m.getReceiptEmail().get());
        submitButton.setEnabled(m.isLoading().get());
    }
}
