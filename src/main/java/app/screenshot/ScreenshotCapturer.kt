package app.screenshot

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Typeface
import android.os.IBinder
import android.util.Base64
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.text.z4_2
import app.reflection.ReflectionUtils
import capture.Area
import ch.mnc.zvv.oneapp.integration.R
import com.ralderel.sdk.core.internal.utils.GlobalState
import com.ralderel.sdk.core.internal.utils.RalderelLogger
import com.ralderel.sdk.module.mobilecobrowsing.internal.OverlayPainter as n_2
import com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot.RootViewInfo as a_2
import com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot.ScreenshotCapture as f_2
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date

class ScreenshotCapturer(@JvmField val context: Context) {

    @JvmField
    var imageSize: z4_2? = null
    @JvmField
    var targetSize: z4_2? = null
    var validator: NonEmptyBitmapFilter? = NonEmptyBitmapFilter

    @JvmField
    var scale = 0.0f

    // Default configuration values
    @JvmField
    var quality = 0.8f
    @JvmField
    var maxFps = 5.0
    @JvmField
    var tilingEnabled = true
    @JvmField
    var tileSize = 128

    val disposables = CompositeDisposable()
    @JvmField
    var captureState: Int = STOPPED

    val tileBuffer = com.ralderel.sdk.module.mobilecobrowsing.internal.TileBuffer().apply {
        source = ""
        tiles = null
        tilesDelivered = false
        annotatedTiles = null
        annotatedTilesDelivered = false
    }
    var lastFrameTime = Date().time
    val activityTracker = GlobalState.applicationStateProvider
    @JvmField
    var overlay: n_2? = null

    init {
        // A RuntimeException here leaves overlay null instead of failing construction.
        try {
            val container = n_2(BitmapFactory.decodeResource(context.resources, R.drawable.private_selected))
            val textPaint = container.textPaint
            container.fillPaint.style = Paint.Style.FILL
            val strokePaint = container.borderPaint
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = 5.0f
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.typeface = Typeface.DEFAULT
            textPaint.textSize = 50.0f
            overlay = container
        } catch (e: RuntimeException) {
            RalderelLogger.logWarningWithThrowable(
                "b",
                "UI related stuff is not available during testing. If you experience this log output NOT while executing tests, there went something terrible wrong!",
                e
            )
        }
    }

    // Builds the capture pipeline and keeps its subscription for later disposal.
    fun start() {
        // Each screenshot published on the capture's subject is cut into tiles, and handling it
        // takes the next one; the first capture starts on subscription.
        val source = Maybe.fromCallable { resume() }
        val mapped = source.flatMapObservable { f_2.errorSubject }
        val scheduler = Schedulers.computation()
        val scheduled = mapped.subscribeOn(scheduler).observeOn(scheduler)
        val retrying = scheduled.doOnNext(
            com.patloew.colocation.e_2(this, 5)
        ).retry(Long.MAX_VALUE) { e -> RalderelLogger.logWarningWithThrowable("b", "Capturing failed, restarting", e); true }
        val observer = LambdaObserver<Bitmap>(
            Functions.emptyConsumer(),
            { e -> RalderelLogger.logWarningWithThrowable("b", "Capturing stopped", e) },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        retrying.subscribe(observer)
        disposables.add(observer)
    }

    @Synchronized
    fun pause() {
        // Only a RUNNING capture can pause. Calling it while PAUSED or STOPPED does nothing.
        if (captureState != RUNNING) {
            return
        }
        captureState = PAUSED
        disposables.clear()
    }

    fun resume() {
        synchronized(this) {
            // STOPPED only clears the tile buffer and wakes waiters, PAUSED is left unchanged, and
            // any other state captures the current activity.
            when (captureState) {
                STOPPED -> resetState()
                PAUSED -> return
                else -> {
                    val activity = activityTracker.getCurrentActivity()
                    if (activity == null) {
                        RalderelLogger.logWarning("b", "There is no active activity! Pausing the capturing!")
                        // pause() takes the same monitor already held here, and it changes nothing
                        // unless the state is RUNNING.
                        pause()
                        return
                    }
                    captureActivity(activity)
                }
            }
        }
    }

    @Synchronized
    fun stop() {
        val previousState = captureState
        if (previousState == STOPPED) {
            return
        }

        captureState = STOPPED
        // Only a stop from PAUSED clears the tile buffer. From RUNNING the buffer keeps its
        // contents.
        if (previousState == PAUSED) {
            resetState()
        }
        disposables.clear()
    }

    fun throttle() {
        val time = Date().time
        val delta = time - lastFrameTime
        lastFrameTime = time

        // A zero delta gives infinity, which always exceeds maxFps. With maxFps 5, a 50 ms delta
        // sleeps for 150 ms.
        val fps = 1000.0 / delta

        if (fps > maxFps) {
            try {
                Thread.sleep((1000.0 / maxFps - delta).toLong())
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                RalderelLogger.logWarningWithThrowable("b", "Sleeping has been interrupted", e)
            }

            // The interval restarts after the sleep, so the next delta does not include it.
            lastFrameTime = Date().time
        }
    }

    fun resetState() {
        // Clears all five fields under tileBuffer's monitor and wakes every waitForTiles caller,
        // so each rechecks the capture state.
        synchronized(tileBuffer) {
            tileBuffer.source = ""
            tileBuffer.tiles = null
            tileBuffer.tilesDelivered = false
            tileBuffer.annotatedTiles = null
            tileBuffer.annotatedTilesDelivered = false
            (tileBuffer as java.lang.Object).notifyAll()
        }
    }

    fun computeScale(): Float {
        if (targetSize != null && imageSize != null) {
            // Uses the smaller of the two ratios: 1000/2000 and 500/2000 give 0.25.
            val widthRatio = targetSize!!.a.toFloat() / imageSize!!.a
            val heightRatio = targetSize!!.b.toFloat() / imageSize!!.b
            return minOf(widthRatio, heightRatio)
        }

        // Also returned when only one of the two sizes is set.
        return 1.0f // Default fallback
    }

    fun awaitTiles(): Array<Area> {
        // Only the STOPPED check holds this lock. Waiting happens outside it, so pause() and
        // stop() are not blocked by a waiting caller.
        synchronized(this) {
            if (captureState == STOPPED) {
                return emptyArray()
            }
        }

        return try {
            waitForTiles()
        } catch (e: InterruptedException) {
            // Restores the interrupt flag that catching InterruptedException cleared.
            Thread.currentThread().interrupt()

            RalderelLogger.logWarning(
                "b",
                "Callback waiting for capturing state was interrupted! Returning empty tiles!"
            )

            emptyArray()
        }
    }

    fun captureActivity(activity: Activity) {
        // Does nothing without a validator. overlay must then be set, or the !! throws.
        if (validator != null) {
            val overlayContainer = overlay!!
            val screenshotSubject = f_2.errorSubject
            val rootViews = ArrayList<a_2>()
            // Window manager internals are read by reflection. mRoots and mParams are indexed in
            // parallel, so index i pairs a root with its layout params.
            val globalWindowManager = ReflectionUtils.getFieldValue(activity.windowManager, "mGlobal")!!
            val roots = ReflectionUtils.getFieldValue(globalWindowManager, "mRoots")
            val params = ReflectionUtils.getFieldValue(globalWindowManager, "mParams")
            val rootArray = (roots as List<*>).toTypedArray()
            @Suppress("UNCHECKED_CAST")
            val paramsArray = (params as List<WindowManager.LayoutParams>).toTypedArray()
            for (index in rootArray.indices) {
                val rootView = ReflectionUtils.getFieldValue(rootArray[index], "mView")
                if (rootView != null) {
                    val view = rootView as View
                    if (view.visibility == View.VISIBLE) {
                        rootViews.add(a_2(view, paramsArray[index]))
                    }
                }
            }

            // If no visible root was found, every view in mViews is taken, visible or not, still
            // paired by index with mParams.
            if (rootViews.isEmpty()) {
                @Suppress("UNCHECKED_CAST")
                val views = (ReflectionUtils.getFieldValue(globalWindowManager, "mViews") as ArrayList<View>).toTypedArray()
                for ((index, view) in views.withIndex()) {
                    rootViews.add(a_2(view, paramsArray[index]))
                }
            }

            // Moves a base application window in front of the first other window that shares its token.
            if (rootViews.size > 1) {
                for (i in 0 until rootViews.size - 1) {
                    val rootView = rootViews[i]
                    val layoutParams = rootView.layoutParams
                    if (!(layoutParams != null && layoutParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION)) {
                        // A window with no params or no token ends the reordering for every later
                        // window.
                        if (layoutParams?.token == null) {
                            break
                        }
                        for (j in i + 1 until rootViews.size) {
                            val other = rootViews[j]
                            val otherParams = other.layoutParams
                            if (otherParams != null && otherParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                                val binder: IBinder? = otherParams.token
                                // Binders are compared by identity. The matching base window moves
                                // to index i, ahead of the window that shares its token.
                                if (binder === rootView.layoutParams?.token) {
                                    rootViews.remove(other)
                                    rootViews.add(i, other)
                                    break
                                }
                            }
                        }
                    }
                }
            }

            val decorView = activity.window.decorView
            val bitmap = try {
                // A zero-sized decor view or a failed allocation publishes a 1x1 bitmap and skips
                // drawing.
                if (decorView.width == 0 || decorView.height == 0) {
                    RalderelLogger.logError("f", "width and height must be > 0")
                    screenshotSubject.onNext(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
                    return
                }
                Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.ARGB_8888)
            } catch (e: IllegalArgumentException) {
                val message = e.message
                StringBuilder(" error: ").append(message)
                RalderelLogger.logError("f", "Failed to create Bitmap")
                screenshotSubject.onNext(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
                return
            }

            val capturedViews = ArrayList<a_2>()
            for (rootView in rootViews) {
                // Views with the marker_overlay id are left out of the capture.
                if (rootView.view.id != R.id.marker_overlay) {
                    capturedViews.add(rootView)
                }
            }
            f_2.captureViews(activity, overlayContainer, capturedViews.iterator(), bitmap, com.ralderel.sdk.core.internal.webview.BitmapCallback(7))
        }
    }

    @Throws(InterruptedException::class)
    fun waitForTiles(): Array<Area> {
        synchronized(tileBuffer) {
            // Hand-off order: first return d and set b, then return e once and set c. After that,
            // or while the needed field is null, wait and re-enter awaitTiles so a stop ends the
            // wait with an empty array.
            if (tileBuffer.tilesDelivered) {
                if (!tileBuffer.annotatedTilesDelivered) {
                    val pendingTiles = tileBuffer.annotatedTiles
                    if (pendingTiles == null) {
                        (tileBuffer as java.lang.Object).wait()
                        return awaitTiles()
                    }
                    tileBuffer.annotatedTilesDelivered = true
                    return pendingTiles
                }
                (tileBuffer as java.lang.Object).wait()
                return awaitTiles()
            }
            val initialTiles = tileBuffer.tiles
            if (initialTiles != null) {
                tileBuffer.tilesDelivered = true
                return initialTiles
            }
            (tileBuffer as java.lang.Object).wait()
            return awaitTiles()
        }
    }

    companion object {
        const val NONE = 0
        const val STOPPED = 1
        const val RUNNING = 2
        const val PAUSED = 3

        /**
         * Calculate MD5 hash of the provided data
         */
        fun md5(array: ByteArray): String {
            return try {
                val md5Bytes = MessageDigest.getInstance("MD5").apply {
                    update(array)
                }.digest()
                // Leading zero bytes are dropped, so the hex string can be shorter than 32
                // characters: a digest starting 0x0a begins with "a".
                BigInteger(1, md5Bytes).toString(16)
            } catch (e: NoSuchAlgorithmException) {
                throw IllegalStateException("Could not retrieve MD5 algorithm, which should always be present", e)
            }
        }

        /**
         * Create a tile from a section of the bitmap
         */
        fun createTile(bitmap: Bitmap, quality: Float, id: String, left: Int, top: Int, width: Int, height: Int): Area {
            // Convert to bytes and encode as Base64
            val byteBuffer = ByteArrayOutputStream()
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                (quality * 100).toInt(),
                byteBuffer
            )
            val jointImageBytes = byteBuffer.toByteArray()
            // NO_WRAP keeps the Base64 text on one line. The hash is taken over the JPEG bytes,
            // not the Base64 text.
            val screen = Base64.encodeToString(jointImageBytes, Base64.NO_WRAP)

            return Area(id, screen, left, top, width, height, md5(jointImageBytes))
        }
    }

    fun splitIntoTiles(bitmap: Bitmap, quality: Float): Array<Area> {
        if (!tilingEnabled) {
            // With tiling off, one tile named tile-1 covers the whole bitmap.
            return arrayOf(createTile(bitmap, quality, "tile-1", 0, 0, bitmap.width, bitmap.height))
        }

        val originalBitmap = bitmap
        val originalSize = tileSize
        val imageWidth = originalBitmap.width
        val imageHeight = originalBitmap.height

        // Calculate number of tiles needed
        var divWidth = imageWidth / originalSize + 1
        var divHeight = imageHeight / originalSize + 1

        // Counts are ceilings: 300 / 128 gives 3 columns, 256 / 128 gives 2. tileSize must be
        // non-zero or the division throws.
        if (imageWidth % originalSize == 0) divWidth--
        if (imageHeight % originalSize == 0) divHeight--

        val tiles = ArrayList<Area>()
        for (row in 0 until divHeight) {
            var column = 0
            while (column < divWidth) {
                // Calculate position
                val left = column * originalSize
                val top = row * originalSize

                // Inner tiles are one pixel larger than the tile size; edge tiles are clipped to the image
                val width = if (left + originalSize < imageWidth) originalSize + 1
                else originalSize - (left + originalSize - imageWidth)

                val height = if (top + originalSize < imageHeight) originalSize + 1
                else originalSize - ((top + originalSize) - imageHeight)

                if (width <= 0 || height <= 0) {
                    break
                }

                val chunk = Bitmap.createBitmap(originalBitmap, left, top, width, height)
                // column is incremented before the id is built, so ids start at tile-1 and run row
                // by row: row 1 of a 3-column grid gives tile-4 to tile-6.
                column++
                tiles.add(createTile(chunk, quality, "tile-" + (row * divWidth + column), left, top, width, height))
            }
        }

        return tiles.toTypedArray()
    }
}
