/*
 * Static holder of ComposableLambda wrappers: ACCOUNT_STATUS, HEADER and OFFER_DETAILS are built
 * in the static block from their content objects, and contentLambdaDefault refers to
 * OffersListContentKt.offersListContent.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos;

import composables.ComposableLambda;

public abstract class InfoComposables {
    public static final ComposableLambda HEADER;
    public static final ComposableLambda OFFER_DETAILS;
    public static final ComposableLambda ACCOUNT_STATUS;
    /** The offer list screen's content (HalftaxPlusOffersListActivity). */
    public static final kotlin.jvm.functions.Function2 contentLambdaDefault = OffersListContentKt.offersListContent;

    static {
        // Each wrapper is built from its content object, the flag false and its own fixed integer
        // key, in the order the statements appear.
        AccountStatus accountStatus = AccountStatus.INSTANCE;
        ACCOUNT_STATUS = new ComposableLambda(accountStatus, false, 67430056);

        HalftaxPlusInfoContent headerContent = HalftaxPlusInfoContent.HEADER;
        HEADER = new ComposableLambda(headerContent, false, -1610824297);

        HalftaxPlusInfoContent offerDetails = HalftaxPlusInfoContent.OFFER_DETAILS;
        OFFER_DETAILS = new ComposableLambda(offerDetails, false, -850690058);
    }
}
