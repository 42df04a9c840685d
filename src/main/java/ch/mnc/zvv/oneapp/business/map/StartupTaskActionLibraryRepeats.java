// Library code that R8 merged into business.map.StartupTaskAction, moved here as it stood: the serializer factories
// of the check-in SDK's REST models and the realtime SDK (kinds 10 to 28 and the rest). No file creates these kinds.
package ch.mnc.zvv.oneapp.business.map;

import ch.ubique.viadi.sdk.realtime.RealtimeModule;
import com.zalririx.sdk.internal.adapters.https.model.CheckInStationSourceRest;
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal;
import com.zalririx.sdk.internal.adapters.https.model.JourneyCheckoutRest;
import com.zalririx.sdk.internal.adapters.https.model.JourneyNonPTLegRest;
import com.zalririx.sdk.internal.adapters.https.model.JourneyPTLegRest;
import com.zalririx.sdk.internal.adapters.https.model.JourneyPaymentProfileRest;
import com.zalririx.sdk.internal.adapters.https.model.JourneyV3Rest;

final class StartupTaskActionLibraryRepeats {
    /**
     * Returns what the static call chosen by kind returns. Each case returns at once, so no case
     * falls into the next.
     */
    Object invoke(int kind) {
        switch (kind) {
            // Java checks the case labels before default whatever their order, so default covers
            // only kinds outside 10 to 28. For example, 0, 9 or 29 all give the result of
            // JourneyV3Rest.Pass.Zones.a().
            default: {
                return JourneyV3Rest.Pass.Zones.a();
            }
            // Kinds 28 down to 23 call into nested types of JourneyV3Rest.Pass, and kinds 28 and
            // 27 both use VvvCard but through different methods.
            case 28: {
                return JourneyV3Rest.Pass.VvvCard.a();
            }
            case 27: {
                return JourneyV3Rest.Pass.VvvCard.b();
            }
            case 26: {
                return JourneyV3Rest.Pass.Tariff.a();
            }
            case 25: {
                return JourneyV3Rest.Pass.SwissPass.a();
            }
            case 24: {
                return JourneyV3Rest.Pass.HalfFare.a();
            }
            case 23: {
                return JourneyV3Rest.Pass.Generic.a();
            }
            case 22: {
                // Kinds 22 down to 19 each call a different static method of JourneyV3Rest itself.
                return JourneyV3Rest.c();
            }
            case 21: {
                return JourneyV3Rest.a();
            }
            case 20: {
                return JourneyV3Rest.b();
            }
            case 19: {
                return JourneyV3Rest.d();
            }
            // Kinds 18 down to 14 each make one call on a different model type.
            case 18: {
                return JourneyPaymentProfileRest.a();
            }
            case 17: {
                return JourneyPTLegRest.a();
            }
            case 16: {
                return JourneyNonPTLegRest.a();
            }
            case 15: {
                return JourneyCheckoutRest.a();
            }
            case 14: {
                return ErrorResponseInternal.a();
            }
            case 13: {
                return CompanionRest.UnknownType.a();
            }
            // Kinds 12 and 11 both go to CheckInStationSourceRest, with 12 going through its
            // nested Position type.
            case 12: {
                return CheckInStationSourceRest.Position.b();
            }
            case 11: {
                return CheckInStationSourceRest.a();
            }
            // Kind 10, the lowest one handled, is the only kind that calls outside the imported
            // model package: it calls RealtimeModule.
            case 10: {
                return RealtimeModule.b();
            }
        }
    }
}
