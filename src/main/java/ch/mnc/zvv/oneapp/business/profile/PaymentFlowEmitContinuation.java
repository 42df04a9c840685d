/*
 * Holds the suspend state of FormattedLongCollector.emit so that it can continue after a
 * suspension; label records the resume point and result the value passed back.
 */
package ch.mnc.zvv.oneapp.business.profile;

public final class PaymentFlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object result;
    Object savedState;
    int label;
    final /* synthetic */ FormattedLongCollector outer;

    public PaymentFlowEmitContinuation(FormattedLongCollector formattedLongCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = formattedLongCollector;
    }

    @Override // ab.c_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells emit that this is a resume, so it reads its progress from
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
