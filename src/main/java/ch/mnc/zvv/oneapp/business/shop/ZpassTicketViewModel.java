/*
 * Shop order view model for the ZVV_ZPASS_TICKET_AND_SURCHARGE product. Unlike
 * MulticardZpassViewModel and RelationAboViewModel, it maps stop ordinals to the plain TICKETSHOP
 * requests: 0 is origin, 1 is destination and 2 is the first via. Any other ordinal throws
 * NoWhenBranchMatchedException.
 */
package ch.mnc.zvv.oneapp.business.shop;

import ch.mnc.zvv.oneapp.business.common.SearchRequestType;
import ch.mnc.zvv.oneapp.models.ProductType;

public final class ZpassTicketViewModel extends ShopOrderViewModel {
    public final ProductType productType;
    /**
     * Set to true in the constructor and never changed, so hasSurcharge always returns true.
     */
    public final boolean surchargeEnabled;

    public ZpassTicketViewModel() {
        this.productType = ProductType.ZVV_ZPASS_TICKET_AND_SURCHARGE;
        this.surchargeEnabled = true;
    }

    @Override
    public final ProductType productType() {
        return this.productType;
    }

    @Override
    public final SearchRequestType mapStopToRequest(StopField position) {
        int ordinal = position.ordinal();
        if (ordinal == 0) {
            return SearchRequestType.TICKETSHOP_ORIGIN_REQUEST;
        }
        if (ordinal == 1) {
            return SearchRequestType.TICKETSHOP_DESTINATION_REQUEST;
        }
        if (ordinal == 2) {
            return SearchRequestType.TICKETSHOP_VIA1_REQUEST;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public final boolean hasSurcharge() {
        return this.surchargeEnabled;
    }
}
