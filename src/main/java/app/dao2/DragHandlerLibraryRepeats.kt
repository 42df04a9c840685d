package app.dao2

import android.app.Activity
import android.graphics.Rect
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.compose.runtime.i1_2
import androidx.compose.runtime.x2_2
import androidx.compose.ui.platform.a2
import androidx.compose.ui.platform.w0_2
import androidx.glance.appwidget.h2_2
import io.sentry.ILogger
import io.sentry.SentryEnvelopeHeader
import io.sentry.SentryEnvelopeItem
import io.sentry.SentryLevel
import io.sentry.protocol.SdkVersion
import io.sentry.protocol.SentryId
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Properties

// Library code that R8 merged into DragHandler (the live-chat drag presenter, WorkManager's start-stop tokens,
// Sentry envelopes and files, Compose's matrix helper, kotlin-reflect's class lookup), kept here as it stood;
// left out of the build as a repeat. DragHandler keeps the Lokalnetz DAO.
class DragHandler : a2, ma.c_2<Any?>, jd.e_2, v.i0_2 {
/**
 * Both slots are untyped and their meaning depends on the constructor and method used. Each method
 * casts them to its own types, so calling a method on an instance built for another role throws
 * ClassCastException.
 */
    private var first: Any? = null
    private var second: Any? = null

    /**
     * Header and items are checked before they are stored.
     */
    constructor(header: SentryEnvelopeHeader?, items: Collection<*>?) {
        java.util.Objects.requireNonNull(header, "SentryEnvelopeHeader is required.")
        first = header
        java.util.Objects.requireNonNull(items, "SentryEnvelope items are required.")
        second = items as Iterable<*>?
    }

    /**
     * Builds a single-item envelope whose header has a null third argument.
     */
    constructor(eventId: SentryId?, sdkVersion: SdkVersion?, item: SentryEnvelopeItem?) {
        first = SentryEnvelopeHeader(eventId, sdkVersion, null)
        val items = ArrayList<SentryEnvelopeItem?>(1)
        items.add(item)
        second = items
    }

    /**
     * Kind 9 leaves both slots null. Any other kind gets two fresh maps, which removeFirst reads
     * from second.
     */
    constructor(kind: Int) {
        when (kind) {
            9 -> {}
            else -> {
                first = androidx.collection.d0<Any?, Any?>()
                second = androidx.collection.d0<Any?, Any?>()
            }
        }
    }

    override fun a(view: View, matrix: FloatArray) {
        androidx.compose.ui.graphics.i0_2.d(matrix)
        transformMatrixToWindow(view, matrix)
    }

    override fun accept(o: Any?) {
        val event = o as com.ralderel.sdk.core.internal.ui.dragabble.g
        val presenter = first as com.ralderel.sdk.core.internal.conversation.ui.k_2
        val activity = second as Activity
        val overlayController = presenter.c
        if (event is com.ralderel.sdk.core.internal.ui.dragabble.f_2) {
            val avatarComponent = presenter.d
            if (avatarComponent != null) {
                presenter.j = com.ralderel.sdk.core.internal.utils.s.C(activity)
                val position = event.a
                avatarComponent.i.setValue(position)
                if (event is com.ralderel.sdk.core.internal.ui.dragabble.c_2) {
                    overlayController.a(
                        activity,
                        presenter.a,
                        com.ralderel.sdk.core.internal.conversation.ui.i_2(avatarComponent)
                    )
                    return
                }
                if (event is com.ralderel.sdk.core.internal.ui.dragabble.d_2) {
                    val screenSize = presenter.j
                    // The drop time is stamped so move handling below can wait 400 ms after it.
                    overlayController.e = System.currentTimeMillis()
                    val dragState = overlayController.b
                    val runnable = androidx.activity.m_2(overlayController, 21)
                    // dropped in the lower two thirds of the screen: shorter delay
                    val middle = screenSize.y / 3
                    // With a screen height of 1800, middle is 600, so a drop at y=700 waits 150 ms
                    // and one at y=500 waits 300 ms.
                    dragState.b.postDelayed(runnable, if (position.y > middle) 150L else 300L)
                    dragState.c = runnable
                    return
                }
                if (event is com.ralderel.sdk.core.internal.ui.dragabble.e_2) {
                    overlayController.b(activity, overlayController.b.d, false)
                    val cancelView = overlayController.a
                    val location = Rect(
                        position.x,
                        position.y,
                        avatarComponent.width + position.x,
                        avatarComponent.height + position.y
                    )
                    val locationOverlayTag = Rect()
                    cancelView.getGlobalVisibleRect(locationOverlayTag)

                    val globalVisibleCenterRect = Rect()
                    // share of the avatar's area that covers the cancel view
                    val alpha = if (globalVisibleCenterRect.setIntersect(location, locationOverlayTag)) {
                        (globalVisibleCenterRect.height() * globalVisibleCenterRect.width()).toFloat() /
                            (location.height() * location.width())
                    } else {
                        // No overlap, or a zero-size avatar (setIntersect fails), gives 0, which
                        // avoids dividing by zero.
                        0f
                    }
                    // vibrate at most every 500 ms while the overlap is between 50% and 60%
                    if (alpha > 0.5f && alpha < 0.6f) {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - overlayController.d > 500L) {
                            val vibrator = activity.getSystemService(Vibrator::class.java)
                            if (vibrator != null && vibrator.hasVibrator()) {
                                vibrator.vibrate(
                                    VibrationEffect.createOneShot(
                                        50L,
                                        80
                                    )
                                )
                            }
                            // The stamp is updated even without a vibrator, so the 500 ms throttle
                            // holds either way.
                            overlayController.d = currentTimeMillis
                        }
                    }
                    overlayController.c.c(alpha)
                    // The flag is true only with at least 10% overlap and at least 400 ms after
                    // the last drop stamp.
                    overlayController.b.a =
                        alpha >= 0.1f && System.currentTimeMillis() - overlayController.e >= 400L
                    return
                }
            }
        } else if (event is com.ralderel.sdk.core.internal.ui.dragabble.a_2) {
            val avatarView: View? = presenter.d
            if (avatarView != null) {
                avatarView.post(androidx.fragment.app.b_2(presenter, activity, event, 6))
            }
        }
    }

    /**
     * second is the lock object. All three token methods synchronize on it, so access to the map
     * in first is serialized.
     */
    fun contains(id: c4.j_2): Boolean {
        synchronized(second as Any) {
            return (first as h2_2).a.containsKey(id)
        }
    }

    override fun c(integer: Int?): List<Any?> {
        val list = (first as v.i0_2).c(null)
        val reader = second as x2_2
        val index = reader.v
        // A negative reader index means only the list from first is returned.
        if (index < 0) {
            return list
        }
        return list + z9.a_2.s(reader, integer, index, reader.D(reader.b, index))
    }

    /**
     * Returns null when the path is not a readable regular file. An IOException is logged through
     * second and not rethrown.
     */
    fun loadProperties(): Properties? {
        val filePath = first as String
        try {
            val file = File(filePath)
            if (file.isFile && file.canRead()) {
                return BufferedInputStream(FileInputStream(file)).use { stream ->
                    val properties = Properties()
                    properties.load(stream)
                    properties
                }
            }
            return null
        } catch (e: IOException) {
            (second as ILogger).log(SentryLevel.ERROR, e, "Failed to load Sentry configuration from file: %s", filePath)
            return null
        }
    }

    @Throws(IOException::class)
    fun lock() {
        val filePath = first as String
        // Locking is done once: second holds the channel afterwards, so repeat calls do nothing.
        if (second == null) {
            try {
                val file = File(filePath)
                val parentFile = file.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                // Opening a FileOutputStream without append truncates the file.
                val channel: FileChannel? = io.sentry.instrumentation.file.SentryFileOutputStream.Factory.create(FileOutputStream(file), file).channel
                second = channel
                if (channel != null) {
                    // FileChannel.lock blocks until the exclusive lock is acquired.
                    channel.lock()
                }
            } catch (e: Throwable) {
                // On any failure the channel is closed and second is cleared so a later call can
                // retry. The cause is wrapped in IllegalStateException.
                val channel = second as FileChannel?
                if (channel != null) {
                    channel.close()
                }
                second = null
                throw IllegalStateException("Unable to lock file: '$filePath'.", e)
            }
        }
    }

    fun tokenFor(id: c4.j_2): androidx.work.impl.k_2? {
        synchronized(second as Any) {
            return (first as h2_2).b(id)
        }
    }

    fun removeToken(id: c4.j_2): androidx.work.impl.k_2? {
        synchronized(second as Any) {
            return (first as h2_2).d(id)
        }
    }

    /**
     * Recurses to the root first, so parent transforms are applied before this view's. Each level
     * applies its scroll, then its offset. The root uses its window location instead of left and
     * top. first is a scratch float array; second needs at least two ints.
     */
    fun transformMatrixToWindow(view: View, matrix: FloatArray) {
        val tmpMatrix = first as FloatArray
        val parent = view.parent
        if (parent is View) {
            transformMatrixToWindow(parent, matrix)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            androidx.compose.ui.graphics.i0_2.d(tmpMatrix)
            androidx.compose.ui.graphics.i0_2.h(tmpMatrix, scrollX, scrollY)
            w0_2.y(matrix, tmpMatrix)
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            androidx.compose.ui.graphics.i0_2.d(tmpMatrix)
            androidx.compose.ui.graphics.i0_2.h(tmpMatrix, left, top)
            w0_2.y(matrix, tmpMatrix)
        } else {
            val tmpPosition = second as IntArray
            view.getLocationInWindow(tmpPosition)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            androidx.compose.ui.graphics.i0_2.d(tmpMatrix)
            androidx.compose.ui.graphics.i0_2.h(tmpMatrix, scrollX, scrollY)
            w0_2.y(matrix, tmpMatrix)
            val x = tmpPosition[0].toFloat()
            val y = tmpPosition[1].toFloat()
            androidx.compose.ui.graphics.i0_2.d(tmpMatrix)
            androidx.compose.ui.graphics.i0_2.h(tmpMatrix, x, y)
            w0_2.y(matrix, tmpMatrix)
        }
        val viewMatrix = view.matrix
        // The view's own matrix is applied last and skipped when it is the identity.
        if (!viewMatrix.isIdentity) {
            androidx.compose.ui.graphics.e0_2.v(viewMatrix, tmpMatrix)
            w0_2.y(matrix, tmpMatrix)
        }
    }

    /**
     * The entry is removed before the checks, so it is gone even when a ClassCastException
     * follows. A removed value must be an empty b0_2.
     */
    fun removeFirst(key: i1_2) {
        @Suppress("UNCHECKED_CAST")
        val value = (second as androidx.collection.d0<Any?, Any?>).f(key)
        if (value != null) {
            if (value !is androidx.collection.b0_2) {
                throw ClassCastException()
            }
            val list = value as androidx.collection.k0_2
            if (list.b > 0) {
                throw ClassCastException()
            }
        }
    }

    override fun v(classId: xc.b_2): jd.d_2? {
        val classFinder = first as com.ralderel.sdk.core.internal.ui.utils.a_2
        val resolver = second as qc.h_2
        resolver.c().c
        // Returns null when no class is found for classId.
        val kotlinClass = qc.o_2.d(classFinder, classId, uc.f_2.g) ?: return null
        ec.c_2.a(kotlinClass.a).equals(classId)
        return resolver.g(kotlinClass)
    }
}
