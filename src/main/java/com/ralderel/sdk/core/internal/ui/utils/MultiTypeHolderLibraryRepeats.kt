// Library code that R8 merged into MultiTypeHolder, moved here as it stood: the appcompat menu callback, compose
// fling decay and pointer-node dispatch, ContentInfoCompat, room bindings, profileinstaller diagnostics, coil's strong
// memory cache and sentry's outbox. Its callers call the libraries; MultiTypeHolder keeps the program's kinds.
package com.ralderel.sdk.core.internal.ui.utils

import android.content.ClipData
import android.util.Log
import android.view.ContentInfo
import android.widget.TextView
import androidx.appcompat.app.i0_2
import androidx.appcompat.view.menu.n_2
import androidx.appcompat.view.menu.y_2
import androidx.collection.w_2
import androidx.compose.animation.core.f0_2
import androidx.compose.animation.core.f1_2
import androidx.compose.animation.core.g0_2
import androidx.compose.animation.core.u_2
import androidx.compose.animation.core.v0_2
import androidx.compose.animation.i2_2
import androidx.compose.animation.w1_2
import androidx.compose.animation.x1_2
import androidx.compose.foundation.gestures.e3_2
import androidx.compose.foundation.text.selection.w0_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import bitmapcache.CachedBitmap
import bitmapcache.StrongBitmapCache
import charsets.CharsetDefaults
import checks.Preconditions
import collections.CollectionErrors
import outbox.OutboxProcessor
import profiles.InstallDiagnostics
import sqlite.SqlProgram
import sqlite.SqlQuery
import textviews.TextViewHelper
import units.ScreenDensity
import coil.memory.MemoryCache
import io.sentry.b2_2
import io.sentry.b4_2
import io.sentry.l3_2
import io.sentry.o2_2
import java.io.BufferedInputStream
import java.io.File

open class MultiTypeHolderLibraryRepeats : y_2, g0_2, u_2, androidx.compose.foundation.gestures.snapping.b_2, androidx.core.view.e_2,
    SqlQuery, InstallDiagnostics, Consumer<Any?>, OnSuccessListener<Any?>, Function<Any?, Any>,
    LayoutParamsListener, StrongBitmapCache, o2_2 {
    private val kind: Int
    private val target: Any?

    /**
     * Kind 3: the coefficient scales linearly with density. At density 2.0 it is 2 × 386.0878 ×
     * 160 × 0.84 ≈ 103780. Methods e, i, k and p read this target.
     */
    constructor(density: ScreenDensity) {
        this.kind = 3
        val flingCalculator = w1_2()
        flingCalculator.a = i2_2.a
        // Physical coefficient scaled for the screen density
        flingCalculator.b = density.getDensity() * 386.0878F * 160.0F * 0.84F
        this.target = flingCalculator
    }

    constructor(textView: TextView) {
        this.kind = 24
        this.target = TextViewHelper(textView)
    }

    /**
     * Kind 7. A null array gives an empty holder created with 16; otherwise the values are copied
     * in.
     */
    constructor(values: LongArray?) {
        this.kind = 7
        val list: w_2
        if (values != null) {
            val elements = values.copyOf()
            list = w_2(elements.size)
            // Insertion starts at list.b, so the copied values go after anything already held.
            val index = list.b
            if (index < 0) {
                CollectionErrors.throwIndexOutOfBounds("")
            }
            if (elements.size != 0) {
                val newSize = elements.size + index
                val content = list.a
                if (content.size < newSize) {
                    // Growth takes the larger of the needed size and 1.5× the current size.
                    // Needing 20 with 16 slots gives 24.
                    list.a = content.copyOf(Math.max(newSize, content.size * 3 / 2))
                }
                val array = list.a
                val size = list.b
                if (index != size) {
                    array.copyInto(array, elements.size + index, index, size)
                }
                elements.copyInto(array, index, 0, elements.size)
                list.b += elements.size
            }
        } else {
            list = w_2(16)
        }
        this.target = list
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> this.target = io.sentry.hints.i_2(4)
            29 -> this.target = null
            else -> this.target = androidx.compose.runtime.collection.e_2(
                arrayOfNulls<androidx.compose.ui.input.pointer.g>(16)
            )
        }
    }

    constructor(stream: BufferedInputStream) {
        this.kind = 28
        this.target = kotlinx.serialization.json.internal.k_2(stream, CharsetDefaults.DEFAULT)
    }

    constructor(rgba: ContentInfo) {
        this.kind = 10
        this.target = rgba
    }

    override fun D(menu: n_2): Boolean {
        (target as i0_2).l.callback?.onMenuOpened(108, menu)
        return true
    }

    override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>) {
        (target as v0_2).p(key, bitmap, extras, coil.util.c_2.d(bitmap))
    }

    override fun b(): ClipData {
        return (target as ContentInfo).clip
    }

    override fun c(): Float {
        return 0F
    }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Play time is converted from nanoseconds to milliseconds. 150 ms into a 300 ms fling gives
     * 0.5. A zero duration is treated as finished (1).
     */
    override fun e(velocity: Float, animationPlayTime: Float, playTimeNanos: Long): Float {
        val playTime = playTimeNanos / 1000000L
        val flingInfo = (target as w1_2).a(animationPlayTime)
        val durationScale = if (flingInfo.c > 0L) {
            playTime.toFloat() / flingInfo.c
        } else {
            1f
        }
        return Math.signum(flingInfo.a) * flingInfo.b * androidx.compose.animation.b_2.a(durationScale).a + velocity
    }

    /**
     * Codes not listed get an empty name but are still logged and forwarded.
     */
    override fun onResult(resultCode: Int, o: Any?) {
        val stateName = when (resultCode) {
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
            ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (resultCode) {
            // Only these three failures are reported with their throwable, which may be null.
            // Every other code is logged at debug level.
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND,
            ProfileInstaller.RESULT_IO_EXCEPTION,
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> {
                io.sentry.android.core.a0_2.c("ProfileInstaller", stateName, o as Throwable?)
            }
            else -> {
                Log.d("ProfileInstaller", stateName)
            }
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun getSql(): String {
        return (target as androidx.room.driver.e_2).b
    }

    override fun get(index: Int): f0_2 {
        return target as f0_2
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    override fun lookup(key: MemoryCache.Key): CachedBitmap? {
        return null
    }

    /**
     * The result is in nanoseconds. It is truncated to whole milliseconds before × 1000000, so
     * sub-millisecond parts are lost.
     */
    override fun i(initialVelocity: Float): Long {
        return (Math.exp(
            (target as w1_2).b(initialVelocity) / (x1_2.a - 1.0)
        ) * 1000.0).toLong() * 1000000L
    }

    override suspend fun j(
        decayAnimationSpec: e3_2,
        cancellationReason: Float,
        velocity: Float,
        density: (Float) -> Unit
    ): androidx.compose.foundation.gestures.snapping.a_2? {
        val animationState = androidx.compose.animation.core.e_2.b(0.0F, velocity)
        return androidx.compose.foundation.gestures.snapping.n_2.b(
            decayAnimationSpec,
            Math.signum(velocity) * Math.abs(cancellationReason),
            cancellationReason,
            animationState,
            target as f1_2,
            density
        ) as androidx.compose.foundation.gestures.snapping.a_2?
    }

    override fun k(initialVelocity: Float, playTime: Float): Float {
        val floatDecay = target as w1_2
        val flingDurationMillis = floatDecay.b(playTime)
        val decelerationRate = x1_2.a.toDouble()
        val coefficient = (floatDecay.a * floatDecay.b).toDouble()
        val distance = (Math.exp(decelerationRate / (decelerationRate - 1.0) * flingDurationMillis) * coefficient).toFloat()

        return initialVelocity + Math.signum(playTime) * distance
    }

    override fun l(): Int {
        return (target as ContentInfo).flags
    }

    /**
     * Both arguments are checked before use. The outbox path must be set and pass o2_2.q,
     * otherwise no processor is built.
     */
    override fun m(hub: io.sentry.i0_2, options: b4_2): OutboxProcessor? {
        Preconditions.requireNonNull(hub, "Hub is required")
        Preconditions.requireNonNull(options, "SentryOptions is required")
        val outboxPath = (target as io.sentry.android.core.j_2).a.outboxPath
        if (outboxPath == null || !o2_2.q(
                outboxPath,
                options.getLogger()
            )
        ) {
            options.getLogger().l(l3_2.ERROR, "No outbox dir path is defined in options.")
            return null
        }
        val sender = b2_2(
            hub,
            options.envelopeReader,
            options.serializer,
            options.getLogger(),
            options.flushTimeoutMillis,
            options.maxQueueSize
        )
        return OutboxProcessor(options.getLogger(), outboxPath, sender, File(outboxPath))
    }

    override fun n(): ContentInfo {
        return (target as ContentInfo)
    }

    /**
     * No action here. lookup always returns null, so this holder serves no reads.
     */
    override fun trimMemory(k: Int) {
        //NOP
    }

    override fun onCloseMenu(menu: n_2, b: Boolean) {
        (target as i0_2).q(menu)
    }

    /**
     * Returns velocity per second: the per-millisecond value × 1000. Play time is converted from
     * nanoseconds first.
     */
    override fun p(playTime: Long, velocity: Float): Float {
        val playTimeMillis = playTime / 1000000L
        val flingInfo = (target as w1_2).a(velocity)
        val duration = flingInfo.c
        val durationScale = if (duration > 0L) {
            playTimeMillis.toFloat() / duration
        } else {
            1f
        }
        val easedValue = androidx.compose.animation.b_2.a(durationScale).b
        return Math.signum(flingInfo.a) * easedValue * flingInfo.b / duration * 1000f
    }

    /**
     * SQLite bind indexes start at 1, so slot 0 is never bound. Type codes outside 1–5 are left
     * unbound.
     */
    override fun bindTo(state: SqlProgram) {
        with(target as androidx.room.driver.e_2) {
            for (i in 1..d.size - 1) {
                when (d[i]) {
                    1 -> state.bindLong(i, e[i])
                    2 -> state.bindDouble(i, f[i])
                    3 -> state.bindString(i, g[i]!!)
                    4 -> state.bindBlob(i, h[i]!!)
                    5 -> state.bindNull(i)
                }
            }
        }
    }

    /**
     * The call is made before the OR, so every node receives the event even after one has returned
     * true.
     */
    fun dispatchToNodes(
        event: androidx.collection.o_2,
        pass: androidx.compose.ui.layout.r_2,
        bounds: w0_2,
        isInBounds: Boolean
    ): Boolean {
        return (target as androidx.compose.runtime.collection.e_2<*>).run {
            var dispatchedToAPointer = false
            val items = c
            if (items > 0) {
                val array = a
                var index = 0
                do {
                    val item = array[index] as androidx.compose.ui.input.pointer.g
                    val result = item.s(event, pass, bounds, isInBounds)
                    dispatchedToAPointer = dispatchedToAPointer || result
                    index++
                } while (index < items)
            }
            dispatchedToAPointer
        }
    }

    override fun toString(): String {
        return when (kind) {
            10 -> "ContentInfoCompat{${target as ContentInfo}}"
            else -> super.toString()
        }
    }

    /**
     * Walking backwards means removing index i never shifts a node that has not been visited yet.
     */
    fun removeNodesWithoutPointers(event: w0_2) {
        with(target as androidx.compose.runtime.collection.e_2<*>) {
            for (i in c - 1 downTo 0) {
                if ((a[i] as androidx.compose.ui.input.pointer.g).e.b == 0) {
                    m(i)
                }
            }
        }
    }

    /**
     * The index only advances when a node is kept. After a removal the next node moves into the
     * same index.
     */
    fun removeDetachedNodes() {
        with(target as androidx.compose.runtime.collection.e_2<*>) {
            var index = 0
            while (index < c) {
                val child = a[index] as androidx.compose.ui.input.pointer.g

                if (child.d.m) {
                    ++index
                    child.y()
                } else {
                    child.C()
                    m(index)
                }
            }
        }
    }

}
