/*
 * Computes a Boolean for data binding from MulticardViewModel's traveller rows and pending refund
 * requests. Passing the dependencies to the super constructor makes the field notify again
 * whenever any of them changes.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import java.util.List;

public final class MulticardsCountState extends ObservableField {
    final MulticardViewModel owner;

    public MulticardsCountState(MulticardViewModel multicardViewModel, Observable[] dependencies) {
        super(dependencies);
        this.owner = multicardViewModel;
    }

    @Override
    public final Object get() {
        // With no rows, the result depends only on whether the multicard is refunded or cancelled.
        if (this.owner.flattenTravellerRows().isEmpty()) {
            return Boolean.valueOf(this.owner.isRefundedOrCancelled());
        }
        int size = this.owner.flattenTravellerRows().size();
        List requested = (List) this.owner.refundRequest.getValue();
        // A null request list counts as zero. For example, 4 rows with 2 requested gives 4 <= 6 -
        // 2, so the result is true. With 5 rows it falls through to the refunded-or-cancelled
        // check.
        if (size <= 6 - (requested != null ? requested.size() : 0)) {
            return true;
        }
        return Boolean.valueOf(this.owner.isRefundedOrCancelled());
    }
}
