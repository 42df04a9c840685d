/*
 * Shop order view model for the ZVV_RELATION_ABO product. Stop positions map by ordinal to the
 * same ZPASS search requests as MulticardZpassViewModel: 0 is origin, 1 is destination and 2 is
 * the first via. Any other ordinal throws NoWhenBranchMatchedException, and hasSurcharge always
 * returns false.
 */
package ch.mnc.zvv.oneapp.business.shop;

import ch.mnc.zvv.oneapp.business.common.SearchRequestType;
import ch.mnc.zvv.oneapp.models.ProductType;

public final class RelationAboViewModel extends ShopOrderViewModel {
    public final ProductType productType;

    public RelationAboViewModel() {
        this.productType = ProductType.ZVV_RELATION_ABO;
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
        return false;
    }
}
