/*
 * Saves the paused state of CicoService.awaitSessionStateStabilization, three object locals, a
 * boolean and the label, so the call can resume where it stopped.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class AboListItem extends Continuation2 {
    Object result;
    int label;
    Object local0;
    Object local1;
    Object local2;
    boolean flag;
    final CicoService this$0;

    public AboListItem(CicoService service, Continuation2 completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) throws Complex, QuarantinedUnknownException, RegionConfigMapper {
        this.result = result;
        // The sign bit marks a resume, so the re-entered call continues from the saved fields
        // rather than from the null, null and false arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitSessionStateStabilization(null, null, false, this);
    }
}
