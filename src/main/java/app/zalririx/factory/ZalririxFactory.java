/*
 * Builds a value on demand from an int selector fixed at construction, so one class can stand in
 * for many no-argument lambdas. Each call to invoke switches on that selector and either returns
 * the result of one static no-argument call on an event, invoice, pass-info or pass-meta type, or
 * throws. The selector is final, so a given instance always takes the same branch, and nothing
 * else is shared between calls.
 */
package app.zalririx.factory;

import failure.UnsupportedFailure;
import kotlin.jvm.functions.Function0;
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;
import com.zalririx.sdk.internal.domains.events.PositionEvent;
import com.zalririx.sdk.internal.domains.events.PowerEvent;
import com.zalririx.sdk.internal.domains.events.SyncFailureEvent;
import com.zalririx.sdk.internal.domains.events.TicketClosedEvent;
import com.zalririx.sdk.internal.domains.events.TicketOpenedEvent;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;
import com.zalririx.sdk.internal.domains.events.WarningEvent;
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataEvent;
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataFeatures;
import com.zalririx.sdk.internal.domains.invoice.InvoiceTransactionRest;
import com.zalririx.sdk.internal.domains.invoice.JourneyCorrectionInvoiceItemRest;
import com.zalririx.sdk.internal.domains.passinfo.GenericPassInfoRest;
import com.zalririx.sdk.internal.domains.passinfo.HalfFarePassInfoRest;
import com.zalririx.sdk.internal.domains.passinfo.SwissPassInfoRest;
import com.zalririx.sdk.internal.domains.passinfo.TariffPassInfoRest;
import com.zalririx.sdk.internal.domains.passinfo.VvvCardPassInfoRest;
import com.zalririx.sdk.internal.domains.passinfo.ZonePassInfoRest;
import com.zalririx.sdk.internal.domains.passmeta.HalfFarePassMetaRest;
import com.zalririx.sdk.internal.domains.passmeta.SwissPassMetaRest;
import com.zalririx.sdk.internal.domains.passmeta.TariffPassMetaRest;

public final class ZalririxFactory implements Function0 {
    /**
     * Chosen once by the caller through the constructor; values 0 to 28 have their own branch, and
     * every other value goes to the default branch.
     */
    public final int $selector;

    public ZalririxFactory(int i) {
        this.$selector = i;
    }

    @Override
    public final Object invoke() {
        // Several types have two selectors, one per static method, for example 3 and 4 both go to
        // PositionEvent but call different methods.
        switch (this.$selector) {
            case 0:
                return LifeCycleEvent.a();
            case 1:
                return LifeCycleEvent.c();
            case 2:
                return LifeCycleEvent.LifeCycleState.a();
            case 3:
                return PositionEvent.a();
            case 4:
                return PositionEvent.c();
            case 5:
                return PowerEvent.a();
            case 6:
                return SyncFailureEvent.a();
            case 7:
                return TicketClosedEvent.a();
            case 8:
                return TicketOpenedEvent.a();
            case 9:
                return TrackingEvent.a();
            case 10:
                return TrackingEvent.b();
            case 11:
                return WarningEvent.a();
            case 12:
                return MotionDataEvent.a();
            case 13:
                return MotionDataFeatures.a();
            // Selectors 14 and 15 never return a value; every call throws UnsupportedFailure, so
            // an instance built with either of them fails each time it is invoked.
            case 14:
                throw new UnsupportedFailure();
            case 15:
                throw new UnsupportedFailure();
            case 16:
                return InvoiceTransactionRest.a();
            case 17:
                return JourneyCorrectionInvoiceItemRest.a();
            case 18:
                return GenericPassInfoRest.a();
            case 19:
                return HalfFarePassInfoRest.a();
            case 20:
                return SwissPassInfoRest.a();
            case 21:
                return TariffPassInfoRest.a();
            case 22:
                return VvvCardPassInfoRest.a();
            case 23:
                return VvvCardPassInfoRest.b();
            case 24:
                return ZonePassInfoRest.a();
            case 25:
                return ZonePassInfoRest.b();
            // Selector 26 always throws IllegalStateException with a fixed message about a missing
            // CompositionLocal instead of returning anything.
            case 26:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 27:
                return HalfFarePassMetaRest.a();
            case 28:
                return SwissPassMetaRest.a();
            // The default branch catches every selector not listed, including negative values and
            // anything above 28, so both 29 and -1 return TariffPassMetaRest.a().
            default:
                return TariffPassMetaRest.a();
        }
    }
}
