/*
 * Serves Google Play services' fused location client and settings client to Robolectric tests as
 * dynamic proxies over the application's LocationManager. A fused client reads the GPS provider's
 * last known location. It turns each location callback into a platform LocationListener on that
 * provider, kept in a static map so that removing the callback later unregisters the same
 * listener. The settings check passes while the GPS or the network provider is on, and both
 * Activity overloads route to the Context ones.
 */
package standins;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the phone's fused location service of Google Play services, which Robolectric lacks (a device, not
 * rebuilt): the fused client hands on the fixes of the platform's GPS provider, which the start's location step and the
 * tests feed through Robolectric's LocationManager, and its settings check passes while a provider is on. Only the
 * members that the app and its SDKs call are served: the last location, location updates to a callback and the settings
 * check. Registered as a shadow in robolectric.properties.
 */
@Implements(LocationServices.class)
public class FusedLocationStandIn {
    private static final Map<LocationCallback, LocationListener> listeners = new ConcurrentHashMap<>();

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getApplicationContext().getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                            return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "requestLocationUpdates":
                            // Only the three-argument form with a LocationCallback and a Looper is
                            // served; any other overload breaks out to the failed task below.
                            if (args.length == 3 && args[1] instanceof LocationCallback callback && args[2] instanceof Looper looper) {
                                LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                                listeners.put(callback, listener);
                                // The request's interval is passed on with a minimum distance of
                                // 0, so no location is dropped for lying too close to the last
                                // one.
                                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, ((LocationRequest) args[0]).getIntervalMillis(), 0f, listener, looper);
                                Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                // A known last location reaches the new callback at once, posted
                                // on its looper so it arrives after this call returns, without
                                // waiting for the next one.
                                if (last != null) new android.os.Handler(looper).post(() -> listener.onLocationChanged(last));
                                return Tasks.forResult(null);
                            }
                            break;
                        case "removeLocationUpdates":
                            if (args[0] instanceof LocationCallback callback) {
                                // Removing a callback that was never registered still completes
                                // the task and unregisters nothing.
                                LocationListener listener = listeners.remove(callback);
                                if (listener != null) manager.removeUpdates(listener);
                                return Tasks.forResult(null);
                            }
                            break;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "FusedLocationStandIn";
                        default:
                    }
                    // Unserved methods give a failed task instead of throwing, so a caller that
                    // waits on the task sees the error there.
                    return Tasks.forException(new UnsupportedOperationException(method.getName() + " is not served by the stand-in"));
                });
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        // The cast selects the Context overload; without it the call would resolve to this method
        // again and recurse.
        return getFusedLocationProviderClient((Context) activity);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        LocationManager manager = context.getApplicationContext().getSystemService(LocationManager.class);
        return (SettingsClient) Proxy.newProxyInstance(SettingsClient.class.getClassLoader(), new Class<?>[] {SettingsClient.class},
                (proxy, method, args) -> {
                    // Every other method answers null, except hashCode, which answers the proxy's
                    // identity hash.
                    if (!method.getName().equals("checkLocationSettings")) return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : null;
                    boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER), network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    // With both providers off the check fails with an ApiException carrying
                    // SETTINGS_CHANGE_UNAVAILABLE; either provider on is enough to pass.
                    if (!gps && !network) return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
                    return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS,
                            new LocationSettingsStates(gps, network, false, true, true, false))));
                });
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        // The same cast as for the fused client picks the Context overload instead of recursing
        // here.
        return getSettingsClient((Context) activity);
    }
}
