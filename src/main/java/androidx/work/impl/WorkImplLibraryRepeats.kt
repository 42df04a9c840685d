package androidx.work.impl

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Spanned
import android.text.TextWatcher
import android.util.Patterns
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.compose.animation.core.q2_2
import androidx.compose.animation.g1_2
import androidx.compose.foundation.gestures.w2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.m1_2
import androidx.compose.foundation.pager.w0_2
import androidx.compose.material.c1_2
import androidx.compose.material.u4_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.m8_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.r3_2
import androidx.compose.runtime.s2_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.graphics.z0_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.n0_2
import androidx.core.content.FileProvider
import androidx.glance.appwidget.protobuf.m0_2
import androidx.lifecycle.o1_2
import androidx.lifecycle.y0_2
import ch.mnc.zvv.oneapp.business.abos.AbosComposableLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusManager
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationSheetLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefillActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfoDialogLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfoLinkLambda
import ch.mnc.zvv.oneapp.business.bonus.BonusLambdas
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFragment
import ch.mnc.zvv.oneapp.business.home.HomeLambda
import ch.mnc.zvv.oneapp.business.home.views.main.HomeMainLambda
import ch.mnc.zvv.oneapp.business.home.views.main.HomeMainViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.PromotionPageLambda
import ch.mnc.zvv.oneapp.business.multicards.Countries
import ch.mnc.zvv.oneapp.business.multicards.Country
import ch.mnc.zvv.oneapp.business.multicards.TravellerFormContentLambda
import ch.mnc.zvv.oneapp.business.multicards.TravellerFormRestartLambda
import ch.mnc.zvv.oneapp.business.shop.ShopLambda
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisNotAvailableActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketsRestartLambda
import ch.mnc.zvv.oneapp.compose.components.ActionButtonRestartLambda
import ch.mnc.zvv.oneapp.compose.components.ComponentsLambdas
import ch.mnc.zvv.oneapp.compose.components.TextWatcherAdapter
import ch.mnc.zvv.oneapp.extensions.DateExtensions
import ch.mnc.zvv.oneapp.extensions.ValidationExtensions
import ch.mnc.zvv.oneapp.helpers.LiveDataHolder
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HomePromotion
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import io.sentry.b4_2
import io.sentry.s0_2
import app.serialization.t0_2
import timber.log.Timber
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KProperty

/**
 * The library helpers that R8 merged into w_2 (WorkImplHelpers.kt), as they stood: copies of Room, kotlinx
 * serialization, data binding, Sentry, coil and WorkManager code. w_2 keeps the program's members; its callers call
 * these libraries directly. Left out of the build as a repeat of library code (left-out.txt).
 */
internal abstract class WorkImplLibraryRepeats {
    companion object {
        @JvmStatic
        fun A(executor: androidx.room.k0_2, debugTag: String?, block: (() -> Any?)?): androidx.concurrent.futures.l_2 {
            return z9.a_2.A(androidx.transition.i_2(executor, debugTag, block, 2))
        }

        @JvmStatic
        fun B(serializer: me.b_2, decoder: le.a_2?, className: String?): ie.c_2 {
            return serializer.a(decoder, className) ?: t0_2.j(className, serializer.c())
        }

        @JvmStatic
        fun C(serializer: me.b_2, encoder: le.d_2, value: Any): ie.n_2 {
            return serializer.b(encoder, value) ?: run {
                // An anonymous class has no simpleName, so its toString is used in the message
                // instead.
                val subClass = value::class
                val baseClass = serializer.c()
                t0_2.j(subClass.simpleName ?: subClass.toString(), baseClass)
            }
        }

        // Writes the bytes of value from startIndex to endIndex as two hex digits each.
        @JvmStatic
        fun D(value: Long, destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            // startIndex and endIndex count bytes from the most significant end, and endIndex is
            // exclusive. 0 and 8 write all eight bytes as 16 digits, 6 and 8 write the low two
            // bytes as 4 digits, and an endIndex not above startIndex writes nothing.
            var byteIndex = 7 - startIndex
            val lastByteIndex = 8 - endIndex
            var offset = destinationOffset
            // destination must hold 2 × (endIndex − startIndex) bytes from destinationOffset.
            if (lastByteIndex <= byteIndex) {
                while (true) {
                    val byteValue = ((value shr (byteIndex shl 3)) and 0xffL).toInt()
                    // Each table entry packs two output bytes: bits 8 to 15 are written first,
                    // bits 0 to 7 second.
                    val hexDigits = zd.d_2.a[byteValue]
                    destination[offset] = (hexDigits shr 8).toByte()
                    destination[offset + 1] = hexDigits.toByte()
                    offset += 2
                    if (byteIndex == lastByteIndex) {
                        return
                    }
                    byteIndex--
                }
            }
        }

        @JvmStatic
        fun E(
            measureScope: androidx.compose.foundation.lazy.layout.h0_2,
            index: Int,
            constraints: Long,
            itemProvider: androidx.compose.foundation.pager.f0_2,
            visualPageOffset: Long,
            orientation: w2?,
            horizontalAlignment: androidx.compose.ui.c_2?,
            verticalAlignment: androidx.compose.ui.d_2?,
            layoutDirection: b1.k_2?,
            reverseLayout: Boolean,
            pageAvailableSize: Int
        ): androidx.compose.foundation.pager.n_2 {
            val key = itemProvider.getKey(index)
            // measureScope must be an i0_2, or the cast throws ClassCastException.
            val placeables = (measureScope as androidx.compose.foundation.lazy.layout.i0_2).a(index, constraints)
            return androidx.compose.foundation.pager.n_2(
                index, pageAvailableSize, placeables, visualPageOffset, key, orientation,
                horizontalAlignment, verticalAlignment, layoutDirection, reverseLayout
            )
        }

        // Reads eight bytes starting at index as a big-endian long.
        @JvmStatic
        fun F(index: Int, bytes: ByteArray): Long {
            // Each byte is masked with 0xff before shifting so negative bytes don't sign-extend;
            // byte -1 contributes 0xff, not all ones. index + 7 must lie inside bytes.
            val high = ((bytes[index].toLong() and 0xffL) shl 56) or
                    ((bytes[index + 1].toLong() and 0xffL) shl 48) or
                    ((bytes[index + 2].toLong() and 0xffL) shl 40) or
                    ((bytes[index + 3].toLong() and 0xffL) shl 32) or
                    ((bytes[index + 4].toLong() and 0xffL) shl 24) or
                    ((bytes[index + 5].toLong() and 0xffL) shl 16) or
                    ((bytes[index + 6].toLong() and 0xffL) shl 8)
            return (bytes[index + 7].toLong() and 0xffL) or high
        }

        @JvmStatic
        fun G(view: View): ViewParent? {
            val parent = view.parent
            if (parent != null) {
                return parent
            }
            // A view with no parent can name one in the view_tree_disjoint_parent tag. A tag that
            // isn't a ViewParent is ignored and null is returned.
            val tag = view.getTag(R.id.view_tree_disjoint_parent)
            if (tag is ViewParent) {
                return tag
            }
            return null
        }

        @JvmStatic
        fun H(view: TextView): String {
            return view.text.toString()
        }

        @JvmStatic
        fun I(provider: md.l_2, property: KProperty<*>): Any? {
            // property is unused, and provider runs on every read, so nothing is cached here.
            return provider.invoke()
        }

        @JvmStatic
        fun J(context: CoroutineContext, block: ((Any?, Any?) -> Any?)?): androidx.concurrent.futures.l_2 {
            val start = kotlinx.coroutines.z_2.DEFAULT
            return z9.a_2.A(androidx.transition.i_2(context, start, block))
        }

        @JvmStatic
        fun K(level: sc.b0_2?): Int {
            // null, and any ordinal whose switch-map entry isn't 2, 3 or 4, map to 1.
            val mapping = if (level == null) -1 else jd.x_2.`$SwitchMap$sc$b0_2`[level.ordinal]
            return when (mapping) {
                2 -> 2
                3 -> 3
                4 -> 4
                else -> 1
            }
        }

        @JvmStatic
        fun M(throwable: Throwable) {
            // Only fatal JVM errors, interruption and cancellation are rethrown, and every other
            // throwable returns normally to the caller. On the JVM the coroutine cancellation type
            // is java.util.concurrent.CancellationException, so coroutine cancellation propagates
            // too.
            val isFatal = throwable is VirtualMachineError ||
                    throwable is ThreadDeath ||
                    throwable is InterruptedException ||
                    throwable is LinkageError
            if (isFatal || throwable is CancellationException) {
                throw throwable
            }
        }

        @JvmStatic
        fun N(view: TextView, text: CharSequence?) {
            // The text is written only when it differs, since every setText call notifies the
            // TextWatchers that O attaches, and those forward to the bound listener.
            val oldText = view.text
            // null and an empty current text count as equal, so clearing an already empty field
            // does nothing.
            if (text === oldText || (text == null && oldText.length == 0)) {
                return
            }
            // Spanned text is compared with equals only; the character loop below is for plain
            // text.
            if (text is Spanned) {
                if (text == oldText) {
                    return
                }
            } else if ((text == null) == (oldText == null)) {
                if (text == null) {
                    return
                }
                // Plain text is compared character by character, so different CharSequence types
                // with the same characters are equal. A String "ab" against a builder holding "ab"
                // skips the write.
                val length = text.length
                if (length == oldText.length) {
                    var index = 0
                    while (true) {
                        if (index >= length) {
                            return
                        }
                        if (text[index] != oldText[index]) {
                            break
                        }
                        index++
                    }
                }
            }
            view.text = text
        }

        @JvmStatic
        fun O(view: TextView, listener: androidx.databinding.h_2?) {
            // The previous watcher is kept in the textWatcher tag, so rebinding replaces it
            // instead of stacking a second one. A null listener only removes the old one.
            val watcher = if (listener == null) null else TextWatcherAdapter(listener, 1)
            val previous = view.getTag(R.id.textWatcher)
            // The tag points at the new watcher before the old one is removed and the new one
            // added.
            view.setTag(R.id.textWatcher, watcher)
            val oldWatcher = previous as TextWatcher?
            if (oldWatcher != null) {
                view.removeTextChangedListener(oldWatcher)
            }
            if (watcher != null) {
                view.addTextChangedListener(watcher)
            }
        }

        @JvmStatic
        fun d(resId: Int, weight: androidx.compose.ui.text.font.w_2?, defaults: Int): androidx.compose.ui.text.font.b0_2 {
            // With bit 2 of defaults set, weight is replaced by w_2.f even when a weight was
            // passed.
            val fontWeight = if ((defaults and 2) != 0) androidx.compose.ui.text.font.w_2.f else weight
            return androidx.compose.ui.text.font.b0_2(resId, fontWeight, androidx.compose.ui.text.font.v_2())
        }

        @JvmStatic
        fun n(name: String?, scope: xc.c_2): xc.c_2 {
            return scope.a(xc.e_2.e(name))
        }

        @JvmStatic
        fun o(vararg pairs: Pair<String, Any?>): Bundle {
            // Builds a Bundle with one entry per pair, and a repeated key keeps the last value. An
            // unsupported type throws IllegalArgumentException naming the type and key.
            val bundle = Bundle(pairs.size)
            for ((key, value) in pairs) {
                // Branch order decides the put method. CharSequence comes before Parcelable and
                // Serializable, so a String is stored with putCharSequence. Parcelable comes
                // before Serializable, so a class implementing both goes in as Parcelable.
                when (value) {
                    // null carries no type, so it is stored with putString whatever type the key
                    // is meant to hold.
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // Arrays go by declared element type, not by content. An Array<Any>
                        // holding only strings matches none of the element checks and throws.
                        val componentType = value.javaClass.componentType!!
                        // String is tested before CharSequence, so Array<String> gets
                        // putStringArray and only other CharSequence arrays use
                        // putCharSequenceArray.
                        if (Parcelable::class.java.isAssignableFrom(componentType)) {
                            @Suppress("UNCHECKED_CAST")
                            bundle.putParcelableArray(key, value as Array<Parcelable>)
                        } else if (String::class.java.isAssignableFrom(componentType)) {
                            @Suppress("UNCHECKED_CAST")
                            bundle.putStringArray(key, value as Array<String>)
                        } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                            @Suppress("UNCHECKED_CAST")
                            bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                        } else {
                            if (!Serializable::class.java.isAssignableFrom(componentType)) {
                                val canonicalName = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $canonicalName for key \"$key\""
                                )
                            }
                            // An array with Serializable elements is stored whole as one
                            // Serializable value.
                            bundle.putSerializable(key, value as Serializable)
                        }
                    }
                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    else -> {
                        if (value !is SizeF) {
                            val canonicalName = value.javaClass.canonicalName
                            throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
                        }
                        bundle.putSizeF(key, value)
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun p(index: Int, text: String) {
            // index must lie within text, or the lookup throws StringIndexOutOfBoundsException
            // before the hyphen test.
            if (text[index] != '-') {
                val message = "Expected '-' (hyphen) at index $index, but was '${text[index]}'"
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun q(size: Int, step: Int) {
            if (size <= 0 || step <= 0) {
                // The message depends on whether size equals step, not on which is invalid. Size 0
                // with step 0 gives the size-only message, while size -1 with step 5 names both.
                val message = if (size != step) {
                    "Both size $size and step $step must be greater than zero."
                } else {
                    "size $size must be greater than zero."
                }
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun r(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: f6.f_2): Double {
            // These are ratios of target to source per side, and a zero source side gives Infinity
            // or NaN rather than an exception. For example, 200×100 into 100×100 gives 0.5 and
            // 1.0.
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            val ordinal = scale.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw androidx.fragment.app.i0_2()
                }
                // Ordinal 1 takes the smaller ratio (0.5 in the example), so both sides fit inside
                // the target.
                return Math.min(widthPercent, heightPercent)
            }
            // Ordinal 0 takes the larger ratio (1.0), so both sides reach at least the target
            // size. Other ordinals throw.
            return Math.max(widthPercent, heightPercent)
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun u(stream: FileOutputStream, file: File?): FileOutputStream {
            // The stream is returned unwrapped unless Sentry tracing is enabled. With tracing on,
            // writes are recorded under a "file.write" span.
            if (io.sentry.s2_2.b().s().isTracingEnabled) {
                val parentSpan: s0_2? = if (io.sentry.util.f_2.a) {
                    io.sentry.s2_2.b().t()
                } else {
                    io.sentry.s2_2.b().q()
                }
                // Without a parent span the child span is null, and the stream is still wrapped.
                val span: s0_2? = parentSpan?.p("file.write")
                val options: b4_2 = io.sentry.s2_2.b().s()
                val spanData = r5.e_2(file, span, stream, options, 12)
                return io.sentry.instrumentation.file.f_2(spanData)
            }
            return stream
        }

        @JvmStatic
        fun v(stream: FileOutputStream, descriptor: FileDescriptor?): FileOutputStream {
            if (io.sentry.s2_2.b().s().isTracingEnabled) {
                val parentSpan: s0_2? = if (io.sentry.util.f_2.a) {
                    io.sentry.s2_2.b().t()
                } else {
                    io.sentry.s2_2.b().q()
                }
                val span: s0_2? = parentSpan?.p("file.write")
                val options: b4_2 = io.sentry.s2_2.b().s()
                // Unlike u, no File is recorded, only the descriptor.
                val spanData = r5.e_2(null, span, stream, options, 12)
                return io.sentry.instrumentation.file.f_2(spanData, descriptor)
            }
            return stream
        }

        @JvmStatic
        fun w(context: Context, configuration: androidx.work.b_2): u_2 {
            val executorService: ExecutorService = configuration.c
            val taskExecutor = d4.b_2(executorService)
            val applicationContext = context.applicationContext
            val serialTaskExecutor: androidx.room.k0_2 = taskExecutor.a
            val clock: androidx.work.b0_2 = configuration.d
            // The workmanager_test_configuration resource flag chooses an in-memory database over
            // the on-disk one.
            val useTestConfiguration = context.resources.getBoolean(R.bool.workmanager_test_configuration)
            val builder: androidx.room.y_2
            if (useTestConfiguration) {
                // In-memory database for tests.
                builder = androidx.room.y_2(applicationContext, WorkDatabase::class.java, null)
                builder.i = true
            } else {
                // The on-disk file is named androidx.work.workdb, and a different name would leave
                // previously stored work in the old file.
                builder = androidx.room.c_2.c(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")
                builder.h = androidx.activity.compose.b_2(applicationContext, 1)
            }
            builder.f = serialTaskExecutor
            val callback = androidx.room.v_2(clock)
            builder.d.add(callback)
            builder.a(c_2.h)
            builder.a(f_2(applicationContext, 2, 3))
            builder.a(c_2.i)
            builder.a(c_2.j)
            builder.a(f_2(applicationContext, 5, 6))
            builder.a(c_2.k)
            builder.a(c_2.l)
            builder.a(c_2.m)
            builder.a(f_2(applicationContext))
            builder.a(f_2(applicationContext, 10, 11))
            builder.a(c_2.d)
            builder.a(c_2.e)
            builder.a(c_2.f)
            builder.a(c_2.g)
            builder.a(f_2(applicationContext, 21, 22))
            builder.p = false
            builder.q = true
            builder.r = true
            val database = builder.b() as WorkDatabase
            val trackersContext = context.applicationContext
            val trackers = a4.m_2(trackersContext, taskExecutor)
            val processor = e_2(context.applicationContext, configuration, taskExecutor, database)
            // Schedulers are built after the database, trackers and processor they receive. The
            // same instances go into u_2, so all parts share one taskExecutor and one database.
            val schedulers = v_2.c.invoke(context, configuration, taskExecutor, database, trackers, processor) as List<*>
            return u_2(context.applicationContext, configuration, taskExecutor, database, schedulers, processor, trackers)
        }

        @JvmStatic
        fun y(visibility: sc.g1_2?): hc.o_2 {
            // null and unmapped values fall back to yb.o_2.a, the same result as PRIVATE.
            return when (if (visibility == null) -1 else jd.x_2.`$SwitchMap$sc$g1_2`[visibility.ordinal]) {
                // INTERNAL
                1 -> yb.o_2.d
                // PRIVATE
                2 -> yb.o_2.a
                // PRIVATE_TO_THIS
                3 -> yb.o_2.b
                // PROTECTED
                4 -> yb.o_2.c
                // PUBLIC
                5 -> yb.o_2.e
                // LOCAL
                6 -> yb.o_2.f
                else -> yb.o_2.a
            }
        }

    }


    /**
     * Builds a String from size bytes of bytes starting at index, and may throw a0_2.
     */
    @Throws(androidx.glance.appwidget.protobuf.a0_2::class)
    abstract fun x(bytes: ByteArray, index: Int, size: Int): String

    /**
     * Writes input into output within offset and length and returns an Int.
     */
    abstract fun z(input: String, output: ByteArray, offset: Int, length: Int): Int
}
