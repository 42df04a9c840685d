/*
 * Holds the suspended state of TicketMessageCollector.emitMessage: when resumed, it records the
 * result, sets the top bit of label and calls emitMessage again with a null first argument and
 * itself.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets;

public final class ActionContinuation extends ab.c_2 {
    Object savedFirst;
    Object savedSecond;
    int label;
    final TicketMessageCollector collector;
    Object result;
    int savedIndex;

    public ActionContinuation(TicketMessageCollector collector, za.d_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return collector.emitMessage(null, this);
    }
}
