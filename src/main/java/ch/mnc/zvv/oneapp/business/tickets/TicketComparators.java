/*
 * Orders four kinds of values, picked by kind at construction: boat cruise items by category,
 * travellers with the main one first and then by first name, traveller offers by validFromTime,
 * and NovaOfferViewModels by price with class upgrades last. Kinds 1 and 2 build one Comparable
 * per side and share the final compareValues call. Kind 0 and the offer ordering return directly.
 * Every ordering is ascending, and through compareValues a null key sorts before a non-null one.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import ch.mnc.zvv.oneapp.models.BoatCruise;
import ch.mnc.zvv.oneapp.models.NovaCityOfferSelection;
import ch.mnc.zvv.oneapp.models.NovaOffer;
import ch.mnc.zvv.oneapp.models.Traveller;
import ch.mnc.zvv.oneapp.models.TravellerOffer;

import java.util.Comparator;

public final class TicketComparators implements Comparator {
    /**
     * 0, 1 and 2 choose the first three orderings; any other value chooses the offer ordering.
     */
    public final int kind;

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable;
        Comparable comparable2;
        switch (this.kind) {
            case 0:
                // Enum values compare by ordinal, so categories sort in declaration order and an
                // item with a null category comes first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((BoatCruise.Item) obj).getCategory(), ((BoatCruise.Item) obj2).getCategory());
            case 1:
                Traveller traveller = (Traveller) obj;
                String str = androidx.compose.runtime.n1_2.j(traveller.isMain() ? "first" : "second", "/", traveller.getFirstname());
                Traveller traveller2 = (Traveller) obj2;
                comparable2 = str;
                // The key for obj2 is the prefix, a slash and the first name. Because "first"
                // sorts before "second", a main traveller precedes the others whatever the names:
                // "first/Zoe" comes before "second/Anna". Equal prefixes fall back to comparing
                // first names.
                comparable = (traveller2.isMain() ? "first" : "second") + "/" + traveller2.getFirstname();
                break;
            case 2:
                TravellerOffer travellerOffer = (TravellerOffer) obj;
                // Offers sort by the start of their validity, earliest first.
                comparable2 = travellerOffer.getOffer().getValidFromTime();
                comparable = ((TravellerOffer) obj2).getOffer().getValidFromTime();
                break;
            default:
                // Class upgrades are pushed behind all regular offers by a large price offset.
                NovaOfferViewModel novaOfferViewModel = (NovaOfferViewModel) obj;
                NovaOffer novaOffer = novaOfferViewModel.fromOffer;
                // otherBonus starts at the upgrade offset and is cleared below unless obj2 is a
                // class upgrade.
                int otherBonus = 1000000;
                int otherPrice = 0;
                // A null fromOffer counts as not an upgrade, so its bonus is 0.
                int ownBonus = novaOffer != null && novaOffer.isTimetableClassUpgrade() ? 1000000 : 0;
                NovaOffer ownOffer = novaOfferViewModel.fromOffer;
                Integer otherStartPrice = null;
                int ownPrice;
                if (ownOffer != null) {
                    ownPrice = ownOffer.getPrice();
                } else {
                    // Without its own offer, the price falls back to the start price of the parent
                    // model's current selection. A null parent, LiveData, selection or start price
                    // along that chain gives 0.
                    NovaCityOfferViewModel parentModel = novaOfferViewModel.parentModel;
                    androidx.lifecycle.MutableLiveData selectionLiveData;
                    NovaCityOfferSelection novaCityOfferSelection;
                    Integer startPriceRaw;
                    if (parentModel != null && (selectionLiveData = parentModel.selectionLiveData) != null
                            && (novaCityOfferSelection = (NovaCityOfferSelection) selectionLiveData.getValue()) != null) {
                        startPriceRaw = novaCityOfferSelection.getStartPriceRaw();
                    } else {
                        startPriceRaw = null;
                    }
                    ownPrice = startPriceRaw != null ? startPriceRaw.intValue() : 0;
                }
                // Worked example: a regular offer priced 4400 totals 4400, while a class upgrade
                // priced 300 totals 1000300, so the upgrade sorts after. Two upgrades still order
                // by their own prices.
                Integer ownTotal = ownBonus + ownPrice;
                NovaOfferViewModel novaOfferViewModel2 = (NovaOfferViewModel) obj2;
                NovaOffer novaOffer2 = novaOfferViewModel2.fromOffer;
                if (novaOffer2 == null || !novaOffer2.isTimetableClassUpgrade()) {
                    otherBonus = 0;
                }
                NovaOffer novaOffer3 = novaOfferViewModel2.fromOffer;
                if (novaOffer3 != null) {
                    otherPrice = novaOffer3.getPrice();
                } else {
                    NovaCityOfferViewModel parentModel2 = novaOfferViewModel2.parentModel;
                    if (parentModel2 != null) {
                        androidx.lifecycle.MutableLiveData selectionLiveData2 = parentModel2.selectionLiveData;
                        if (selectionLiveData2 != null) {
                            NovaCityOfferSelection novaCityOfferSelection2 = (NovaCityOfferSelection) selectionLiveData2.getValue();
                            if (novaCityOfferSelection2 != null) {
                                otherStartPrice = novaCityOfferSelection2.getStartPriceRaw();
                            }
                        }
                    }
                    if (otherStartPrice != null) {
                        otherPrice = otherStartPrice;
                    }
                }
                // A regular offer sorts before an upgrade whenever its price is below the
                // upgrade's price plus 1000000.
                return kotlin.comparisons.ComparisonsKt.compareValues(ownTotal, otherBonus + otherPrice);
        }
        // Shared by kinds 1 and 2: obj's key is compared against obj2's key.
        return kotlin.comparisons.ComparisonsKt.compareValues(comparable2, comparable);
    }

    public TicketComparators(int i) {
        this.kind = i;
    }
}
