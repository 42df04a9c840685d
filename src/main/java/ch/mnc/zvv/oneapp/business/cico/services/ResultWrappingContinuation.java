/*
 * Holds the paused state of CicoSupportService.sendSupportEmail, with four saved references, the
 * suspension point in label and the resumed value in result.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Boxes the outcome of sendSupportEmail into a Result unless it suspended
public final class ResultWrappingContinuation extends ContinuationImpl {
    java.lang.Object L$0;
    java.lang.Object L$1;
    java.lang.Object L$2;
    java.lang.Object L$3;
    int label;
    java.lang.Object result;
    final ch.mnc.zvv.oneapp.business.cico.services.CicoSupportService this$0;

    public ResultWrappingContinuation(ch.mnc.zvv.oneapp.business.cico.services.CicoSupportService $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The null arguments are placeholders, because on resume sendSupportEmail takes its inputs
        // from the L$ fields of this object rather than from its parameters.
        java.lang.Object result2 = this.this$0.sendSupportEmail(null, null, null, null, this);
        if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result2;
        }
        // Only a finished value is wrapped. The suspend marker returns unwrapped so that the
        // caller can still tell the call paused.
        return new kotlin.Result(result2);
    }
}
