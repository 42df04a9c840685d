package standins

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for Google Play services' location on the phone, which Robolectric lacks (a device service, not rebuilt):
 * the fused provider hands on the fixes of the phone's GPS provider (the start's location step), and the settings check
 * passes while that provider is on, else asks for the system's location settings. A Robolectric shadow of LocationServices.
 */
@Implements(LocationServices::class)
class PlayLocationStandIn {
    companion object {
        private val listeners = HashMap<LocationCallback, LocationListener>()

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(LocationManager::class.java)
            return client(FusedLocationProviderClient::class.java) { method, args ->
                when (method.name) {
                    "getLastLocation" -> Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    "requestLocationUpdates" -> {
                        val callback = args.filterIsInstance<LocationCallback>().single()
                        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                        listeners[callback] = listener
                        val looper = args.filterIsInstance<Looper>().firstOrNull() ?: Looper.getMainLooper()
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, looper)
                        Tasks.forResult<Void>(null)
                    }
                    "removeLocationUpdates" -> {
                        listeners.remove(args.single())?.let(manager::removeUpdates)
                        Tasks.forResult<Void>(null)
                    }
                    else -> throw UnsupportedOperationException(method.name)
                }
            }
        }

        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient {
            val manager = context.getSystemService(LocationManager::class.java)
            return client(SettingsClient::class.java) { method, _ ->
                if (method.name != "checkLocationSettings") throw UnsupportedOperationException(method.name)
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, null)))
                } else {
                    val settings = PendingIntent.getActivity(context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE)
                    Tasks.forException(ResolvableApiException(Status(CommonStatusCodes.RESOLUTION_REQUIRED, null, settings)))
                }
            }
        }

        private fun <T> client(type: Class<T>, answer: (Method, List<Any?>) -> Any?): T {
            val handler = object : InvocationHandler {
                override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? =
                    if (method.declaringClass == Any::class.java) method.invoke(this, *args.orEmpty()) else answer(method, args.orEmpty().toList())
            }
            return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler))
        }
    }
}
