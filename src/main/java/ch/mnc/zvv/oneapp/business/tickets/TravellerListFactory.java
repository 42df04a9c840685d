/*
 * No-argument factory for TimetableTicketOptionsViewModel that builds a list of nine Traveller
 * entries of one type: kind 0 yields dogs, and any other kind yields bicycles.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import ch.mnc.zvv.oneapp.models.Traveller;
import ch.mnc.zvv.oneapp.models.TravellerType;

import java.util.ArrayList;

public final class TravellerListFactory implements ib.a_2 {
    public final int kind;
    public final TimetableTicketOptionsViewModel viewModel;

    public TravellerListFactory(TimetableTicketOptionsViewModel travellerSelectionViewModel3, int i) {
        this.kind = i;
        this.viewModel = travellerSelectionViewModel3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The list always holds exactly nine entries, matching its preset capacity.
                ArrayList arrayList = new ArrayList(9);
                for (int i = 0; i < 9; i++) {
                    // The current traveller is read on every pass. Each entry takes its uuid, or
                    // null when no traveller is set, so all nine share one uuid unless the value
                    // changes during the loop.
                    Traveller traveller = (Traveller) this.viewModel.traveller.getValue();
                    String uuid = traveller != null ? traveller.getUuid() : null;
                    TravellerType travellerType = TravellerType.DOG;
                    // Only the type and the uuid vary; every other argument is a fixed literal,
                    // the same as in the bicycle branch below.
                    arrayList.add(new Traveller(null, 0L, null, null, null, null, null, null, null, false, false, false, null, null, null, null, null, null, travellerType, uuid, false, false, null, false, false, 32767999, null));
                }
                return arrayList;
            default:
                ArrayList arrayList2 = new ArrayList(9);
                for (int i2 = 0; i2 < 9; i2++) {
                    Traveller traveller2 = (Traveller) this.viewModel.traveller.getValue();
                    String uuid2 = traveller2 != null ? traveller2.getUuid() : null;
                    TravellerType travellerType2 = TravellerType.BICYCLE;
                    arrayList2.add(new Traveller(null, 0L, null, null, null, null, null, null, null, false, false, false, null, null, null, null, null, null, travellerType2, uuid2, false, false, null, false, false, 32767999, null));
                }
                return arrayList2;
        }
    }
}
