/*
 * Adapts one-argument calls onto a fixed set of static helpers. The constructor fixes target and
 * kind; each invoke uses kind to choose a helper, casts target and arg to the types that helper
 * takes, and returns its result. Most kinds pair an SDK request dispatcher with the error type of
 * the same request, and the rest pair an object with an event, intent or value. The kind and the
 * objects handed in must match, because a mismatched target or arg fails its cast with
 * ClassCastException before any helper runs.
 */
package app.database.query;

import android.content.Intent;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.error.CommonErrors;
import com.zalririx.sdk.api.error.CreatePassError;
import com.zalririx.sdk.api.error.CreatePaymentMethodError;
import com.zalririx.sdk.api.error.DeletePassError;
import com.zalririx.sdk.api.error.DeletePaymentMethodError;
import com.zalririx.sdk.api.error.GetCommunitiesError;
import com.zalririx.sdk.api.error.GetCommunityError;
import com.zalririx.sdk.api.error.GetInfoError;
import com.zalririx.sdk.api.error.GetJourneyV3ByIdError;
import com.zalririx.sdk.api.error.GetJourneyV3sError;
import com.zalririx.sdk.api.error.GetPassesError;
import com.zalririx.sdk.api.error.GetPaymentProfileError;
import com.zalririx.sdk.api.error.GetPaymentProfilesError;
import com.zalririx.sdk.api.error.GetTariffError;
import com.zalririx.sdk.api.error.GetTransactionByIdError;
import com.zalririx.sdk.api.error.GetTransactionsError;
import com.zalririx.sdk.api.error.GetUserDetailsError;
import com.zalririx.sdk.api.error.OrderPaymentMethodError;
import com.zalririx.sdk.api.error.SetOriginalCommunityError;
import com.zalririx.sdk.api.error.SetUserDetailsError;
import com.zalririx.sdk.api.services.HistoricalDataProvider;
import com.zalririx.sdk.api.services.Info;
import com.zalririx.sdk.api.services.TransitDataProvider;
import com.zalririx.sdk.api.services.User;
import com.zalririx.sdk.api.services.UserPayments;
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall;
import com.zalririx.sdk.internal.M4;
import com.zalririx.sdk.internal.M7;
import com.zalririx.sdk.internal.Oi;
import com.zalririx.sdk.internal.Te;
import com.zalririx.sdk.internal.V7;
import com.zalririx.sdk.internal.Y8;
import com.zalririx.sdk.internal.Yf;
import com.zalririx.sdk.internal.Z0;
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest;
import com.zalririx.sdk.internal.ai;
import com.zalririx.sdk.internal.c8_2;
import com.zalririx.sdk.internal.domains.events.ActivityEvent;
import com.zalririx.sdk.internal.hd_2;
import com.zalririx.sdk.internal.i7_2;
import com.zalririx.sdk.internal.lj;
import com.zalririx.sdk.internal.mh;
import com.zalririx.sdk.internal.nh;
import com.zalririx.sdk.internal.o2_2;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

import ib.k_2;

import kotlinx.coroutines.flow.r1_2;

import z8.b_2;
import z8.e_2;

public final class ErrorDispatchAdapter implements k_2 {
    /**
     * Fixed at construction; values 0 to 28 pick a named case, and every other value, negatives
     * included, falls to the default.
     */
    public final int kind;
    /**
     * Passed as the first argument of the chosen helper; its real type must fit the cast for kind.
     */
    public final Object target;

    public ErrorDispatchAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public Object invoke(Object arg) {
        // Where several cases call a helper of the same name, the overload is picked at compile
        // time from the cast types, so the casts decide which method runs.
        switch (kind) {
            case 0:
                return M4.a((r1_2) target, (i7_2) arg);
            // Kinds 1 to 4 send historical-data dispatcher errors (journey lists, transaction by
            // id, journey by id, transaction lists) to M7.a.
            case 1:
                return M7.a((HistoricalDataProvider.GetJourneyV3sDispatcher) target, (GetJourneyV3sError) arg);
            case 2:
                return M7.a((HistoricalDataProvider.GetTransactionByIdDispatcher) target, (GetTransactionByIdError) arg);
            case 3:
                return M7.a((HistoricalDataProvider.GetJourneyV3ByIdDispatcher) target, (GetJourneyV3ByIdError) arg);
            case 4:
                return M7.a((HistoricalDataProvider.GetTransactionsDispatcher) target, (GetTransactionsError) arg);
            // Kinds 5 to 10 send user-service dispatcher errors to Oi.a; kind 11 uses the same
            // name with any DispatcherWithAuthedApiCall and CommonErrors.
            case 5:
                return Oi.a((User.CreatePassDispatcher) target, (CreatePassError) arg);
            case 6:
                return Oi.a((User.GetPassesDispatcher) target, (GetPassesError) arg);
            case 7:
                return Oi.a((User.GetUserDetailsDispatcher) target, (GetUserDetailsError) arg);
            case 8:
                return Oi.a((User.SetUserDetailsDispatcher) target, (SetUserDetailsError) arg);
            case 9:
                return Oi.a((User.SetOriginalCommunityDispatcher) target, (SetOriginalCommunityError) arg);
            case 10:
                return Oi.a((User.DeletePassDispatcher) target, (DeletePassError) arg);
            case 11:
                return Oi.a((DispatcherWithAuthedApiCall) target, (CommonErrors) arg);
            // Kinds 12, 27 and 28 cast target to the helper's own class and take an e_2 value.
            case 12:
                return Te.a((Te) target, (e_2) arg);
            case 13:
                return V7.a((V7) target, (Intent) arg);
            case 14:
                return Y8.a((ib.o_2) target, (b_2) arg);
            case 15:
                return Yf.a((Yf) target, (TrackerData) arg);
            case 16:
                return Z0.a((Instant) target, (ActivityEvent) arg);
            // Kinds 17 to 19 cover transit-data dispatchers for one tariff, community lists and
            // one community.
            case 17:
                return ai.a((TransitDataProvider.GetTariffDispatcher) target, (GetTariffError) arg);
            case 18:
                return ai.a((TransitDataProvider.GetCommunitiesDispatcher) target, (GetCommunitiesError) arg);
            case 19:
                return ai.a((TransitDataProvider.GetCommunityDispatcher) target, (GetCommunityError) arg);
            case 20:
                return c8_2.a((Info.GetInfoDispatcher) target, (GetInfoError) arg);
            // Kind 21 takes a g4.c_2 value, named in full because no import covers it.
            case 21:
                return hd_2.a((hd_2) target, (g4.c_2) arg);
            // Kinds 22 to 26 cover payment-profile and payment-method dispatchers, all through
            // lj.a.
            case 22:
                return lj.a((UserPayments.GetPaymentProfilesDispatcher) target, (GetPaymentProfilesError) arg);
            case 23:
                return lj.a((UserPayments.GetPaymentProfileDispatcher) target, (GetPaymentProfileError) arg);
            case 24:
                return lj.a((UserPayments.CreatePaymentMethodDispatcher) target, (CreatePaymentMethodError) arg);
            case 25:
                return lj.a((UserPayments.OrderPaymentMethodDispatcher) target, (OrderPaymentMethodError) arg);
            case 26:
                return lj.a((UserPayments.DeletePaymentMethodDispatcher) target, (DeletePaymentMethodError) arg);
            case 27:
                return mh.a((mh) target, (e_2) arg);
            case 28:
                return nh.a((nh) target, (e_2) arg);
            // Any kind above 28 or below 0 lands here, so arg must be a CompatibilityRest.
            default:
                return o2_2.a((o2_2) target, (CompatibilityRest) arg);
        }
    }
}
