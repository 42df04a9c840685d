package ch.mnc.zvv.oneapp.business.traffic;

/**
 * What AccordionView asks of its adapter: the number of sections, binding a section's header and
 * its messages, and moving a header's arrow from one state to another.
 */
public interface TrafficCallbacks {
    int getItemCount();

    void bindHeader(TrafficViewHolder viewHolder, int position, ArrowState arrowState);

    void bindMessages(TrafficHeaderViewHolder viewHolder, int position);

    void arrows(int position, ArrowState from, ArrowState to);
}
