/*
 * Keeps the suspended state of ZoneLoader.loadZones between resumptions: four saved locals, the
 * resumed value and the step label.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class RouteLoadContinuation extends ab.c_2
{
    Object result;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;

    public RouteLoadContinuation(final za.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        label |= Integer.MIN_VALUE;
        // Calls the static loader again and passes itself as the last argument, so the loader
        // picks up the saved state.
        return ZoneLoader.loadZones(null, null, null, null, null, this);
    }
}
