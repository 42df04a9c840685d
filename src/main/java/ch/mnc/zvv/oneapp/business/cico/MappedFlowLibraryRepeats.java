package ch.mnc.zvv.oneapp.business.cico;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** MappedFlow's kinds 6, 7 and the default: the libraries' own flow wrappers, which no caller builds (left out of the build). */
final class MappedFlowLibraryRepeats {
    public final int kind;
    public final Flow upstream;

    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            default: {
                // A new wrapper is made per collect call, so concurrent collectors never share
                // wrapper state.
                kotlinx.coroutines.flow.g1_2 flowRelay = new kotlinx.coroutines.flow.g1_2(collector);
                // COROUTINE_SUSPENDED must be passed through unchanged so the caller suspends; any
                // other upstream result is reported as Unit.
                return this.upstream.collect(flowRelay, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            }
            case 7: {
                coil.compose.s imageRequestCollector = new coil.compose.s(collector);
                return this.upstream.collect(imageRequestCollector, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            }
            case 6: {
                coil.compose.n_2 imageStateCollector = new coil.compose.n_2(collector);
                return this.upstream.collect(imageStateCollector, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            }
        }
        return null;
    }
}
