/*
 * Installs a proxy as the maps library's delegate creator, so that map views, fragments and
 * factories get their answers from in-memory maps. Each MapHost holds one view and one Map;
 * onCreate and onDestroy add and remove that Map in maps, where tests find it to drag its camera
 * or tap a marker. A camera update is kept as a function from the current camera and the padded
 * view size to the next camera, and move applies it and tells the camera listeners in order.
 * Markers and shapes are proxies over their options, which the view draws from.
 */
package standins

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan

/**
 * Stands in for the map renderer of Google Play services, which Robolectric lacks (a device, not rebuilt): the maps
 * library (play-services-maps 19.0.0) gets its delegates from here through the private static of
 * com.google.android.gms.maps.internal.zzcc, so that MapView, SupportMapFragment, CameraUpdateFactory and
 * BitmapDescriptorFactory work. A map keeps its camera (moved by camera updates in Web Mercator over its view's size less the padding the app sets),
 * its markers, polylines, polygons and overlays and its listeners, answers its projection, and draws markers as their bitmap icons (else dots),
 * lines as strokes and polygons as filled areas with their strokes, without tiles.
 */
object MapsStandIn {

    /**
     * Writes the creator proxy into the static field zzc of zzcc by reflection, replacing whatever
     * it held; the delegates below are made from its answers.
     */
    fun install() {
        // The creator answers zzd with 1, zze with a proxy turning every call into a wrapped
        // camera-update function, zzf and zzg with a MapHost proxy for the unwrapped Context (null
        // when it holds none), zzj with a proxy wrapping each call's first argument or "default",
        // and anything else with null.
        val creator = proxy(Class.forName("com.google.android.gms.maps.internal.zzf")) { m, a ->
            when (m.name) {
                "zzd" -> 1
                "zze" -> proxy(m.returnType) { u, b -> ObjectWrapper.wrap(cameraUpdate(u.name, b)) }
                "zzf", "zzg" -> proxy(m.returnType, MapHost(ObjectWrapper.unwrap<Any>(a[0] as IObjectWrapper) as? Context))
                "zzj" -> proxy(m.returnType) { _, b -> ObjectWrapper.wrap(b.firstOrNull() ?: "default") }
                else -> null
            }
        }
        Class.forName("com.google.android.gms.maps.internal.zzcc").getDeclaredField("zzc").apply { isAccessible = true }.set(null, creator)
    }

    /** The maps currently shown. */
    val maps = mutableListOf<MapHost.Map>()

    /**
     * Object's methods are answered here by identity, so answer only sees the interface's own
     * methods; a call without arguments reaches it with an empty array instead of null.
     */
    private fun proxy(type: Class<*>, answer: (Method, Array<Any?>) -> Any?): Any = proxy(type, InvocationHandler { p, m, a ->
        when (m.name) {
            "asBinder" -> null
            "hashCode" -> System.identityHashCode(p)
            "equals" -> p === a?.get(0)
            "toString" -> type.simpleName + " stand-in"
            else -> answer(m, a ?: emptyArray())
        }
    })

    private fun proxy(type: Class<*>, handler: InvocationHandler): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler)

    /** Calls a listener through its interface's one method, zzb. */
    private fun call(type: Class<*>, listener: Any?, vararg args: Any?) = type.methods.first { it.name == "zzb" }.invoke(listener, *args)

    /**
     * A proxy must not return null where the return type is primitive, so booleans, ints and
     * floats get false and zero; a List gets an empty list, and any other type gets null.
     */
    private fun default(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Float.TYPE -> 0f
        java.util.List::class.java -> emptyList<Any>()
        else -> null
    }

    // ---- camera: Web Mercator, 256 pixels a tile

    private fun x(lng: Double) = (lng + 180) / 360 * 256
    /**
     * Latitude to world y, growing southward: latitude 0 gives tan(PI/4) = 1 and ln 1 = 0, so y =
     * (1 - 0) / 2 * 256 = 128.
     */
    private fun y(lat: Double) = (1 - ln(tan(PI / 4 + Math.toRadians(lat) / 2)) / PI) / 2 * 256
    /**
     * lng and lat invert x and y: lng(128) is 0, and lat(128) gives exp(0) = 1, then 2 * atan(1) -
     * PI/2 = 0.
     */
    private fun lng(x: Double) = x / 256 * 360 - 180
    private fun lat(y: Double) = Math.toDegrees(2 * atan(exp(PI * (1 - 2 * y / 256))) - PI / 2)

    /** A camera update of the factory: the camera it moves to from one over a view of w x h pixels. */
    private fun cameraUpdate(name: String, a: Array<Any?>): (CameraPosition, Int, Int) -> CameraPosition = { c, w, h ->
        fun at(target: LatLng, zoom: Float) = CameraPosition(target, zoom.coerceIn(2f, 21f), c.tilt, c.bearing)
        when (name) {
            "newCameraPosition" -> a[0] as CameraPosition
            "newLatLng" -> at(a[0] as LatLng, c.zoom)
            "newLatLngZoom" -> at(a[0] as LatLng, a[1] as Float)
            "newLatLngBounds", "newLatLngBoundsWithSize" -> {
                // Fits the bounds inside the view less padding on each side. Example: bounds from
                // 0 to 45 degrees east give dx = 32 world units; width 1080 with padding 40 leaves
                // 1000, 1000 / 32 = 31.25 and log2 of that is about 4.97, the zoom unless the
                // height fits tighter.
                val b = a[0] as LatLngBounds
                // With four arguments the update carries its own width, height and padding; with
                // two, the padded map size that move passes in is used, with the given padding.
                val (vw, vh, pad) = if (a.size == 4) Triple(a[1] as Int, a[2] as Int, a[3] as Int) else Triple(w, h, a[1] as Int)
                val dx = x(b.northeast.longitude) - x(b.southwest.longitude)
                val dy = y(b.southwest.latitude) - y(b.northeast.latitude)
                // The 1e-9 floors keep bounds of zero width or height from dividing by zero and
                // keep log2 from getting zero or less.
                at(b.center, log2(min((vw - 2 * pad) / dx.coerceAtLeast(1e-9), (vh - 2 * pad) / dy.coerceAtLeast(1e-9)).coerceAtLeast(1e-9)).toFloat())
            }
            "scrollBy" -> {
                // Scroll pixels become world units by dividing by 2^zoom: at zoom 12 the scale is
                // 4096, so 256 pixels right moves x by 0.0625, about 0.0879 degrees of longitude;
                // positive y moves south.
                val scale = Math.pow(2.0, c.zoom.toDouble())
                at(LatLng(lat(y(c.target.latitude) + (a[1] as Float) / scale), lng(x(c.target.longitude) + (a[0] as Float) / scale)), c.zoom)
            }
            "zoomBy", "zoomByWithFocus" -> at(c.target, c.zoom + a[0] as Float)
            "zoomIn" -> at(c.target, c.zoom + 1)
            "zoomOut" -> at(c.target, c.zoom - 1)
            else -> at(c.target, a[0] as Float)
        }
    }

    /** The map view or fragment: its view and its one map. */
    class MapHost(context: Context?) : InvocationHandler {
        /**
         * Made at once when the creator got a Context; otherwise onCreateView builds it from the
         * inflater's context and keeps it.
         */
        private var view: MapView? = if (context != null) MapView(context) else null
        private val map = Map()

        /**
         * getMapAsync posts the ready callback to the main looper, so it runs after the call
         * returns; any method not named here answers its return type's zero value.
         */
        override fun invoke(proxy: Any, m: Method, a: Array<Any?>?): Any? = when (m.name) {
            "onCreateView" -> ObjectWrapper.wrap<View>(view ?: MapView(ObjectWrapper.unwrap<android.view.LayoutInflater>(a!![0] as IObjectWrapper).context).also { view = it })
            "getView" -> ObjectWrapper.wrap<View>(view!!)
            "getMap" -> map.delegate
            "getMapAsync" -> { Handler(Looper.getMainLooper()).post { call(m.parameterTypes[0], a!![0], map.delegate) }; null }
            "onCreate" -> { maps.add(map); null }
            "onDestroy" -> { maps.remove(map); null }
            "isReady" -> true
            "asBinder" -> null
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === a?.get(0)
            else -> default(m.returnType)
        }

        inner class MapView(context: Context) : View(context) {
            private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f }

            /**
             * Paints back to front: background, polygon fills and outlines, polylines, then the
             * visible markers on top.
             */
            override fun onDraw(canvas: Canvas) {
                canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xE6))
                map.polygons.forEach { o ->
                    val area = android.graphics.Path()
                    // The points go through the map's projection in order; filling the path closes
                    // it back to its first point.
                    o.points.map(map::screen).forEachIndexed { i, p -> if (i == 0) area.moveTo(p.x.toFloat(), p.y.toFloat()) else area.lineTo(p.x.toFloat(), p.y.toFloat()) }
                    // A fresh Paint per polygon, so the fill uses Paint's default fill style and
                    // the polygon's fill colour with its alpha as given.
                    canvas.drawPath(area, Paint().apply { color = o.fillColor })
                    line(canvas, o.points, Paint.Style.STROKE, o.strokeColor)
                }
                map.polylines.forEach { o -> line(canvas, o.points, Paint.Style.STROKE, o.color) }
                // Hidden markers are skipped. Anchor example: an anchor of (0.5, 1) on a 40 by 60
                // bitmap draws it from 20 pixels left of and 60 above the point, so its bottom
                // centre sits there.
                map.markers.filter { it.visible }.forEach { marker ->
                    val p = map.screen(marker.position)
                    paint.style = Paint.Style.FILL
                    paint.color = Color.rgb(0x1E, 0x5A, 0xA8)
                    // A marker with a bitmap icon shows it at its anchor, else a dot
                    (marker.icon as? android.graphics.Bitmap)?.let { canvas.drawBitmap(it, p.x - marker.anchor[0] * it.width, p.y - marker.anchor[1] * it.height, null) }
                        ?: canvas.drawCircle(p.x.toFloat(), p.y.toFloat(), 10f, paint)
                }
            }

            private fun line(canvas: Canvas, points: List<LatLng>, style: Paint.Style, color: Int) {
                paint.style = style
                // OR with BLACK sets the alpha byte to 0xFF, so lines always draw opaque:
                // 0x00FF0000 becomes 0xFFFF0000.
                paint.color = color or Color.BLACK
                points.zipWithNext { a, b -> map.screen(a) to map.screen(b) }
                    .forEach { (a, b) -> canvas.drawLine(a.x.toFloat(), a.y.toFloat(), b.x.toFloat(), b.y.toFloat(), paint) }
            }
        }

        /** One map: the camera, what is on it and its listeners. */
        inner class Map : InvocationHandler {
            val delegate = proxy(Class.forName("com.google.android.gms.maps.internal.IGoogleMapDelegate"), this)
            var camera = CameraPosition(LatLng(47.3769, 8.5417), 12f, 0f, 0f)
            val markers = mutableListOf<Marker>()
            val polylines = mutableListOf<PolylineOptions>()
            val polygons = mutableListOf<PolygonOptions>()
            /**
             * Keyed by the setter's name, such as setOnCameraIdleListener, and kept with the
             * listener's interface type so that call can find its zzb.
             */
            private val listeners = HashMap<String, Pair<Class<*>, Any>>()
            // The app's padding (left, top, right, bottom): the camera's target stands at the middle of the area inside it
            private val padding = IntArray(4)

            // A map not laid out yet takes the screen's size
            private val width get() = view?.width?.takeIf { it > 0 } ?: view?.resources?.displayMetrics?.widthPixels ?: 1080
            private val height get() = view?.height?.takeIf { it > 0 } ?: view?.resources?.displayMetrics?.heightPixels ?: 1920
            /**
             * Pixels per world unit, 2^zoom: zoom 12 gives 4096.
             */
            private val scale get() = Math.pow(2.0, camera.zoom.toDouble())
            /**
             * Middle of the padded area by integer division: width 1080 with left padding 100 and
             * right 0 gives 100 + 980 / 2 = 590.
             */
            private val centreX get() = padding[0] + (width - padding[0] - padding[2]) / 2
            private val centreY get() = padding[1] + (height - padding[1] - padding[3]) / 2

            /**
             * The offset from the camera target in world units, scaled to pixels and shifted to
             * the centre; the target itself lands on (centreX, centreY), truncated toward zero.
             * latLng below inverts it.
             */
            fun screen(p: LatLng) = Point(((x(p.longitude) - x(camera.target.longitude)) * scale + centreX).toInt(),
                ((y(p.latitude) - y(camera.target.latitude)) * scale + centreY).toInt())

            fun latLng(p: Point) = LatLng(lat(y(camera.target.latitude) + (p.y - centreY) / scale),
                lng(x(camera.target.longitude) + (p.x - centreX) / scale))

            /** A finger drags and pinches the map until its camera stands at [target] and [zoom]: the listeners hear a gesture's move, then the camera at rest. */
            fun drag(target: LatLng, zoom: Float) = move(ObjectWrapper.wrap({ c: CameraPosition, _: Int, _: Int -> CameraPosition(target, zoom, c.tilt, c.bearing) }), null)

            /** A finger on the visible marker nearest [near]: the map hands it to its marker click listener. */
            fun tap(near: LatLng) {
                // Nearness is a plain distance in degrees; with no visible marker, tap throws "no
                // marker on the map".
                val marker = markers.filter { it.visible }.minByOrNull { Math.hypot(it.position.latitude - near.latitude, it.position.longitude - near.longitude) } ?: error("no marker on the map")
                // The click listener gets the marker's delegate; its answer is ignored, and
                // nothing happens if no listener is set.
                listener("setOnMarkerClickListener", marker.delegate)
            }

            private fun listener(name: String, vararg args: Any?): Any? =
                listeners[name]?.let { (type, l) -> call(type, l, *args) }

            /**
             * The listeners hear, in order: move started with 1, the move listener after the
             * camera has changed, the animation callback's zzc, and idle on a later frame.
             */
            @Suppress("UNCHECKED_CAST")
            private fun move(update: Any?, callback: Any?) {
                listener("setOnCameraMoveStartedListener", 1)
                // The update is the function unwrapped from what cameraUpdate or drag made; it
                // gets the current camera and the view size less padding, so bounds fit inside the
                // padded area.
                camera = (ObjectWrapper.unwrap<Any>(update as IObjectWrapper) as (CameraPosition, Int, Int) -> CameraPosition)(camera, width - padding[0] - padding[2], height - padding[1] - padding[3])
                listener("setOnCameraMoveListener")
                callback?.let { c -> Class.forName("com.google.android.gms.maps.internal.zzd").getMethod("zzc").invoke(c) }
                // As a map does, the camera at rest is reported on a later frame (after its first layout), to the listener set by then
                val idle = Runnable { listener("setOnCameraIdleListener") }
                // With no view, or if the view does not take the post, a main-looper handler takes
                // it instead.
                if (view?.post(idle) != true) Handler(Looper.getMainLooper()).post(idle)
                view?.invalidate()
            }

            /**
             * Answered from this map's current camera and size; every method not named here
             * answers with the visible region.
             */
            private val projection = proxy(Class.forName("com.google.android.gms.maps.internal.IProjectionDelegate")) { m, a ->
                when (m.name) {
                    "toScreenLocation", "toScreenLocationWithAltitude" -> ObjectWrapper.wrap(screen(a[0] as LatLng))
                    "fromScreenLocation" -> latLng(ObjectWrapper.unwrap<Point>(a[0] as IObjectWrapper))
                    else -> {
                        // Corners of the whole view, padding ignored, in the order bottom-left,
                        // bottom-right, top-left, top-right; the bounds span from bottom-left to
                        // top-right.
                        val corners = listOf(Point(0, height), Point(width, height), Point(0, 0), Point(width, 0)).map(::latLng)
                        VisibleRegion(corners[0], corners[1], corners[2], corners[3], LatLngBounds(corners[0], corners[3]))
                    }
                }
            }
            /**
             * Every UI settings call answers its return type's zero value, so setters are accepted
             * and getters give false or 0.
             */
            private val uiSettings = proxy(Class.forName("com.google.android.gms.maps.internal.IUiSettingsDelegate")) { m, _ -> default(m.returnType) }

            /**
             * The camera moves differ only in where the animation callback sits among the
             * arguments: nowhere, second or third.
             */
            override fun invoke(proxy: Any, m: Method, a: Array<Any?>?): Any? {
                val arg = a?.firstOrNull()
                return when (m.name) {
                    "getCameraPosition" -> camera
                    "moveCamera", "animateCamera" -> move(arg, null)
                    "animateCameraWithCallback" -> move(arg, a!![1])
                    "animateCameraWithDurationAndCallback" -> move(arg, a!![2])
                    "getProjection" -> projection
                    "getUiSettings" -> uiSettings
                    "getMaxZoomLevel" -> 21f
                    "getMinZoomLevel" -> 2f
                    "addMarker" -> Marker(arg as MarkerOptions).also { markers.add(it); view?.invalidate() }.delegate
                    "addPolyline" -> shape(m.returnType, arg as PolylineOptions, polylines)
                    "addPolygon" -> shape(m.returnType, arg as PolygonOptions, polygons)
                    "clear" -> { markers.clear(); polylines.clear(); polygons.clear(); view?.invalidate() }
                    "getMapAsync" -> call(m.parameterTypes[0], arg, delegate)
                    "setOnMapLoadedCallback" -> arg?.let { call(m.parameterTypes[0], it) }
                    "setPadding" -> { a!!.forEachIndexed { i, v -> padding[i] = v as Int }; view?.invalidate() }
                    "setMapStyle", "setIndoorEnabled", "useViewLifecycleWhenInFragment" -> true
                    "asBinder" -> null
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === arg
                    else -> {
                        // Any setOn... setter not named above records its listener under the
                        // setter's name with its parameter type; a null listener removes it.
                        if (m.name.startsWith("setOn")) if (arg != null) listeners[m.name] = m.parameterTypes[0] to arg else listeners.remove(m.name)
                        // Any other add... returning an interface gets a proxy that answers zero
                        // values, so the app receives an object.
                        if (m.name.startsWith("add") && m.returnType.isInterface) proxy(m.returnType) { r, _ -> default(r.returnType) } else default(m.returnType)
                    }
                }
            }

            /** A polyline or polygon, kept with its options until removed. */
            private fun <T> shape(type: Class<*>, options: T, into: MutableList<T>): Any {
                // The options are kept as given, so later point changes through the proxy edit the
                // same list the view draws from.
                into.add(options)
                view?.invalidate()
                // lateinit lets the handler compare its argument with the proxy it belongs to,
                // which exists only once proxy has returned.
                lateinit var self: Any
                self = proxy(type) { m, a ->
                    when {
                        // Any method whose one parameter has the shape's own type is answered as
                        // identity equality with this proxy.
                        m.parameterTypes.singleOrNull() == type -> a[0] === self
                        m.returnType == java.util.List::class.java && m.parameterCount == 0 -> (options as? PolylineOptions)?.points ?: (options as PolygonOptions).points
                        // zzp on zzap and zzo on zzam take the options out of their list and
                        // redraw, so the shape disappears.
                        m.name == "zzp" && type.simpleName == "zzap" || m.name == "zzo" && type.simpleName == "zzam" -> { into.remove(options); view?.invalidate() }
                        // A polyline's setPoints (an animated line grows this way)
                        m.name == "zzw" && type.simpleName == "zzap" -> { (options as PolylineOptions).points.apply { val p = ArrayList(a[0] as List<*>); clear(); p.forEach { add(it as LatLng) } }; view?.invalidate() }
                        else -> default(m.returnType)
                    }
                }
                return self
            }

            /** A marker: its options, then what the app sets on it. */
            inner class Marker(options: MarkerOptions) : InvocationHandler {
                val delegate = proxy(Class.forName("com.google.android.gms.internal.maps.zzah"), this)
                var position: LatLng = options.position
                var visible = options.isVisible
                private var tag: Any? = null
                private var title = options.title
                private var snippet = options.snippet
                /**
                 * Alpha, rotation and zIndex in that order; getters pick a slot by the third
                 * letter of their name in "def" and setters in "pxC", so zzd reads alpha and zzC
                 * sets zIndex.
                 */
                private val floats = floatArrayOf(options.alpha, options.rotation, options.zIndex)
                /**
                 * The icon's wrapped object, unwrapped; only a Bitmap is drawn, and any other
                 * value or none gives the dot.
                 */
                var icon: Any? = options.icon?.zza()?.let { ObjectWrapper.unwrap<Any>(it) }
                val anchor = floatArrayOf(options.anchorU, options.anchorV)

                // Names of zzah in play-services-maps 19.0.0, as com.google.android.gms.maps.model.Marker calls them.
                override fun invoke(proxy: Any, m: Method, a: Array<Any?>?): Any? = when (m.name) {
                    "zzj" -> position
                    "zzw" -> { position = a!![0] as LatLng; view?.invalidate() }
                    "zzI" -> visible
                    "zzB" -> { visible = a!![0] as Boolean; view?.invalidate() }
                    "zzi" -> tag
                    "zzz" -> { tag = a!![0]; null }
                    "zzm" -> title
                    "zzA" -> { title = a!![0] as String?; null }
                    "zzl" -> snippet
                    "zzy" -> { snippet = a!![0] as String?; null }
                    "zzd", "zze", "zzf" -> floats["def".indexOf(m.name[2])]
                    "zzp", "zzx", "zzC" -> { floats["pxC".indexOf(m.name[2])] = a!![0] as Float; null }
                    "zzk" -> "m" + System.identityHashCode(this)
                    "zzg", "hashCode" -> System.identityHashCode(this)
                    "zzE", "equals" -> proxy === a!![0]
                    "zzo" -> { markers.remove(this); view?.invalidate() }
                    "zzt" -> { icon = (a!![0] as IObjectWrapper?)?.let { ObjectWrapper.unwrap<Any>(it) }; view?.invalidate() }
                    "zzq" -> { anchor[0] = a!![0] as Float; anchor[1] = a[1] as Float; view?.invalidate() }
                    else -> default(m.returnType)
                }
            }
        }
    }
}
