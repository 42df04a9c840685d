package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

import java.util.Comparator;

public final class ProfileComparator implements Comparator {

    public final int sortKey;

    public ProfileComparator(int i) {
        this.sortKey = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.sortKey) {
            case 0:
                return qc.w_2.b(((PaymentMethodItemViewModel) obj).hasWarning, ((PaymentMethodItemViewModel) obj2).hasWarning);
            default:
                return qc.w_2.b(((GetTravelsResponse.TravelElements.TravelElement) obj).getTransactionDateTime(), ((GetTravelsResponse.TravelElements.TravelElement) obj2).getTransactionDateTime());
        }
    }
}
