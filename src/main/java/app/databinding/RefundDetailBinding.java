/*
 * Binds the subscription refund screen from an AboRefundViewModel. The product's name and up to
 * four description lines fill text views that hide when their value is missing, and the formatted
 * validUntil date fills the email input. Bit 0x1 marks a validUntil LiveData change, 0x2 a new
 * view model and 0x4 a full invalidation, and executeBindings takes and clears them under the
 * lock. Only validUntil is observed, so a change to the view model's leistung shows only after
 * setSubscriptionViewModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.helpers2.UiHelpers;

import ch.mnc.zvv.oneapp.business.abos.AboRefundViewModel;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.Leistung;

import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public final class RefundDetailBinding extends SubscriptionFormBinding {
    /**
     * Layout IDs mapped to slots 7 to 12, of which only slot 12, the refund button, is passed to
     * the parent constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.fake_actionbar, 7);
        viewIds.put(R.id.mainCard, 8);
        viewIds.put(R.id.bluePart, 9);
        viewIds.put(R.id.creditLabelTextView, 10);
        viewIds.put(R.id.emailInputLayout, 11);
        viewIds.put(R.id.refundButton, 12);
    }
    /**
     * All bits are set at first, then replaced by 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public RefundDetailBinding(final View root) {
        this(root, ViewDataBinding.m(root, 13, null, RefundDetailBinding.viewIds));
    }

    private RefundDetailBinding(View root, Object[] bindings) {
        // Slots 1 to 6 are the five texts and the email input, and slot 12 is the refund button.
        // Slot 0, the root CoordinatorLayout, has its tag cleared but gets no field.
        super(null, root
            , ( TextView ) bindings[ 1 ]
            , ( TextView ) bindings[ 2 ]
            , ( TextView ) bindings[ 3 ]
            , ( TextView ) bindings[ 4 ]
            , ( TextView ) bindings[ 5 ]
            , ( TextInputEditText ) bindings[ 6 ]
            , ( Button ) bindings[ 12 ]
        );
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.priceText.setTag(null);
        this.validityText.setTag(null);
        this.statusText.setTag(null);
        this.emailInput.setTag(null);
        ((CoordinatorLayout)bindings[ 0 ]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x4, which every block of executeBindings checks.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if( this.mDirtyFlags != 0L ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable ID 6 is accepted and routed through setSubscriptionViewModel, and other
        // IDs return false.
        if( 6 == variableId ) {
            setSubscriptionViewModel((AboRefundViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setSubscriptionViewModel(AboRefundViewModel newValue) {
        // Stored before bit 0x2 is set, so the pass that requestRebind schedules reads the new
        // model.
        this.mSubscriptionViewModel = newValue;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean n( final int localFieldId, final int fieldId, final Object object ) {
        // Local field 0 is the validUntil LiveData registered in executeBindings, and no other
        // field is observed.
        if( (0) == localFieldId) {
            return onFieldChangeValidUntil(( MutableLiveData ) object, fieldId );
        }
        return false;
    }

    private boolean onFieldChangeValidUntil(MutableLiveData object, int fieldId) {
        // Only fieldId 0 marks validUntil dirty, and other IDs return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once into a local so the whole pass uses one model even if setSubscriptionViewModel
        // runs meanwhile.
        AboRefundViewModel subscriptionViewModel = this.mSubscriptionViewModel;
        boolean subscriptionViewmodelLeistungNameNullOrEmpty = true;
        String subviewmodelValidUntilFormatTicketDate = null;
        String subscriptionViewmodelLeistungName = null;
        boolean subscriptionViewmodelLeistungNameNull = false;
        String subscriptionViewmodelLeistungDescriptionLinesHint = null;
        String subscriptionViewmodelLeistungDescriptionLinesPrice = null;
        String subscriptionViewmodelLeistungDescriptionLinesValidity = null;
        String subscriptionViewmodelLeistungDescriptionLinesStatus = null;
        int subscriptionViewmodelLeistungDescriptionLinesHintVisibility = 0;
        int subscriptionViewmodelLeistungDescriptionLinesPriceVisibility = 0;
        int subscriptionViewmodelLeistungDescriptionLinesValidityVisibility = 0;
        int subscriptionViewmodelLeistungDescriptionLinesStatusVisibility = 0;

        // Any of the three bits re-registers validUntil and reformats it. For example, a
        // validUntil change alone sets 0x1, so the 0x6 block below is skipped and only the email
        // input is rewritten.
        if( ( dirtyFlags & 0x7L) != 0 ) {
            MutableLiveData aboRefundViewModelValidUntil = null;
            if(subscriptionViewModel != null) {
                aboRefundViewModelValidUntil = subscriptionViewModel.validUntil;
            }
            // Registering the current model's LiveData, or null when there is no model, ties local
            // field 0 to whatever model is bound now.
            this.updateLiveDataRegistration(0, aboRefundViewModelValidUntil);

            // Without a model or LiveData, formatTicketDate receives null.
            subviewmodelValidUntilFormatTicketDate = UiHelpers.formatTicketDate(( aboRefundViewModelValidUntil != null ) ? ( ( Long ) aboRefundViewModelValidUntil.getValue() ) : ( null ));

            // Name and description lines are read only for a new model or a full invalidation,
            // since they are not observed.
            if( ( dirtyFlags & 0x6L) != 0 ) {
                Leistung aboRefundViewModelLeistung = null;
                List<String> subscriptionViewmodelLeistungDescriptionLines = null;
                if(subscriptionViewModel != null) {
                    aboRefundViewModelLeistung = subscriptionViewModel.leistung;
                }

                // Without a leistung the name and lines stay null, so the title and all four lines
                // are hidden.
                if(aboRefundViewModelLeistung != null) {
                    subscriptionViewmodelLeistungName = aboRefundViewModelLeistung.getName();
                    subscriptionViewmodelLeistungDescriptionLines = aboRefundViewModelLeistung.getDescriptionLines();
                }

                subscriptionViewmodelLeistungNameNull = subscriptionViewmodelLeistungName == null;

                if(( dirtyFlags & 0x6L) != 0) {
                    // Bit 0x20 goes only into the local copy and records that the name is
                    // non-null, which is what enables the isEmpty check below.
                    dirtyFlags |= subscriptionViewmodelLeistungNameNull ? 0x40L: 0x20L;
                }

                if(subscriptionViewmodelLeistungDescriptionLines != null) {
                    // Indexes 0 to 3 of the description lines feed hint, price, validity and
                    // status, in that order.
                    subscriptionViewmodelLeistungDescriptionLinesStatus = (String) ViewDataBinding.g(3, subscriptionViewmodelLeistungDescriptionLines);
                    subscriptionViewmodelLeistungDescriptionLinesPrice = (String) ViewDataBinding.g(1, subscriptionViewmodelLeistungDescriptionLines);
                    subscriptionViewmodelLeistungDescriptionLinesValidity = (String) ViewDataBinding.g(2, subscriptionViewmodelLeistungDescriptionLines);
                    subscriptionViewmodelLeistungDescriptionLinesHint = (String) ViewDataBinding.g(0, subscriptionViewmodelLeistungDescriptionLines);
                }

                boolean subscriptionViewmodelLeistungDescriptionLinesStatusNull = subscriptionViewmodelLeistungDescriptionLinesStatus == null;
                boolean subscriptionViewmodelLeistungDescriptionLinesPriceNull = subscriptionViewmodelLeistungDescriptionLinesPrice == null;
                boolean subscriptionViewmodelLeistungDescriptionLinesValidityNull = subscriptionViewmodelLeistungDescriptionLinesValidity == null;
                boolean subscriptionViewmodelLeistungDescriptionLinesHintNull = subscriptionViewmodelLeistungDescriptionLinesHint == null;

                if(( dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= subscriptionViewmodelLeistungDescriptionLinesStatusNull ? 0x1000L: 0x800L;
                }
                if(( dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= subscriptionViewmodelLeistungDescriptionLinesPriceNull ? 0x4000L: 0x2000L;
                }
                if(( dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= subscriptionViewmodelLeistungDescriptionLinesValidityNull ? 0x100L: 0x80L;
                }
                if(( dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= subscriptionViewmodelLeistungDescriptionLinesHintNull ? 0x10L: 0x8L;
                }

                // Each description line is hidden with View.GONE only when it is null, so an empty
                // string stays VISIBLE, unlike the title.
                subscriptionViewmodelLeistungDescriptionLinesStatusVisibility = ( ( subscriptionViewmodelLeistungDescriptionLinesStatusNull ) ? ( View.GONE ) : ( View.VISIBLE ) );
                subscriptionViewmodelLeistungDescriptionLinesHintVisibility = ( ( subscriptionViewmodelLeistungDescriptionLinesHintNull ) ? ( View.GONE ) : ( View.VISIBLE ) );
                subscriptionViewmodelLeistungDescriptionLinesPriceVisibility = ( ( subscriptionViewmodelLeistungDescriptionLinesPriceNull ) ? ( View.GONE ) : ( View.VISIBLE ) );
                subscriptionViewmodelLeistungDescriptionLinesValidityVisibility = ( ( subscriptionViewmodelLeistungDescriptionLinesValidityNull ) ? ( View.GONE ) : ( View.VISIBLE ) );
            }
        }

        // only evaluated when the name is known to be non-null
        boolean subscriptionViewmodelLeistungNameIsEmpty = (dirtyFlags & 0x20L) != 0L && subscriptionViewmodelLeistungName != null ? subscriptionViewmodelLeistungName.isEmpty() : false;
        int subscriptionViewmodelLeistungNameVisibility = 0;
        if( ( dirtyFlags & 0x6L) != 0 ) {
            // The flag starts true, so a null name stays hidden, and a non-null name is hidden
            // only when empty. For example, "" gives GONE and "Abo" gives VISIBLE.
            if(!subscriptionViewmodelLeistungNameNull) {
                subscriptionViewmodelLeistungNameNullOrEmpty = subscriptionViewmodelLeistungNameIsEmpty;
            }
            if(( dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= subscriptionViewmodelLeistungNameNullOrEmpty ? 0x400L: 0x200L;
            }
            subscriptionViewmodelLeistungNameVisibility = ( ( subscriptionViewmodelLeistungNameNullOrEmpty ) ? ( View.GONE ) : ( View.VISIBLE ) );
        }

        // Texts and visibilities are written together, so a line whose text is null gets that null
        // and is hidden in the same pass.
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, subscriptionViewmodelLeistungName);
            this.titleText.setVisibility(subscriptionViewmodelLeistungNameVisibility);
            TextViewBindingAdapter.setText(this.hintText, subscriptionViewmodelLeistungDescriptionLinesHint);
            this.hintText.setVisibility(subscriptionViewmodelLeistungDescriptionLinesHintVisibility);
            TextViewBindingAdapter.setText(this.priceText, subscriptionViewmodelLeistungDescriptionLinesPrice);
            this.priceText.setVisibility(subscriptionViewmodelLeistungDescriptionLinesPriceVisibility);
            TextViewBindingAdapter.setText(this.validityText, subscriptionViewmodelLeistungDescriptionLinesValidity);
            this.validityText.setVisibility(subscriptionViewmodelLeistungDescriptionLinesValidityVisibility);
            TextViewBindingAdapter.setText(this.statusText, subscriptionViewmodelLeistungDescriptionLinesStatus);
            this.statusText.setVisibility(subscriptionViewmodelLeistungDescriptionLinesStatusVisibility);
        }
        if ((dirtyFlags & 7L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, subviewmodelValidUntilFormatTicketDate);
        }
    }
}
