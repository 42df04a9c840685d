/*
 * Shop order view model fixed to the MULTICARD_ZVV_ZPASS_AND_SURCHARGE product type. The three
 * stop positions map by ordinal to the ZPASS search requests: 0 is origin, 1 is destination and 2
 * is the first via. Any other ordinal throws NoWhenBranchMatchedException.
 */
package ch.mnc.zvv.oneapp.business.shop;

import ch.mnc.zvv.oneapp.business.common.SearchRequestType;
import ch.mnc.zvv.oneapp.models.ProductType;

public final class MulticardZpassViewModel extends ShopOrderViewModel {
    /**
     * Set once in the constructor and returned unchanged by productType().
     */
    public final ProductType productType;

    public MulticardZpassViewModel() {
        this.productType = ProductType.MULTICARD_ZVV_ZPASS_AND_SURCHARGE;
    }

    @Override
    public final ProductType productType() {
        return this.productType;
    }

    @Override
    public final SearchRequestType mapStopToRequest(StopField position) {
        int ordinal = position.ordinal();
        if (ordinal == 0) {
            return SearchRequestType.TICKETSHOP_ZPASS_ORIGIN_REQUEST;
        }
        if (ordinal == 1) {
            return SearchRequestType.TICKETSHOP_ZPASS_DESTINATION_REQUEST;
        }
        if (ordinal == 2) {
            return SearchRequestType.TICKETSHOP_ZPASS_VIA1_REQUEST;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public final boolean hasSurcharge() {
        // This product always carries a surcharge.
        return true;
    }
}
