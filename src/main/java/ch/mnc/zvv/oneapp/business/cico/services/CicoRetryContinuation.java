/*
 * Resume state for the static ZalririxCicoService.handleCicoError: five saved locals, the label
 * and the service instance, which is passed as the explicit first argument.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class CicoRetryContinuation extends Continuation2 {
    Object result;
    int label;
    Object local0;
    Object local1;
    Object local2;
    Object local3;
    Object local4;
    final ZalririxCicoService this$0;

    public CicoRetryContinuation(ZalririxCicoService service, Continuation2 completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resume flag lets the re-entered call use the saved locals, not the five null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return ZalririxCicoService.handleCicoError(this.this$0, null, null, null, null, null, this);
    }
}
