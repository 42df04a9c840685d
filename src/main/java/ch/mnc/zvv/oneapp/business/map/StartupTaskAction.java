package ch.mnc.zvv.oneapp.business.map;

import ch.mnc.zvv.oneapp.business.BusinessConstants;
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity;
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity;
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripLauncher;
import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;
import ch.mnc.zvv.oneapp.helpers.AppHelpers;
import ch.mnc.zvv.oneapp.integration.R;
import ch.ubique.viadi.sdk.realtime.RealtimeModule;

import com.zalririx.sdk.internal.adapters.https.model.CheckInStationSourceRest;
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal;
import com.zalririx.sdk.internal.adapters.https.model.JourneyCheckoutRest;
import com.zalririx.sdk.internal.adapters.https.model.JourneyNonPTLegRest;
import com.zalririx.sdk.internal.adapters.https.model.JourneyPTLegRest;
import com.zalririx.sdk.internal.adapters.https.model.JourneyPaymentProfileRest;
import com.zalririx.sdk.internal.adapters.https.model.JourneyV3Rest;

/**
 * Maps a fixed kind number to one startup action or value; the return type varies by kind.
 */
public final class StartupTaskAction implements kotlin.jvm.functions.Function0
{
    public final int kind;

    public StartupTaskAction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {

        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        final int kind = this.kind;
        // Default covers 29 and above and any negative kind.
        switch (kind) {
            default: {
                return JourneyV3Rest.Pass.Zones.a();
            }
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
            case 12: {
                return CheckInStationSourceRest.Position.b();
            }
            case 11: {
                return CheckInStationSourceRest.a();
            }
            case 10: {
                return RealtimeModule.b();
            }
            case 9: {
                // Same as kind 6 except for the second argument, 2 instead of 1.
                return new androidx.compose.ui.text.font.q_2(kotlinx.coroutines.v_2.a, 2);
            }
            case 8: {
                ((BusinessConstants)((kotlin.Lazy)ExtensionsKt.getBusinessService).getValue()).getClass();
                final kotlinx.coroutines.l0_2 dispatchers = kotlinx.coroutines.l0_2.a;
                final fe.d_2 dispatcher = fe.d_2.c;
                final kotlinx.coroutines.w_2 value = (kotlinx.coroutines.w_2)ExtensionsKt.lazyMapFactor9.getValue();
                dispatcher.getClass();
                // Kinds 7 and 8 differ only in the dispatcher they combine with the same lazy
                // value.
                return qc.v_2.i(dispatcher, value);
            }
            case 7: {
                ((BusinessConstants)((kotlin.Lazy)ExtensionsKt.getBusinessService).getValue()).getClass();
                final kotlinx.coroutines.l0_2 dispatchers2 = kotlinx.coroutines.l0_2.a;
                final ce.d_2 dispatcher2 = de.n_2.a;
                final kotlinx.coroutines.w_2 value2 = (kotlinx.coroutines.w_2)ExtensionsKt.lazyMapFactor9.getValue();
                dispatcher2.getClass();
                return qc.v_2.i(dispatcher2, value2);
            }
            case 6: {
                return new androidx.compose.ui.text.font.q_2(kotlinx.coroutines.v_2.a, 1);
            }
            case 5: {
                // Kinds 2 and 5 behave the same: show the saved-trip message and return the shared
                // instance.
                AppHelpers.showMessage(R.string.timetable_save_trip_success);
                return instance;
            }
            case 4: {
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(Boolean.FALSE);
            }
            case 3: {
                // Reading the static field runs TimetableTripActivity's static initialisation if
                // it has not run yet.
                final TimetableTripLauncher launcher = TimetableTripActivity.launcher;
                return AppHelpers.LocaleInstance();
            }
            case 2: {
                AppHelpers.showMessage(R.string.timetable_save_trip_success);
                return instance;
            }
            case 1: {
                // Reading the flag runs TestTasksActivity's static initialisation if it has not
                // run yet.
                final boolean firstTestFlag = TestTasksActivity.firstTestFlag;
                return instance;
            }
            // Kind 0 leaves the switch and uses the same final return as kind 3.
            case 0:
                break;
        }
        return AppHelpers.LocaleInstance();
    }
}
