package ch.mnc.zvv.oneapp.business.cico.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AboListItem extends ContinuationImpl {
    Object result;
    int label;
    Object local0;
    Object local1;
    Object local2;
    boolean flag;
    final CicoService this$0;

    public AboListItem(CicoService service, Continuation completion) {
        super(completion);
        this.this$0 = service;
    }

    /**
     * The declared exceptions come from awaitSessionStateStabilization. The nulls and false are
     * placeholders, and flag keeps the boolean across suspension.
     */
    @Override
    public final Object invokeSuspend(Object result) throws Complex, QuarantinedUnknownException, RegionConfigMapper {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitSessionStateStabilization(null, null, false, this);
    }
}
