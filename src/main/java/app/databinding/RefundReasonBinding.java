/*
 * Fills the refund-reason screen from an AboOfferViewModel. The string from abo.dateChecker is
 * formatted into reasonOtherDescription, the string from abo.validityChecker goes into
 * reasonExchangeDescription, and the Boolean in abo.selectedDateMillis shows or hides progressBar.
 * Each source owns a dirty bit that n() sets when it reports a change: 0x1 for dateChecker, 0x2
 * for validityChecker, 0x4 for selectedDateMillis. setAbo() sets 0x8 and k() sets 0x10. c()
 * snapshots and clears the bits, then recomputes each view under its own mask (its source bit plus
 * 0x8 and 0x10), so a change to one source leaves the other two views untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.mnc.zvv.oneapp.business.abos.AboOfferViewModel;
import ch.mnc.zvv.oneapp.business.abos.RefundPriceField;
import ch.mnc.zvv.oneapp.business.abos.TotalPriceField;
import ch.mnc.zvv.oneapp.integration.R;

public final class RefundReasonBinding extends AboBinding {

    public static final SparseIntArray viewIds;

    /**
     * Read and written only inside synchronized(this) in this class.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.fake_actionbar, 4);
        viewIds.put(R.id.mainCard, 5);
        viewIds.put(R.id.headerText, 6);
        viewIds.put(R.id.reasonExchange, 7);
        viewIds.put(R.id.reasonExchangeTitle, 8);
        viewIds.put(R.id.reasonExchangeAccessory, 9);
        viewIds.put(R.id.separator1, 10);
        viewIds.put(R.id.reasonIllness, 11);
        viewIds.put(R.id.reasonIllnessTitle, 12);
        viewIds.put(R.id.reasonIllnessAccessory, 13);
        viewIds.put(R.id.separator2, 14);
        viewIds.put(R.id.reasonOther, 15);
        viewIds.put(R.id.reasonOtherTitle, 16);
        viewIds.put(R.id.reasonOtherAccessory, 17);
        viewIds.put(ch.mnc.zvv.oneapp.integration.R.id.spacer, 18);
        viewIds.put(R.id.spacer2, 19);
    }

    public RefundReasonBinding(View root) {
        // 20 is one past the highest slot (19) in viewIds.
        this(root, ViewDataBinding.m(root, 20, null, viewIds));
    }

    // The two description texts that AboBinding holds as titleText and footerText.
    final TextView reasonExchangeDescription;
    final TextView reasonOtherDescription;

    private RefundReasonBinding(View root, Object[] bindings) {
        // Slots 7, 11 and 15 are the ones viewIds pairs with reasonExchange, reasonIllness and
        // reasonOther. Slots 1 to 3 supply the progress bar and the two description texts.
        super(null, root, (ProgressBar) bindings[1], (ConstraintLayout) bindings[7], (TextView) bindings[2], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[15], (TextView) bindings[3]);
        // These are the same objects, not copies, so tag and text changes made through these names
        // show through AboBinding's fields.
        reasonExchangeDescription = titleText;
        reasonOtherDescription = footerText;

        // Every bit is set at first, but k() below replaces this with 0x10.
        this.dirtyFlags = -1L;

        ((CoordinatorLayout) bindings[0]).setTag(null);
        progressBar.setTag(null);
        reasonExchangeDescription.setTag(null);
        reasonOtherDescription.setTag(null);

        v(root);
        k();
    }

    // field id 0 stands for any property change of the observed field
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Ids follow the calls in c(): y(0, dateChecker), y(1, validityChecker) and x(2,
        // selectedDateMillis). Each cast throws if an object of another type arrives under that
        // id.
        switch (localFieldId) {
            case 0:
                return onChangeDateChecker((ObservableField) object, fieldId);
            case 1:
                return onChangeValidityChecker((ObservableField) object, fieldId);
            case 2:
                return onChangeSelectedDateMillis((MutableLiveData) object, fieldId);
        }

        return false;
    }

    private boolean onChangeValidityChecker(ObservableField model, int fieldId) {
        // Bit 0x2 triggers only the exchange-description update, which runs under mask 0x1a.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeSelectedDateMillis(MutableLiveData model, int fieldId) {
        // Bit 0x4 triggers only the progress-bar visibility, which runs under mask 0x1c.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeDateChecker(ObservableField model, int fieldId) {
        // Bit 0x1 triggers only the other-description update, which runs under mask 0x19.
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
        // Accepts variable id 6 only and casts its value to AboOfferViewModel.
        if (6 == variableId) {
            setAbo((AboOfferViewModel) variable);
            return true;
        }

        return false;
    }

    @Override
    public final void setAbo(AboOfferViewModel abo) {
        // Written before bit 0x8 and the property-6 notice. Because 0x8 is in all three masks, a
        // new abo rebinds every view.
        this.abo = abo;

        synchronized (this) {
            dirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final void c() {
        long dirtyFlags;

        synchronized (this) {
            // Copy and clear happen under the lock, so bits set during this pass wait for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AboOfferViewModel abo = this.abo;
        TotalPriceField totalPriceField = null;
        String abo_refund_reason_exchange_description = null;
        RefundPriceField refundPriceField = null;
        String abo_refund_reason_other_description = null;
        Boolean b = null;
        MutableLiveData selectedDateMillis = null;
        // 0 is View.VISIBLE, which is kept when the Boolean unboxes to true.
        int abo_refund_reason_leftColumnVisibility = 0;

        // 0x1F is all five bits. With none set, nothing below runs.
        if ((dirtyFlags & 0x1F) != 0) {
            // 0x19 is 0x10 | 0x8 | 0x1. Example: flags 0x2 (only validityChecker changed) give 0x2
            // & 0x19 = 0, so this block and the other-description update are skipped. Meanwhile
            // 0x2 & 0x1a = 0x2, so the exchange block runs.
            if ((dirtyFlags & 0x19) != 0) {
                if (abo != null) {
                    // read abo.dateChecker
                    totalPriceField = abo.dateChecker;
                }

                y(0, totalPriceField);

                // A null abo or null field leaves the argument null, yet the resource string is
                // still formatted with it.
                if (totalPriceField != null) {
                    // read abo.dateChecker.get()
                    abo_refund_reason_other_description = ((String) totalPriceField.get());
                }

                // format R.string.abo_refund_reason_other_description
                abo_refund_reason_other_description = reasonOtherDescription.getResources().getString(R.string.abo_refund_reason_other_description, abo_refund_reason_other_description);
            }
            // 0x1a is 0x10 | 0x8 | 0x2.
            if ((dirtyFlags & 0x1a) != 0) {
                if (abo != null) {
                    // read abo.validityChecker
                    refundPriceField = abo.validityChecker;
                }

                y(1, refundPriceField);

                if (refundPriceField != null) {
                    // read abo.validityChecker.get()
                    abo_refund_reason_exchange_description = ((String) refundPriceField.get());
                }

                // format R.string.abo_refund_reason_exchange_description
                abo_refund_reason_exchange_description = reasonExchangeDescription.getResources().getString(R.string.abo_refund_reason_exchange_description, abo_refund_reason_exchange_description);
            }
            // 0x1c is 0x10 | 0x8 | 0x4.
            if ((dirtyFlags & 0x1c) != 0) {
                if (abo != null) {
                    // read abo.selectedDateMillis
                    selectedDateMillis = abo.selectedDateMillis;
                }

                x(2, selectedDateMillis);

                if (selectedDateMillis != null) {
                    // read abo.selectedDateMillis.value
                    b = ((Boolean) selectedDateMillis.getValue());
                }

                // visible only while abo.selectedDateMillis.value is true
                boolean app = ViewDataBinding.safeUnbox(b);
                if ((dirtyFlags & 0x1c) != 0) {
                    if (app) {
                        dirtyFlags |= 0x40;
                    } else {
                        dirtyFlags |= 0x20;
                    }
                }
                if (!app) {
                    // 8 is View.GONE. A null abo, null LiveData or null value unboxes to false and
                    // hides the bar.
                    abo_refund_reason_leftColumnVisibility = 8;
                }
            }
        }

        // Each view is written under the same mask its value was computed under, so a skipped
        // block never pushes its null or 0 default.
        if ((dirtyFlags & 0x1c) != 0) {
            progressBar.setVisibility(abo_refund_reason_leftColumnVisibility);
        }
        if ((dirtyFlags & 0x1a) != 0) {
            TextViewBindingAdapter.setText(reasonExchangeDescription, abo_refund_reason_exchange_description);
        }
        if ((dirtyFlags & 0x19) != 0) {
            TextViewBindingAdapter.setText(reasonOtherDescription, abo_refund_reason_other_description);
        }
    }

    @Override
    public final boolean i() {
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
            // Replaces all bits with 0x10, which is in every mask, so the next c() rebinds all
            // three views.
            this.dirtyFlags = 0x10L;
        }

        p();
    }
}
