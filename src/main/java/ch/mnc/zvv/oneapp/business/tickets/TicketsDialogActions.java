/*
 * No-argument actions for TicketsDialog, chosen by kind. Kind 0 builds Koin injection parameters.
 * Kind 1 publishes the chosen travellers, dog count and bike count as a fragment result and then
 * closes the dialog. Any other kind only closes it.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import androidx.fragment.app.FragmentKt;

import java.util.ArrayList;
import java.util.List;

public final class TicketsDialogActions implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final TicketsDialog dialog;

    public TicketsDialogActions(TicketsDialog ticketsDialog, int i) {
        this.kind = i;
        this.dialog = ticketsDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                TicketsDialog currentDialog = this.dialog;
                // A null items list is replaced by an empty list before the parameters are built.
                List items = currentDialog.getTravellers();
                Object itemList;
                if (items != null) {
                    // toMutableList makes a new list, so changes to the list passed as a parameter
                    // do not reach the dialog's own list.
                    itemList = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) items);
                } else {
                    itemList = null;
                }
                // The parameters are positional: the traveller list comes first, then the owner.
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(itemList == null ? kotlin.collections.CollectionsKt.emptyList() : itemList, currentDialog.getOwner());
            }
            case 1:
                TicketsDialog ticketsDialog = this.dialog;
                String requestKey = ticketsDialog.getRequest();
                List travellers = (List) ticketsDialog.getViewModel().getSelectedTravellersLiveData().getValue();
                if (travellers == null) {
                    // An unset selection is sent as an empty list rather than null.
                    travellers = kotlin.collections.CollectionsKt.emptyList();
                }
                kotlin.Pair[] entries = new kotlin.Pair[3];
                // Travellers are sorted with TicketComparators(1) and copied into an ArrayList
                // before they go into the bundle.
                List sortedTravellers = kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.sortedWith(travellers, new TicketComparators(1)));
                entries[0] = new kotlin.Pair("BUNDLE_TRAVELLERS", new ArrayList(sortedTravellers));
                entries[1] = new kotlin.Pair("BUNDLE_DOGS", this.dialog.getViewModel().getDogCount().getValue());
                entries[2] = new kotlin.Pair("BUNDLE_BIKES", this.dialog.getViewModel().getBikeCount().getValue());
                // The result is set under the dialog's own request key, and only after that is the
                // dialog dismissed.
                FragmentKt.setFragmentResult(this.dialog, requestKey, androidx.core.os.BundleKt.bundleOf(entries));
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            default:
                // Other kinds close the dialog without setting any result.
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
        }
    }
}
