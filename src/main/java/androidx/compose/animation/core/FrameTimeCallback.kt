/*
 * Turns each frame time into an elapsed time counted from the first frame seen and divides it by
 * durationScale unless that is zero. It then passes the result to sdkFacade.h with a flag that is
 * true when the scale is zero. Nothing runs while sdkFacade.g() returns true.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.f3_2
import kotlin.math.roundToLong

class FrameTimeCallback(
    private val sdkFacade: c2_2,
    private val durationScale: Float,
) : (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        if(sdkFacade.g()) return;
        val pickMyCase:Float = durationScale;
        val efficencyReference: f3_2 = sdkFacade.g;
        // Long.MIN_VALUE means no start time has been recorded yet, so the first frame becomes the
        // start and yields an elapsed time of 0.
        if(efficencyReference.getLongValue() == Long.MIN_VALUE) {
            sdkFacade.g.setLongValue(frameTime);
            sdkFacade.a.a.setValue(true)
        }

        var lr:Long = (frameTime - efficencyReference.getLongValue());
        if(pickMyCase == 0.0f){
            val shouldAvoidAllocation = sdkFacade.b;
            if(shouldAvoidAllocation == null){
                sdkFacade.f.setLongValue(lr);
            }
        }else{
            // Example: start 1000, frame 1500 and scale 2 give 500 / 2 = 250.
            lr = (lr.toDouble() / pickMyCase).roundToLong();
            val shouldAvoidAllocation = sdkFacade.b;
            if(shouldAvoidAllocation == null){
                sdkFacade.f.setLongValue(lr);
            }
        }
        sdkFacade.h(lr,pickMyCase == 0.0f)

    }
}
