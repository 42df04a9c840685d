/*
 * Comparator with two orders picked by sortKey: 0 compares PaymentMethodItemViewModel items by
 * hasWarning, and any other key compares travel elements by transactionDateTime.
 */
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
                // compareValues orders false before true, so in an ascending sort, items without a
                // warning come first, followed by those with one.
                return kotlin.comparisons.ComparisonsKt.compareValues(((PaymentMethodItemViewModel) obj).getHasWarning(), ((PaymentMethodItemViewModel) obj2).getHasWarning());
            default:
                // compareValues puts a null transactionDateTime before any dated element.
                return kotlin.comparisons.ComparisonsKt.compareValues(((GetTravelsResponse.TravelElements.TravelElement) obj).getTransactionDateTime(), ((GetTravelsResponse.TravelElements.TravelElement) obj2).getTransactionDateTime());
        }
    }
}
