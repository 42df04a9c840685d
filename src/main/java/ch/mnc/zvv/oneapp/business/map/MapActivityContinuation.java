/*
 * Saves the suspended state of MapActivity's map loading between resumptions: L$0 to L$2 hold
 * three saved locals, result holds the resumed value and label holds the step.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class MapActivityContinuation extends ab.c_2
{
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final MapActivity this$0;

    public MapActivityContinuation(final MapActivity mapActivity, final ab.c_2 continuation) {
        super(continuation);
        this$0 = mapActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        label |= Integer.MIN_VALUE;
        // Enters the load again through the activity's accessor and passes itself, so the load
        // reads its saved state back.
        result = MapActivity.access$loadMapAsync(this.this$0, this);
        return result;
    }
}
