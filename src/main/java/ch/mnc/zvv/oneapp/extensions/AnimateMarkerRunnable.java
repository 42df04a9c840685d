/*
 * Moves a map marker over 500 ms by setting a new position on each run and reposting itself on the
 * handler every 16 ms until the interpolated progress reaches 1.
 */
package ch.mnc.zvv.oneapp.extensions;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public final class AnimateMarkerRunnable implements Runnable {
    public final Handler handler;
    public final LatLng endPosition;
    public final Marker marker;
    public final LinearInterpolator interpolator;
    public final LatLng startPosition;
    public final long startTime;

    public AnimateMarkerRunnable(long startTime, LinearInterpolator linearInterpolator, LatLng startPosition, LatLng endPosition, Marker marker, Handler handler) {
        this.startTime = startTime;
        this.interpolator = linearInterpolator;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.marker = marker;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Progress is the elapsed uptime divided by 500 ms; with a LinearInterpolator, 250 ms
        // gives 0.5.
        float interpolation = this.interpolator.getInterpolation(((float) (SystemClock.uptimeMillis() - this.startTime)) / 500);
        double fraction = interpolation;
        double remaining = 1 - interpolation;
        double endLongitudePart = remaining * this.endPosition.longitude;
        LatLng latLng = this.startPosition;
        // Progress weights startPosition and 1 minus progress weights endPosition. The marker is
        // therefore at endPosition when progress is 0, at startPosition when it is 1, and at the
        // midpoint at 0.5.
        LatLng position = new LatLng((fraction * latLng.latitude) + (remaining * this.endPosition.latitude), (fraction * latLng.longitude) + endLongitudePart);
        Marker marker = this.marker;
        marker.setPosition(position);
        if (interpolation < 1.0d) {
            this.handler.postDelayed(this, 16L);
        }
    }
}
