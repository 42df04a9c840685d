@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.helpers

import androidx.lifecycle.MutableLiveData as y0_2
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EdgeEffect
import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.g9_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.ja_2
import androidx.compose.material3.k4_2
import androidx.compose.material3.m8_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.material3.z4_2
import androidx.compose.runtime.k1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer.Companion as m_2
import androidx.compose.runtime.s2_2
import androidx.compose.runtime.Composer as u_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.v0_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.h2_2
import androidx.compose.ui.platform.z3_2
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.n0_2
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.abos.AboDialogContent
import ch.mnc.zvv.oneapp.business.abos.AbosLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationScreenContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusMapContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopComposableContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopDateContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopSectionContent
import ch.mnc.zvv.oneapp.business.bonus.BonusEventContent
import ch.mnc.zvv.oneapp.business.cico.CicoComposableLambda
import ch.mnc.zvv.oneapp.business.cico.CicoLinkHandler
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRouteViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.add.ScreenContentLambda
import ch.mnc.zvv.oneapp.business.commuterroutes.add.SemanticsStateLambda
import ch.mnc.zvv.oneapp.business.commuterroutes.add.ShowTimePickerAction
import ch.mnc.zvv.oneapp.business.commuterroutes.add.ViewModelEventHandler
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardCallback
import ch.mnc.zvv.oneapp.business.home.HomeSectionContent
import ch.mnc.zvv.oneapp.business.home.ProductsViewModel
import ch.mnc.zvv.oneapp.business.home.TabIndicatorLambda
import ch.mnc.zvv.oneapp.business.home.views.common.CameraStateInitializer
import ch.mnc.zvv.oneapp.business.home.views.timetable.ActivityResultHandler
import ch.mnc.zvv.oneapp.business.home.views.timetable.CameraPositionStateFactory
import ch.mnc.zvv.oneapp.business.home.views.timetable.OpenTripMapAction
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableComposables
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModelAction
import ch.mnc.zvv.oneapp.business.livechat.SelectionConfirmAction
import ch.mnc.zvv.oneapp.business.map.MapValueUpdater
import ch.mnc.zvv.oneapp.business.shop.ShopScreenContent
import ch.mnc.zvv.oneapp.business.tickets.TicketsComposables
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionItemViewModel
import ch.mnc.zvv.oneapp.compose.components.AnimatedContentLambda
import ch.mnc.zvv.oneapp.compose.components.DayIteratorFunction
import ch.mnc.zvv.oneapp.compose.components.LiveDataStepperContent
import ch.mnc.zvv.oneapp.compose.components.StepperButtonAction
import ch.mnc.zvv.oneapp.compose.components.StepperContent
import ch.mnc.zvv.oneapp.compose.components.TabRowContent
import ch.mnc.zvv.oneapp.compose.components.TabsContent
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.GlobalKt
import ch.mnc.zvv.oneapp.models.Stop
import com.ralderex.wheel_picker_compose.core.h0_2
import com.ralderex.wheel_picker_compose.core.j_2
import com.ralderex.wheel_picker_compose.core.y_2
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMapKt
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerKt
import com.ralderel.sdk.core.internal.utils.s
import io.sentry.v2_2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet

/**
 * The library helpers that R8 merged into SharedHelpers, as they stood: copies of Compose's Constraints packing, the
 * activity BackHandler, WorkManager's type converters, Glance modifiers, EdgeEffect compat, Sentry's event
 * serializer, the snapper and wheel-picker libraries and kotlin-reflect. SharedHelpers keeps the program's members;
 * their callers call these libraries directly. Left out of the build as a repeat of library code (left-out.txt).
 */

fun constrainHeight(
    height: Int,
    constraints: Long,
): Int = s.r(height, b1.a_2.j(constraints), b1.a_2.h(constraints))

fun constrainWidth(
    width: Int,
    constraints: Long,
): Int = s.r(width, b1.a_2.k(constraints), b1.a_2.i(constraints))

/**
 * Collects a scope from each type and chains them only when more than one remains. With none,
 * gd.n_2.b is returned, and a single scope is returned as it is.
 */
fun createFunctionNames(
    message: String,
    types: Collection<nd.v_2>,
): gd.o_2 {
    val scopes = types.map { it.J() }
    val nonEmptyScopes = r3.a_2.l(scopes)
    val chainedScope: gd.o_2 =
        when (nonEmptyScopes.a) {
            0 -> gd.n_2.b

            1 -> nonEmptyScopes.get(0) as gd.o_2

            else -> gd.a_2(message, (nonEmptyScopes as Collection<gd.o_2>).toTypedArray())
        }
    // Zero or one scope is returned unwrapped; only the chained result of two or more goes through
    // gd.k_2.
    if (nonEmptyScopes.a <= 1) {
        return chainedScope
    }
    return gd.k_2(chainedScope)
}

/**
 * Packs min and max width and height into one Long. The low 2 bits hold a focus code and minWidth
 * starts at bit 2. minHeight follows the width field, the encoded maxWidth starts at bit 33, and
 * the encoded maxHeight follows it. Width and height fields share 31 bits, which is why the
 * require exists. Example: minWidth 10, maxWidth 100, minHeight 20, maxHeight 200 need 13 bits
 * each, so focus is 0 and the result is (101 shl 33) or (10 shl 2) or (20 shl 15) or (201 shl 46).
 */
fun createConstraintsChecked(
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int,
): Long {
    // An unbounded max (Int.MAX_VALUE) is not stored as a size, so the bit budget for that axis is
    // taken from the min instead.
    val actualMaxHeight = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
    val heightBits = minBitsForSize(actualMaxHeight)
    val actualMaxWidth = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
    val widthBits = minBitsForSize(actualMaxWidth)
    // minBitsForSize returns 255 for sizes of 262143 and above, so such sizes always fail this
    // check.
    require(heightBits + widthBits <= 31) {
        "Can't represent a width of $actualMaxWidth and height of $actualMaxHeight in Constraints"
    }
    // Max values are stored plus one so that 0 can stand for unbounded. Int.MAX_VALUE + 1
    // overflows to Int.MIN_VALUE, shr 31 then gives -1 and its inverse 0, so the and clears the
    // field. Any non-negative max keeps max + 1, so 100 is stored as 101.
    val maxWidthValue = maxWidth + 1
    val encodedMaxWidth = maxWidthValue and (maxWidthValue shr 31).inv()
    val maxHeightValue = maxHeight + 1
    val encodedMaxHeight = maxHeightValue and (maxHeightValue shr 31).inv()
    // The two lowest bits record how the remaining bits are split between width and height.
    val focus =
        when (widthBits) {
            // Only 13, 15, 16 and 18 can reach this point. The else branch would only see 255,
            // which the require has already rejected.
            13 -> 0
            18 -> 3
            15 -> 1
            16 -> 2
            else -> 0
        }
    // This gives 0, 2, 3 and 5 for focus 0 to 3, so minHeight starts at bit widthBits + 2 and
    // maxHeight at bit widthBits + 33. With widthBits 16 (focus 2), for example, minHeight sits at
    // bit 18 and maxHeight at bit 49.
    val minHeightOffset = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
    return (encodedMaxWidth.toLong() shl 33) or
        (focus.toLong() or (minWidth.toLong() shl 2)) or
        (minHeight.toLong() shl (minHeightOffset + 15)) or
        (encodedMaxHeight.toLong() shl (minHeightOffset + 46))
}

fun fillMaxSizeModifier(modifier: androidx.glance.p_2): androidx.glance.p_2 {
    return modifier.d(androidx.glance.layout.o_2(r2.e_2.a))
}

fun wrapContentModifier(modifier: androidx.glance.p_2): androidx.glance.p_2 {
    return modifier.d(androidx.glance.layout.w_2(r2.e_2.a))
}

/**
 * Writes the request as an int count, the transport ints, another int count, then the capability
 * ints. deserializeNetworkRequest reads the same order, so the two must change together. An absent
 * request gives an empty array.
 */
fun serializeNetworkRequest(requestCompat: androidx.work.impl.utils.e_2): ByteArray {
    val sdkInt = Build.VERSION.SDK_INT
    val networkRequest = requestCompat.a as NetworkRequest? ?: return ByteArray(0)
    val byteArrayOutputStream = ByteArrayOutputStream()
    try {
        ObjectOutputStream(byteArrayOutputStream).use { objectOutputStream ->
            // Before API 31 the transports and capabilities are probed one by one.
            val transports =
                if (sdkInt >= 31) {
                    networkRequest.transportTypes
                } else {
                    intArrayOf(2, 0, 3, 6, 10, 9, 8, 4, 1, 5)
                        .filter(networkRequest::hasTransport)
                        .toIntArray()
                }
            val capabilities =
                if (Build.VERSION.SDK_INT >= 31) {
                    networkRequest.capabilities
                } else {
                    intArrayOf(
                        17, 5, 2, 10, 29, 19, 3, 32, 7, 4, 12, 36, 23, 0, 33,
                        20, 11, 13, 18, 21, 15, 35, 34, 8, 1, 25, 14, 16, 6, 9,
                    ).filter(networkRequest::hasCapability).toIntArray()
                }
            objectOutputStream.writeInt(transports.size)
            transports.forEach(objectOutputStream::writeInt)
            objectOutputStream.writeInt(capabilities.size)
            capabilities.forEach(objectOutputStream::writeInt)
        }
        // toByteArray has to run after the use block closes the ObjectOutputStream, because
        // closing flushes its buffered block data. Closing a ByteArrayOutputStream has no effect,
        // so reading it afterwards and closing it again in finally are both harmless.
        byteArrayOutputStream.close()
        return byteArrayOutputStream.toByteArray()
    } finally {
        byteArrayOutputStream.close()
    }
}

/**
 * Below API 31 this always reports 0.
 */
fun EdgeEffect.getEdgeDistance(): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return androidx.core.widget.c_2.b(this)
    }
    return 0.0f
}

/**
 * Only codes 0 and 1 are accepted; any other value throws.
 */
fun toBackoffPolicy(value: Int): BackoffPolicy {
    if (value == 0) {
        return BackoffPolicy.EXPONENTIAL
    }
    if (value == 1) {
        return BackoffPolicy.LINEAR
    }
    throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
}

/**
 * Counterpart of networkTypeToInt. Code 5 maps to TEMPORARILY_UNMETERED only from API 30; on older
 * devices it throws like an unknown code.
 */
fun toNetworkType(value: Int): NetworkType {
    if (value == 0) {
        return NetworkType.NOT_REQUIRED
    }
    if (value == 1) {
        return NetworkType.CONNECTED
    }
    if (value == 2) {
        return NetworkType.UNMETERED
    }
    if (value == 3) {
        return NetworkType.NOT_ROAMING
    }
    if (value == 4) {
        return NetworkType.METERED
    }
    if (value == 5 && Build.VERSION.SDK_INT >= 30) {
        return NetworkType.TEMPORARILY_UNMETERED
    }
    throw IllegalArgumentException("Could not convert $value to NetworkType")
}

fun toOutOfQuotaPolicy(value: Int): OutOfQuotaPolicy {
    if (value == 0) {
        return OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
    }
    if (value == 1) {
        return OutOfQuotaPolicy.DROP_WORK_REQUEST
    }
    throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
}

/**
 * Counterpart of workStateToInt: codes 0 to 5 map to ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED
 * and CANCELLED, and both functions must stay in step.
 */
fun toWorkState(value: Int): n0_2 {
    if (value == 0) {
        return n0_2.ENQUEUED
    }
    if (value == 1) {
        return n0_2.RUNNING
    }
    if (value == 2) {
        return n0_2.SUCCEEDED
    }
    if (value == 3) {
        return n0_2.FAILED
    }
    if (value == 4) {
        return n0_2.BLOCKED
    }
    if (value == 5) {
        return n0_2.CANCELLED
    }
    throw IllegalArgumentException("Could not convert $value to State")
}

fun yb.k0_2.isSetterOnly(): Boolean = getter == null

/**
 * size holds the width in its upper 32 bits and the height in the lower 32. Both ranges are
 * inclusive, so a width equal to the max still counts as inside.
 */
fun containsPoint(
    constraints: Long,
    size: Long,
): Boolean {
    val minWidth = b1.a_2.k(constraints)
    val maxWidth = b1.a_2.i(constraints)
    val width = (size shr 32).toInt()
    if (minWidth <= width && width <= maxWidth) {
        val minHeight = b1.a_2.j(constraints)
        val maxHeight = b1.a_2.h(constraints)
        val height = (size and 0xffffffffL).toInt()
        if (minHeight <= height && height <= maxHeight) {
            return true
        }
    }
    return false
}

/**
 * TEMPORARILY_UNMETERED below API 30 falls through to the throw, as does any type not listed.
 */
fun networkTypeToInt(networkType: NetworkType): Int {
    when (networkType) {
        NetworkType.NOT_REQUIRED -> return 0

        NetworkType.CONNECTED -> return 1

        NetworkType.UNMETERED -> return 2

        NetworkType.NOT_ROAMING -> return 3

        NetworkType.METERED -> return 4

        NetworkType.TEMPORARILY_UNMETERED -> {
            if (Build.VERSION.SDK_INT >= 30) {
                return 5
            }
        }

        else -> {}
    }
    throw IllegalArgumentException("Could not convert $networkType to int")
}

/**
 * Shifts every bound by the offsets and clamps at 0, while an unbounded max stays Int.MAX_VALUE.
 * Example: a width of 10..100 with horizontal -30 becomes 0..70, and with +30 it becomes 40..130.
 */
fun offsetConstraints(
    horizontal: Int,
    vertical: Int,
    constraints: Long,
): Long {
    var minWidth = b1.a_2.k(constraints) + horizontal
    if (minWidth < 0) {
        minWidth = 0
    }
    var maxWidth = b1.a_2.i(constraints)
    if (maxWidth != Int.MAX_VALUE) {
        maxWidth += horizontal
        if (maxWidth < 0) {
            maxWidth = 0
        }
    }
    var minHeight = b1.a_2.j(constraints) + vertical
    if (minHeight < 0) {
        minHeight = 0
    }
    var maxHeight = b1.a_2.h(constraints)
    if (maxHeight != Int.MAX_VALUE) {
        maxHeight += vertical
        if (maxHeight < 0) {
            maxHeight = 0
        }
    }
    return createConstraints(minWidth, maxWidth, minHeight, maxHeight)
}

/**
 * Defaults bit 1 replaces horizontal with 0, and bit 2 replaces vertical with 0.
 */
fun offsetConstraintsWithDefaults(
    constraints: Long,
    horizontal: Int,
    vertical: Int,
    defaults: Int,
): Long =
    offsetConstraints(
        if ((defaults and 1) != 0) 0 else horizontal,
        if ((defaults and 2) != 0) 0 else vertical,
        constraints,
    )

/**
 * Below API 31, deltaDistance is returned unchanged after b_2.a runs, as if all of it were used.
 */
fun EdgeEffect.onPullDistance(
    deltaDistance: Float,
    displacement: Float,
): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return androidx.core.widget.c_2.c(this, deltaDistance, displacement)
    }
    androidx.core.widget.b_2.a(this, deltaDistance, displacement)
    return deltaDistance
}

fun gc.b_2.recordPackageLookup(
    from: gc.a_2,
    scopeOwner: yb.d0,
    name: xc.e_2,
) {
    // Lookups are not tracked; the arguments are only evaluated.
    val packageFqName = (scopeOwner as bc.g0_2).e.a.a
    name.b()
}

/**
 * Defaults bit 2 substitutes dev.chrisbanes.snapper.e_2.c for the offset. The layout info is
 * rebuilt only when lazyListState or the offset reports a change, or when the slot is still empty.
 */
fun rememberSnapperLayoutInfo(
    lazyListState: androidx.compose.foundation.lazy.d0,
    snapOffsetForItem: kotlin.jvm.functions.Function2<Any?, Any?, Any?>?,
    composer: androidx.compose.runtime.Composer,
    defaults: Int,
): dev.chrisbanes.snapper.c_2 {
    var offsetForItem = snapOffsetForItem
    val composerImpl = composer as u_2
    composerImpl.startReplaceableGroup(-1015087902)
    if ((defaults and 2) != 0) {
        offsetForItem = dev.chrisbanes.snapper.e_2.c
    }
    composerImpl.startReplaceableGroup(511388516)
    val invalid = composerImpl.changed(lazyListState) or composerImpl.changed(offsetForItem)
    var layoutInfo = composerImpl.rememberedValue()
    if (invalid || layoutInfo === m_2.Empty) {
        layoutInfo = dev.chrisbanes.snapper.c_2(lazyListState, offsetForItem)
        composerImpl.updateRememberedValue(layoutInfo)
    }
    composerImpl.endReplaceGroup()
    val result = layoutInfo as dev.chrisbanes.snapper.c_2
    composerImpl.endReplaceGroup()
    return result
}

fun r5.e_2.resolveAnnotations(annotationsOwner: oc.b_2): kc.c_2 = kc.c_2(this, annotationsOwner, false)

/**
 * NaN is rejected. Values beyond the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE instead of
 * overflowing. Inside the range, halves round up: 2.5 gives 3 and -2.5 gives -2.
 */
fun roundToIntChecked(value: Double): Int {
    require(!value.isNaN()) { "Cannot round NaN value." }
    return when {
        value > Int.MAX_VALUE -> Int.MAX_VALUE
        value < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> Math.round(value).toInt()
    }
}

/**
 * Math.round would return 0 for NaN, so NaN is rejected here rather than read as 0.
 */
fun roundDoubleToLong(
    value: Double,
): Long {
    require(!value.isNaN()) { "Cannot round NaN value." }
    return Math.round(value)
}

/**
 * Writes the event fields in a fixed order. Null fields are left out, and tags, breadcrumbs and
 * extra are also left out when empty.
 */
@Throws(IOException::class)
fun serializeEventFields(
    event: v2_2,
    writer: m7.i_2,
    logger: io.sentry.j0_2,
) {
    if (event.a != null) {
        writer.p("event_id")
        writer.u(logger, event.a)
    }
    // contexts has no null or empty check and is always written.
    writer.p("contexts")
    writer.u(logger, event.b)
    if (event.c != null) {
        writer.p("sdk")
        writer.u(logger, event.c)
    }
    if (event.d != null) {
        writer.p("request")
        writer.u(logger, event.d)
    }
    val tags = event.e
    if (tags != null && !tags.isEmpty()) {
        writer.p("tags")
        writer.u(logger, event.e)
    }
    if (event.f != null) {
        writer.p("release")
        writer.x(event.f)
    }
    if (event.g != null) {
        writer.p("environment")
        writer.x(event.g)
    }
    if (event.h != null) {
        writer.p("platform")
        writer.x(event.h)
    }
    if (event.i != null) {
        writer.p("user")
        writer.u(logger, event.i)
    }
    if (event.k != null) {
        writer.p("server_name")
        writer.x(event.k)
    }
    if (event.l != null) {
        writer.p("dist")
        writer.x(event.l)
    }
    val breadcrumbs = event.m
    if (breadcrumbs != null && !breadcrumbs.isEmpty()) {
        writer.p("breadcrumbs")
        writer.u(logger, event.m)
    }
    if (event.n != null) {
        writer.p("debug_meta")
        writer.u(logger, event.n)
    }
    val extra = event.o
    if (extra != null && !extra.isEmpty()) {
        writer.p("extra")
        writer.u(logger, event.o)
    }
}

/**
 * Format: an int count, then for each trigger its URI via writeUTF followed by its boolean.
 * deserializeTriggers reads the same order. An empty set gives an empty array, not a count of 0.
 * writeUTF throws UTFDataFormatException for a string longer than 65535 encoded bytes, which fails
 * the whole call.
 */
fun serializeTriggers(triggers: Set<androidx.work.d_2>): ByteArray {
    val byteArrayOutputStream: ByteArrayOutputStream
    if (triggers.isEmpty()) {
        return ByteArray(0)
    }
    byteArrayOutputStream = ByteArrayOutputStream()
    try {
        ObjectOutputStream(byteArrayOutputStream).use { objectOutputStream ->
            objectOutputStream.writeInt(triggers.size)
            for (trigger in triggers) {
                objectOutputStream.writeUTF(trigger.a.toString())
                objectOutputStream.writeBoolean(trigger.b)
            }
        }
    } finally {
        byteArrayOutputStream.close()
    }
    // This runs after use has closed the ObjectOutputStream, so its buffered data is already
    // flushed; reading a closed ByteArrayOutputStream is allowed.
    return byteArrayOutputStream.toByteArray()
}

/**
 * Registers a back callback with a dispatcher owner. The owner is looked up first in the
 * composition local, then in the view tree, then along the context chain, and the function throws
 * if none is found. Defaults bit 1 forces enabled to true.
 */
fun BackHandlerContent(
    enabled: Boolean,
    onBack: kotlin.jvm.functions.Function0<Any?>?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) {
    var isEnabled = enabled
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-361453782)
    val enabledDefault = defaults and 1
    var dirty =
        if (enabledDefault != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (composerImpl.changed(enabled)) 4 else 2) or changed
        } else {
            changed
        }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(onBack)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (enabledDefault != 0) {
            isEnabled = true
        }
        val currentOnBack = androidx.compose.runtime.c_2.E(onBack, composerImpl)
        composerImpl.startReplaceableGroup(-971159753)
        var callbackSlot = composerImpl.rememberedValue()
        val empty = m_2.Empty
        // The callback is created only while the slot is empty and is never rebuilt, so a new
        // onBack reaches it only through currentOnBack.
        if (callbackSlot === empty) {
            callbackSlot = androidx.activity.compose.i_2(isEnabled, currentOnBack)
            composerImpl.updateRememberedValue(callbackSlot)
        }
        val backCallback = callbackSlot as androidx.activity.compose.i_2
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceableGroup(-971159481)
        val callbackChanged = composerImpl.changed(backCallback) or composerImpl.changed(isEnabled)
        var enablerSlot = composerImpl.rememberedValue()
        if (callbackChanged || enablerSlot === empty) {
            enablerSlot = androidx.activity.compose.f_2(backCallback, isEnabled)
            composerImpl.updateRememberedValue(enablerSlot)
        }
        val updateEnabled = enablerSlot as kotlin.jvm.functions.Function0<Any?>
        composerImpl.endReplaceGroup()
        androidx.compose.runtime.c_2.i(updateEnabled, composerImpl)
        composerImpl.startReplaceableGroup(-2068013981)
        var dispatcherOwner = composerImpl.consume(androidx.activity.compose.l_2.a) as androidx.activity.n0_2?
        composerImpl.startReplaceableGroup(1680121597)
        if (dispatcherOwner == null) {
            val view = composerImpl.consume(AndroidCompositionLocals_androidKt.f) as View
            dispatcherOwner =
                yd.k_2.s(
                    yd.k_2.y(yd.k_2.v(androidx.activity.o0_2.d, view), androidx.activity.o0_2.e),
                ) as androidx.activity.n0_2?
        }
        composerImpl.endReplaceGroup()
        if (dispatcherOwner == null) {
            // Walks up the context wrappers until a dispatcher owner is found.
            var context: Context? = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
            while (true) {
                // Only ContextWrapper instances are examined. The first context that is not a
                // wrapper ends the walk with null.
                if (context is ContextWrapper) {
                    if (context !is androidx.activity.n0_2) {
                        context = context.baseContext
                        continue
                    }
                } else {
                    context = null
                }
                dispatcherOwner = context as androidx.activity.n0_2?
                break
            }
        }
        composerImpl.endReplaceGroup()
        if (dispatcherOwner == null) {
            throw IllegalStateException(
                "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner",
            )
        }
        val onBackPressedDispatcher = dispatcherOwner.onBackPressedDispatcher
        val lifecycleOwner =
            composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as androidx.lifecycle.LifecycleOwner
        composerImpl.startReplaceableGroup(-971159120)
        val registrationChanged =
            composerImpl.changed(onBackPressedDispatcher) or composerImpl.changed(lifecycleOwner) or composerImpl.changed(backCallback)
        var effectSlot = composerImpl.rememberedValue()
        // The registration is rebuilt when the dispatcher, the lifecycle owner or the callback
        // changes.
        if (registrationChanged || effectSlot === empty) {
            effectSlot = androidx.activity.compose.g(onBackPressedDispatcher, lifecycleOwner, backCallback)
            composerImpl.updateRememberedValue(effectSlot)
        }
        val registerEffect = effectSlot as kotlin.jvm.functions.Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        androidx.compose.runtime.c_2.d(lifecycleOwner, onBackPressedDispatcher, registerEffect, composerImpl)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d = androidx.activity.compose.h_2(isEnabled, onBack, changed, defaults)
    }
}

/**
 * Each rule that fails (a max below its min on either axis, or a negative min) is passed to
 * nf.c_2.r0 before the values reach createConstraintsChecked.
 */
fun createConstraints(
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int,
): Long {
    if (maxWidth < minWidth) {
        nf.c_2.r0("maxWidth($maxWidth) must be >= than minWidth($minWidth)")
    }
    if (maxHeight < minHeight) {
        nf.c_2.r0("maxHeight($maxHeight) must be >= than minHeight($minHeight)")
    }
    if (!(minWidth >= 0 && minHeight >= 0)) {
        nf.c_2.r0("minWidth($minWidth) and minHeight($minHeight) must be >= 0")
    }
    return createConstraintsChecked(minWidth, maxWidth, minHeight, maxHeight)
}

/**
 * Counterpart of toWorkState; the codes must match there in both directions.
 */
fun workStateToInt(state: n0_2): Int =
    when (state) {
        n0_2.ENQUEUED -> 0
        n0_2.RUNNING -> 1
        n0_2.SUCCEEDED -> 2
        n0_2.FAILED -> 3
        n0_2.BLOCKED -> 4
        n0_2.CANCELLED -> 5
    }

/**
 * Both mins are always 0. Defaults bit 2 makes maxWidth unbounded and bit 8 makes maxHeight
 * unbounded, in place of the passed values.
 */
fun createConstraintsDefault(
    maxWidth: Int,
    maxHeight: Int,
    defaults: Int,
): Long {
    return createConstraints(
        0,
        if ((defaults and 2) != 0) Int.MAX_VALUE else maxWidth,
        0,
        if ((defaults and 8) != 0) Int.MAX_VALUE else maxHeight,
    )
}

/**
 * Falls back to yb.o_2.f when the table in hc.p_2.d has no entry.
 */
fun yb.e1_2.toDescriptorVisibility(): hc.o_2 {
    val visibility = hc.p_2.d.get(this) as hc.o_2?
    if (visibility == null) {
        return yb.o_2.f(this)
    }
    return visibility
}

/**
 * Defaults: start is now, min is LocalDateTime.MIN, max is LocalDateTime.MAX, dates use
 * dd.MM.yyyy, time is 24-hour, size is built from 256 and 128, and there are 3 rows. After
 * defaults are applied, start, min and max must be non-null, because each is dereferenced with !!.
 */
fun DateTimeWheelPicker(
    modifier: androidx.compose.ui.t?,
    startDateTime: LocalDateTime?,
    minDateTime: LocalDateTime?,
    maxDateTime: LocalDateTime?,
    dateLabel: String?,
    dateFormatter: DateTimeFormatter?,
    timeFormat: h0_2?,
    size: Long,
    rowCount: Int,
    textStyle: androidx.compose.ui.text.n0_2?,
    textColor: Long,
    selectorProperties: com.ralderex.wheel_picker_compose.core.d0?,
    onScrollFinished: kotlin.jvm.functions.Function0<Any?>?,
    onSnappedDateTime: kotlin.jvm.functions.Function1<Any?, Any?>?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    var currentModifier = modifier
    var currentLabel = dateLabel
    var currentTimeFormat = timeFormat
    var currentSize = size
    var currentRowCount = rowCount
    var currentTextColor = textColor
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(135964039)
    val modifierDefault = defaults and 1
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = changed or (if (composerImpl.changed(modifier)) 4 else 2)
    } else {
        dirty = changed
    }
    val startDefault = defaults and 2
    if (startDefault != 0) {
        dirty = dirty or 0x10
    }
    val minDefault = defaults and 4
    if (minDefault != 0) {
        dirty = dirty or 0x80
    }
    val maxDefault = defaults and 8
    if (maxDefault != 0) {
        dirty = dirty or 0x400
    }
    val labelDefault = defaults and 0x10
    if (labelDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.changed(dateLabel)) 16384 else 8192)
    }
    val formatterDefault = defaults and 0x20
    if (formatterDefault != 0) {
        dirty = dirty or 0x10000
    }
    val timeFormatDefault = defaults and 0x40
    if (timeFormatDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composerImpl.changed(timeFormat)) 1048576 else 524288)
    }
    val sizeDefault = defaults and 0x80
    if (sizeDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (composerImpl.changed(size)) 8388608 else 4194304)
    }
    val rowCountDefault = defaults and 0x100
    if (rowCountDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (composerImpl.changed(rowCount)) 67108864 else 33554432)
    }
    if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if ((defaults and 0x200) == 0 && composerImpl.changed(textStyle)) 536870912 else 268435456)
    }
    var dirty1 =
        if ((changed1 and 0xe) == 0) {
            changed1 or (if ((defaults and 0x400) == 0 && composerImpl.changed(textColor)) 4 else 2)
        } else {
            changed1
        }
    if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if ((defaults and 0x800) == 0 && composerImpl.changed(selectorProperties)) 32 else 16)
    }
    val onScrollDefault = defaults and 0x1000
    if (onScrollDefault != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if (composerImpl.changed(onScrollFinished)) 256 else 128)
    }
    val onSnappedDefault = defaults and 0x2000
    if (onSnappedDefault != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0x1c00) == 0) {
        dirty1 = dirty1 or (if (composerImpl.changed(onSnappedDateTime)) 2048 else 1024)
    }
    val currentStart: LocalDateTime?
    val currentMin: LocalDateTime?
    val currentMax: LocalDateTime?
    val currentFormatter: DateTimeFormatter?
    val currentTextStyle: androidx.compose.ui.text.n0_2?
    val currentSelector: com.ralderex.wheel_picker_compose.core.d0?
    val currentOnScroll: kotlin.jvm.functions.Function0<Any?>?
    val currentOnSnapped: kotlin.jvm.functions.Function1<Any?, Any?>?
    if ((defaults and 0x2e) == 46 && (0x5b6db6db and dirty) == 306783378 && (dirty1 and 0x16db) == 1170 &&
        composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
        currentStart = startDateTime
        currentMin = minDateTime
        currentTextStyle = textStyle
        currentOnScroll = onScrollFinished
        currentOnSnapped = onSnappedDateTime
        currentMax = maxDateTime
        currentFormatter = dateFormatter
        currentSelector = selectorProperties
    } else {
        composerImpl.startDefaults()
        val emptyModifier = androidx.compose.ui.q_2.a
        val start: LocalDateTime?
        val min: LocalDateTime?
        val max: LocalDateTime?
        val formatter: DateTimeFormatter?
        val style: androidx.compose.ui.text.n0_2?
        val selector: com.ralderex.wheel_picker_compose.core.d0?
        val onScroll: kotlin.jvm.functions.Function0<Any?>?
        val onSnapped: kotlin.jvm.functions.Function1<Any?, Any?>?
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            if (startDefault != 0) {
                dirty = dirty and 0x70.inv()
            }
            if (minDefault != 0) {
                dirty = dirty and 0x380.inv()
            }
            if (maxDefault != 0) {
                dirty = dirty and 0x1c00.inv()
            }
            if (formatterDefault != 0) {
                dirty = dirty and 0x70000.inv()
            }
            if ((defaults and 0x200) != 0) {
                dirty = dirty and 0x8fffffff.toInt()
            }
            if ((defaults and 0x400) != 0) {
                dirty1 = dirty1 and 0xe.inv()
            }
            max = maxDateTime
            style = textStyle
            selector = selectorProperties
            onScroll = onScrollFinished
            if ((defaults and 0x800) != 0) {
                dirty1 = dirty1 and 0x70.inv()
            }
            start = startDateTime
            min = minDateTime
            formatter = dateFormatter
            onSnapped = onSnappedDateTime
        } else {
            if (modifierDefault != 0) {
                currentModifier = emptyModifier
            }
            if (startDefault != 0) {
                // now() is read on every run through this branch, but the snapped state below
                // keeps only the first value.
                start = LocalDateTime.now()
                dirty = dirty and 0x70.inv()
            } else {
                start = startDateTime
            }
            if (minDefault != 0) {
                min = LocalDateTime.MIN
                dirty = dirty and 0x380.inv()
            } else {
                min = minDateTime
            }
            if (maxDefault != 0) {
                max = LocalDateTime.MAX
                dirty = dirty and 0x1c00.inv()
            } else {
                max = maxDateTime
            }
            if (labelDefault != 0) {
                currentLabel = null
            }
            if (formatterDefault != 0) {
                formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
                dirty = dirty and 0x70000.inv()
            } else {
                formatter = dateFormatter
            }
            if (timeFormatDefault != 0) {
                currentTimeFormat = h0_2.HOUR_24
            }
            if (sizeDefault != 0) {
                currentSize = n1.c_2.H(256.0f, 128.0f)
            }
            if (rowCountDefault != 0) {
                currentRowCount = 3
            }
            if ((defaults and 0x200) != 0) {
                style = (composerImpl.consume(hb_2.a) as gb).h
                dirty = dirty and 0x8fffffff.toInt()
            } else {
                style = textStyle
            }
            if ((defaults and 0x400) != 0) {
                currentTextColor =
                    (composerImpl.consume(androidx.compose.material3.e2.a) as androidx.compose.ui.graphics.w_2).a
                dirty1 = dirty1 and 0xe.inv()
            }
            if ((defaults and 0x800) != 0) {
                selector = n0.c_2.N(false, null, 0L, null, composerImpl, 15)
                dirty1 = dirty1 and 0x70.inv()
            } else {
                selector = selectorProperties
            }
            onScroll = if (onScrollDefault != 0) j_2.e else onScrollFinished
            onSnapped =
                if (onSnappedDefault != 0) com.ralderex.wheel_picker_compose.core.v_2.e else onSnappedDateTime
        }
        composerImpl.endDefaults()
        composerImpl.startReplaceableGroup(-492369756)
        var snappedSlot = composerImpl.rememberedValue()
        if (snappedSlot === m_2.Empty) {
            // The snapped value is remembered without keys. It is set once from start cut to whole
            // minutes (08:15:42 becomes 08:15), and a later start does not reset it.
            snappedSlot = androidx.compose.runtime.c_2.A(start!!.truncatedTo(ChronoUnit.MINUTES))
            composerImpl.updateRememberedValue(snappedSlot)
        }
        composerImpl.endReplaceGroup()
        val snappedState = snappedSlot as l1_2
        val centerAlignment = androidx.compose.ui.b_2.e
        composerImpl.startReplaceableGroup(733328855)
        val boxPolicy = androidx.compose.foundation.layout.p_2.f(centerAlignment, composerImpl, 6)
        composerImpl.startReplaceableGroup(-1323940314)
        val densityLocal = h2_2.f
        val density = composerImpl.consume(densityLocal) as b1.b_2
        val layoutDirectionLocal = h2_2.l
        val layoutDirection = composerImpl.consume(layoutDirectionLocal) as b1.k_2
        val viewConfigurationLocal = h2_2.q
        val viewConfiguration = composerImpl.consume(viewConfigurationLocal) as z3_2
        val constructor = androidx.compose.ui.node.m_2.b
        val boxContent = androidx.compose.ui.layout.s.k(currentModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        composerImpl.y = false
        val setMeasurePolicy = androidx.compose.ui.node.m_2.g
        androidx.compose.runtime.c_2.F(composerImpl, setMeasurePolicy, boxPolicy)
        val setDensity = androidx.compose.ui.node.m_2.e
        androidx.compose.runtime.c_2.F(composerImpl, setDensity, density)
        val setLayoutDirection = androidx.compose.ui.node.m_2.h
        androidx.compose.runtime.c_2.F(composerImpl, setLayoutDirection, layoutDirection)
        val setViewConfiguration = androidx.compose.ui.node.m_2.i
        androidx.compose.runtime.c_2.F(composerImpl, setViewConfiguration, viewConfiguration)
        composerImpl.p()
        boxContent.invoke(s2_2(composerImpl), composerImpl, 0)
        composerImpl.startReplaceableGroup(2058660585)
        composerImpl.startReplaceableGroup(-2137368960)
        composerImpl.startReplaceableGroup(-741614645)
        val shiftedDirty1 = dirty1 shr 3
        val selectorImpl = selector as com.ralderex.wheel_picker_compose.core.DefaultSelectorProperties
        if (selectorImpl.c(composerImpl).value as Boolean) {
            // The selector band takes its second dimension from b1.g.a(currentSize) divided by
            // currentRowCount, one row's share.
            g9_2.a(
                m1_2.l(emptyModifier, b1.g.b(currentSize), b1.g.a(currentSize) / currentRowCount),
                selectorImpl.d(composerImpl).value as v0_2,
                (selectorImpl.b(composerImpl).value as androidx.compose.ui.graphics.w_2).a,
                0L,
                0.0f,
                0.0f,
                selectorImpl.a(composerImpl).value as androidx.compose.foundation.c0_2,
                com.ralderex.wheel_picker_compose.core.f_2.a,
                composerImpl,
                12582912,
                56,
            )
        }
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceableGroup(693286680)
        val rowPolicy =
            h1_2.a(androidx.compose.foundation.layout.i_2.a, androidx.compose.ui.b_2.j, composerImpl, 0)
        composerImpl.startReplaceableGroup(-1323940314)
        val rowDensity = composerImpl.consume(densityLocal) as b1.b_2
        val rowLayoutDirection = composerImpl.consume(layoutDirectionLocal) as b1.k_2
        val rowViewConfiguration = composerImpl.consume(viewConfigurationLocal) as z3_2
        val rowContent = androidx.compose.ui.layout.s.k(emptyModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        composerImpl.y = false
        androidx.compose.runtime.c_2.F(composerImpl, setMeasurePolicy, rowPolicy)
        androidx.compose.runtime.c_2.F(composerImpl, setDensity, rowDensity)
        androidx.compose.runtime.c_2.F(composerImpl, setLayoutDirection, rowLayoutDirection)
        androidx.compose.runtime.c_2.F(composerImpl, setViewConfiguration, rowViewConfiguration)
        composerImpl.p()
        rowContent.invoke(s2_2(composerImpl), composerImpl, 0)
        composerImpl.startReplaceableGroup(2058660585)
        composerImpl.startReplaceableGroup(-678309503)
        val startDate = start!!.toLocalDate()
        val minDate = min!!.toLocalDate()
        val maxDate = max!!.toLocalDate()
        // The date and time wheels each get half of b1.g.b(currentSize) and the full
        // b1.g.a(currentSize).
        val pickerWidth = b1.g.b(currentSize)
        val divisor = 2f
        val dateSize = n1.c_2.H(pickerWidth / divisor, b1.g.a(currentSize))
        val dateSelector = n0.c_2.N(false, null, 0L, null, composerImpl, 14)
        val dateSnapped = y_2(min, max, onSnapped, snappedState)
        val shiftedDirty = dirty shr 3
        k9.b_2.d(
            null, startDate, minDate, maxDate, currentLabel, formatter, dateSize, currentRowCount, style,
            currentTextColor, dateSelector, onScroll, dateSnapped, composerImpl,
            0x41240 or (dirty and 0xe000) or (shiftedDirty and 0x1c00000) or (shiftedDirty and 0xe000000) or
                ((dirty1 shl 27) and 0x70000000),
            shiftedDirty1 and 0x70,
            1,
        )
        val startTime = start.toLocalTime()
        val timeSize = n1.c_2.H(b1.g.b(currentSize) / divisor, b1.g.a(currentSize))
        val timeSelector = n0.c_2.N(false, null, 0L, null, composerImpl, 14)
        val timeSnapped = com.ralderex.wheel_picker_compose.core.z_2(min, max, onSnapped, snappedState)
        val timeDirty = dirty shr 6
        k9.a_2.b(
            null, startTime, null, null, currentTimeFormat, timeSize, currentRowCount, style, currentTextColor,
            timeSelector, onScroll, timeSnapped, composerImpl,
            (timeDirty and 0x1c00000) or ((timeDirty and 0xe000) or 0x40 or (timeDirty and 0x380000)) or
                ((dirty1 shl 24) and 0xe000000),
            (dirty1 shr 6) and 0xe,
            13,
        )
        composerImpl.endReplaceGroup()
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
        composerImpl.endReplaceGroup()
        composerImpl.endReplaceGroup()
        composerImpl.endReplaceGroup()
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
        composerImpl.endReplaceGroup()
        composerImpl.endReplaceGroup()
        currentStart = start
        currentMin = min
        currentMax = max
        currentFormatter = formatter
        currentTextStyle = style
        currentSelector = selector
        currentOnScroll = onScroll
        currentOnSnapped = onSnapped
    }
    val scope = composerImpl.endRestartGroup() ?: return
    scope.d =
        com.ralderex.wheel_picker_compose.core.a0_2(
            currentModifier, currentStart, currentMin, currentMax, currentLabel, currentFormatter,
            currentTimeFormat, currentSize, currentRowCount, currentTextStyle, currentTextColor, currentSelector,
            currentOnScroll, currentOnSnapped, changed, changed1, defaults,
        )
}

/**
 * Empty input means no request and yields e_2(null), matching the empty array written for an
 * absent request. Transports are read before capabilities, as serializeNetworkRequest writes them,
 * and the arrays are then passed to f_2.c as capabilities, transports. Truncated input throws an
 * EOFException, which is an IOException.
 */
@Throws(IOException::class)
fun deserializeNetworkRequest(bytes: ByteArray): androidx.work.impl.utils.e_2 {
    if (bytes.isEmpty()) {
        return androidx.work.impl.utils.e_2(null)
    }
    return ByteArrayInputStream(bytes).use { byteArrayInputStream ->
        ObjectInputStream(byteArrayInputStream).use { objectInputStream ->
            val transports = IntArray(objectInputStream.readInt()) { objectInputStream.readInt() }
            val capabilities = IntArray(objectInputStream.readInt()) { objectInputStream.readInt() }
            androidx.work.impl.utils.f_2.c(capabilities, transports)
        }
    }
}

/**
 * Example: 5 becomes 21474836480 (0x500000000). -1 becomes 0xFFFFFFFF00000000, because toLong
 * sign-extends before the shift.
 */
fun Int.packIntToLong(): Long {
    // Packs the value into the upper 32 bits with a zero lower half.
    return (this.toLong() shl 32) or (0L and 0xffffffffL)
}

/**
 * The thresholds match minBitsForSize, and the result is 2^(31 - bits) - 2: 13 bits give 262142,
 * 15 give 65534, 16 give 32766 and 18 give 8190. Sizes of 262143 and above throw.
 */
fun maxConstraintForSize(size: Int): Int {
    return when {
        size < 8191 -> 262142
        size < 32767 -> 65534
        size < 65535 -> 32766
        size >= 262143 -> throw IllegalArgumentException("Can't represent a size of $size in Constraints")
        else -> 8190
    }
}

/**
 * Maxes are stored plus one, so 8190 is the largest 13-bit size and 8191 already needs 15. Sizes
 * of 262143 and above return 255, so any budget that includes them exceeds 31.
 */
fun minBitsForSize(size: Int): Int {
    return when {
        size < 8191 -> 13
        size < 32767 -> 15
        size < 65535 -> 16
        size < 262143 -> 18
        else -> 255
    }
}

/**
 * Empty input gives an empty set. An IOException stops reading and returns the triggers read so
 * far instead of failing. LinkedHashSet keeps the written order.
 */
fun deserializeTriggers(bytes: ByteArray): LinkedHashSet<androidx.work.d_2> {
    val byteArrayInputStream: ByteArrayInputStream
    val set = LinkedHashSet<androidx.work.d_2>()
    if (bytes.isEmpty()) {
        return set
    }
    byteArrayInputStream = ByteArrayInputStream(bytes)
    try {
        ObjectInputStream(byteArrayInputStream).use { objectInputStream ->
            repeat(objectInputStream.readInt()) {
                val uri = Uri.parse(objectInputStream.readUTF())
                val readBoolean = objectInputStream.readBoolean()
                set.add(androidx.work.d_2(readBoolean, uri))
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    byteArrayInputStream.close()
    return set
}

/**
 * size carries the width in its upper 32 bits and the height in the lower 32. Each passes through
 * s.r with the matching bounds before yf.c_2.f packs them.
 */
fun combineConstraints(constraints: Long, size: Long): Long {
    return yf.c_2.f(
        s.r((size shr 32).toInt(), b1.a_2.k(constraints), b1.a_2.i(constraints)),
        s.r((size and 0xffffffffL).toInt(), b1.a_2.j(constraints), b1.a_2.h(constraints)),
    )
}

/**
 * Each bound of otherConstraints passes through s.r with the matching min and max of constraints,
 * and the result then goes through the checks in createConstraints.
 */
fun mergeConstraints(constraints: Long, otherConstraints: Long): Long {
    return createConstraints(
        s.r(b1.a_2.k(otherConstraints), b1.a_2.k(constraints), b1.a_2.i(constraints)),
        s.r(b1.a_2.i(otherConstraints), b1.a_2.k(constraints), b1.a_2.i(constraints)),
        s.r(b1.a_2.j(otherConstraints), b1.a_2.j(constraints), b1.a_2.h(constraints)),
        s.r(b1.a_2.h(otherConstraints), b1.a_2.j(constraints), b1.a_2.h(constraints)),
    )
}
