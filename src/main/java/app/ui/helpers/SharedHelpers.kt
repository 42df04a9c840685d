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
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel2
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

@JvmField
var debugEnabled = false

@JvmField
var counter: Int = 0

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

/**
 * Only a saved card with an expiry yields a date; anything else returns null. The passed calendar
 * is cleared and overwritten, so its earlier contents are lost to the caller.
 */
fun SavedPaymentMethod.toExpiryDate(calendar: Calendar): Date? {
    val card = this as? SavedCard ?: return null
    val expiry = card.cardExpiryDate ?: return null
    // clear() drops the time of day and any fields set by earlier use, so the result is midnight
    // on the first of the month.
    calendar.clear()
    calendar[Calendar.YEAR] = expiry.year
    // Calendar.MONTH is zero-based and expiry.month is used as given, so a value of 3 yields
    // April.
    calendar[Calendar.MONTH] = expiry.month
    calendar[Calendar.DAY_OF_MONTH] = 1
    return calendar.time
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

/**
 * Builds both colour schemes and the full typography on every run, then passes one scheme to
 * k4_2.a. Both schemes read the same colour resources; darkTheme only decides which constructor's
 * result is used.
 */
fun AppTheme(
    useDarkTheme: Boolean,
    content: b0.e_2,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    var darkTheme = useDarkTheme
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-951167919)
    if (((changed or 2) and 0x13) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startDefaults()
        // Unless this branch is taken, darkTheme is reassigned below, so on that path the
        // useDarkTheme argument does not decide the scheme.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
        } else {
            // Follows the system dark-mode setting
            darkTheme = androidx.compose.foundation.q_2.o(composerImpl)
        }
        composerImpl.endDefaults()
        val primary = qc.t.e(composerImpl, R.color.primary)
        val onPrimary = qc.t.e(composerImpl, R.color.textColorOnPrimary)
        val secondary = qc.t.e(composerImpl, R.color.secondary)
        val background = qc.t.e(composerImpl, R.color.background)
        val textError = qc.t.e(composerImpl, R.color.textErrorColor)
        val error = qc.t.e(composerImpl, R.color.error)
        val contentBackground = qc.t.e(composerImpl, R.color.contentBackground)
        val textColor = qc.t.e(composerImpl, R.color.textColor)
        val darkColors =
            t1_2(
                primary, onPrimary, u.b_2.o, u.b_2.g, u.b_2.b, secondary, u.b_2.h, u.b_2.q, u.b_2.i, u.b_2.z,
                u.b_2.k, u.b_2.A, u.b_2.l, background, u.b_2.d, contentBackground, textColor, u.b_2.y, u.b_2.j,
                primary, u.b_2.c, u.b_2.a, textError, u.b_2.e, error, u.b_2.f, u.b_2.m, u.b_2.n, u.b_2.p,
                u.b_2.r, u.b_2.x, u.b_2.s, u.b_2.t, u.b_2.u_3, u.b_2.v, u.b_2.w,
            )
        val lightPrimary = qc.t.e(composerImpl, R.color.primary)
        val lightOnPrimary = qc.t.e(composerImpl, R.color.textColorOnPrimary)
        val lightSecondary = qc.t.e(composerImpl, R.color.secondary)
        val lightBackground = qc.t.e(composerImpl, R.color.background)
        val lightTextError = qc.t.e(composerImpl, R.color.textErrorColor)
        val lightError = qc.t.e(composerImpl, R.color.error)
        val lightColors =
            v1_2.e(
                lightPrimary,
                lightOnPrimary,
                lightSecondary,
                lightBackground,
                qc.t.e(composerImpl, R.color.contentBackground),
                qc.t.e(composerImpl, R.color.textColor),
                lightTextError,
                lightError,
                -21078052,
            )
        val colorScheme = if (!darkTheme) lightColors else darkColors
        composerImpl.startReplaceGroup(96444552)
        val fontFamily = p5.b_2.a
        val bold = androidx.compose.ui.text.font.w_2.h
        val largeSize = p5.a_2.f
        val displayStyle =
            androidx.compose.ui.text.n0_2(
                qc.t.e(composerImpl, R.color.textColor), largeSize, bold, fontFamily, 0L, 0, 0L, 16777176,
            )
        val mediumSize = p5.a_2.e
        val headlineLargeStyle =
            androidx.compose.ui.text.n0_2(
                qc.t.e(composerImpl, R.color.textColor), mediumSize, bold, fontFamily, 0L, 0, 0L, 16777176,
            )
        val smallSize = p5.a_2.d
        val headlineSmallStyle =
            androidx.compose.ui.text.n0_2(
                qc.t.e(composerImpl, R.color.textColor), smallSize, bold, fontFamily, 0L, 0, 0L, 16777176,
            )
        val titleLargeStyle =
            androidx.compose.ui.text.n0_2(
                qc.t.e(composerImpl, R.color.textColor), mediumSize, bold, fontFamily, 0L, 0, 0L, 16777176,
            )
        val titleMediumStyle =
            androidx.compose.ui.text.n0_2(
                qc.t.e(composerImpl, R.color.textColor), smallSize, bold, fontFamily, 0L, 0, 0L, 16777176,
            )
        val tinySize = p5.a_2.c
        val titleSmallStyle =
            androidx.compose.ui.text.n0_2(
                qc.t.e(composerImpl, R.color.textColor), tinySize, bold, fontFamily, 0L, 0, 0L, 16777176,
            )
        val regular = androidx.compose.ui.text.font.w_2.f
        val bodyLargeStyle =
            androidx.compose.ui.text.n0_2(
                qc.t.e(composerImpl, R.color.textColor), mediumSize, regular, fontFamily, 0L, 0, 0L, 16777176,
            )
        val bodyMediumStyle =
            androidx.compose.ui.text.n0_2(
                qc.t.e(composerImpl, R.color.textColor), smallSize, regular, fontFamily, 0L, 0, 0L, 16777176,
            )
        val bodySmallStyle =
            androidx.compose.ui.text.n0_2(
                qc.t.e(composerImpl, R.color.textColor), tinySize, regular, fontFamily, 0L, 0, 0L, 16777176,
            )
        val typography =
            gb(
                displayStyle,
                headlineLargeStyle,
                headlineSmallStyle,
                bodyLargeStyle,
                bodyMediumStyle,
                bodySmallStyle,
                titleLargeStyle,
                titleMediumStyle,
                titleSmallStyle,
                63,
            )
        composerImpl.endReplaceGroup()
        k4_2.a(colorScheme, null, typography, content, composerImpl, 3072, 2)
    }
    // The restart lambda receives the resolved darkTheme, not the argument as passed.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d = BonusEventContent(darkTheme, content, changed)
    }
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
 * Math.round would silently return 0 for NaN; the require turns that case into an error.
 */
fun roundFloatToInt(value: Float): Int {
    require(!value.isNaN()) { "Cannot round NaN value." }
    return Math.round(value)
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
 * Shows the label and, only when both time and durationMinutes are set, an HH:mm range below it.
 * The label is drawn in a smaller size while the range is present. A disabled row uses
 * darkGrayText for both texts.
 */
fun DepartureTimeRow(
    labelRes: Int,
    time: LocalTime?,
    durationMinutes: Long?,
    enabled: Boolean,
    onClick: kotlin.jvm.functions.Function0<Any?>?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(1753286637)
    val dirty0 =
        (if (composerImpl.changedInstance(time)) 32 else 16) or changed or (if (composerImpl.changed(durationMinutes)) 256 else 128)
    val dirty =
        (if ((changed and 0xc00) == 0) dirty0 or (if (composerImpl.changed(enabled)) 2048 else 1024) else dirty0) or
            (if (composerImpl.changedInstance(onClick)) 16384 else 8192)
    // The body is bypassed only when every tracked parameter reports unchanged and
    // composerImpl.skipping holds; otherwise the whole row is emitted again.
    if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        val paddedModifier = androidx.compose.foundation.layout.b_2.q(androidx.compose.ui.q_2.a, p5.c_2.d)
        composerImpl.startReplaceGroup(-1784343083)
        val onClickChanged = (dirty and 0xe000) == 16384
        var clickSlot = composerImpl.rememberedValue()
        val empty = m_2.Empty
        if (onClickChanged || clickSlot === empty) {
            // The click handler is rebuilt only when onClick changed or the slot is still empty;
            // otherwise the stored handler is reused.
            clickSlot = androidx.room.x_2(7, onClick)
            composerImpl.updateRememberedValue(clickSlot)
        }
        val clickLambda = clickSlot as kotlin.jvm.functions.Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        val clickableModifier = m1_2.c(pb.j0_2.w(paddedModifier, enabled, clickLambda), 1.0f)
        composerImpl.startReplaceGroup(-1784338911)
        val enabledChanged = (dirty and 0x1c00) == 2048
        var semanticsSlot = composerImpl.rememberedValue()
        if (enabledChanged || semanticsSlot === empty) {
            semanticsSlot = SemanticsStateLambda(enabled, 0)
            composerImpl.updateRememberedValue(semanticsSlot)
        }
        val semanticsLambda = semanticsSlot as kotlin.jvm.functions.Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        val rowModifier = androidx.compose.ui.semantics.l_2.a(clickableModifier, false, semanticsLambda)
        val columnPolicy = z_2.a(p5.d_2.b, androidx.compose.ui.b_2.m, composerImpl, 6)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
        val constructor = androidx.compose.ui.node.m_2.b
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, columnPolicy)
        androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            unnamed.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.d, materialized)
        val label = qc.z_2.i(composerImpl, labelRes)
        val typographyLocal = hb_2.a
        val labelStyle = (composerImpl.consume(typographyLocal) as gb).k
        val labelSize = if (time != null && durationMinutes != null) p5.a_2.a else p5.a_2.d
        composerImpl.startReplaceGroup(84849552)
        val labelColor =
            if (enabled) androidx.compose.ui.graphics.w_2.j else qc.t.e(composerImpl, R.color.darkGrayText)
        composerImpl.endReplaceGroup()
        fb_2.b(
            label, null, labelColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            labelStyle, composerImpl, 0, 0, 65522,
        )
        composerImpl.startReplaceGroup(84852951)
        if (time != null && durationMinutes != null) {
            // LocalTime arithmetic wraps at midnight, so 23:30 with 45 minutes shows "23:30 -
            // 00:15".
            val range = "${time.format(formatter)} - ${time.plusMinutes(durationMinutes).format(formatter)}"
            val rangeStyle = (composerImpl.consume(typographyLocal) as gb).k
            composerImpl.startReplaceGroup(84861296)
            val rangeColor =
                if (enabled) androidx.compose.ui.graphics.w_2.j else qc.t.e(composerImpl, R.color.darkGrayText)
            composerImpl.endReplaceGroup()
            fb_2.b(
                range, null, rangeColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                rangeStyle, composerImpl, 0, 0, 65530,
            )
        }
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
    }
    // The restart lambda captures the original arguments and changed so that the same call can be
    // replayed.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d = ShopComposableContent(labelRes, time, durationMinutes, enabled, onClick, changed)
    }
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
 * The outward row is always enabled. The return row is disabled while outwardOnly is true. The two
 * picker actions differ only in their last argument: 0 for outward and 1 for return.
 */
fun CommuterRouteTimesSection(
    viewModel: AddCommuterRouteViewModel,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-77793164)
    if (((changed or (if (composerImpl.changedInstance(viewModel)) 4 else 2)) and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
        val outwardOnlyState =
            androidx.compose.runtime.c_2.l(viewModel.outwardOnly, false, null, composerImpl, 48, 2)
        val outwardTimeState =
            androidx.compose.runtime.c_2.l(viewModel.outwardDepartureTime, null, null, composerImpl, 48, 2)
        val outwardDurationState =
            androidx.compose.runtime.c_2.l(viewModel.outwardDuration, null, null, composerImpl, 48, 2)
        val returnTimeState =
            androidx.compose.runtime.c_2.l(viewModel.returnDepartureTime, null, null, composerImpl, 48, 2)
        val returnDurationState =
            androidx.compose.runtime.c_2.l(viewModel.returnDuration, null, null, composerImpl, 48, 2)
        val columnPolicy =
            z_2.a(androidx.compose.foundation.layout.i_2.c, androidx.compose.ui.b_2.m, composerImpl, 0)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val modifier = androidx.compose.ui.q_2.a
        val materialized = androidx.compose.ui.a_2.c(composerImpl, modifier)
        val constructor = androidx.compose.ui.node.m_2.b
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, columnPolicy)
        androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            unnamed.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.d, materialized)
        val spacing = p5.c_2.a
        p9.f_2.x(0.0f, spacing, composerImpl, 48, 1)
        val outwardTime = outwardTimeState.value as LocalTime?
        val outwardDuration = outwardDurationState.value as Long?
        composerImpl.startReplaceGroup(-1945746666)
        val outwardChanged =
            composerImpl.changed(outwardTimeState) or composerImpl.changed(outwardDurationState) or
                composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(context)
        var outwardSlot = composerImpl.rememberedValue()
        val empty = m_2.Empty
        if (outwardChanged || outwardSlot === empty) {
            val action = ShowTimePickerAction(outwardTimeState, outwardDurationState, viewModel, context, 0)
            composerImpl.updateRememberedValue(action)
            outwardSlot = action
        }
        val onOutwardClick = outwardSlot as kotlin.jvm.functions.Function0<Any?>
        composerImpl.endReplaceGroup()
        DepartureTimeRow(
            R.string.add_commuter_route_outward_departure_time,
            outwardTime,
            outwardDuration,
            true,
            onOutwardClick,
            composerImpl,
            3078,
        )
        p9.f_2.x(0.0f, spacing, composerImpl, 48, 1)
        val returnTime = returnTimeState.value as LocalTime?
        val returnDuration = returnDurationState.value as Long?
        val returnEnabled = !(outwardOnlyState.value as Boolean)
        composerImpl.startReplaceGroup(-1945720685)
        val returnChanged =
            composerImpl.changed(returnTimeState) or composerImpl.changed(returnDurationState) or
                composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(context)
        var returnSlot = composerImpl.rememberedValue()
        if (returnChanged || returnSlot === empty) {
            returnSlot = ShowTimePickerAction(returnTimeState, returnDurationState, viewModel, context, 1)
            composerImpl.updateRememberedValue(returnSlot)
        }
        val onReturnClick = returnSlot as kotlin.jvm.functions.Function0<Any?>
        composerImpl.endReplaceGroup()
        DepartureTimeRow(
            R.string.add_commuter_route_return_departure_time,
            returnTime,
            returnDuration,
            returnEnabled,
            onReturnClick,
            composerImpl,
            6,
        )
        p9.f_2.x(0.0f, spacing, composerImpl, 48, 1)
        val checkboxModifier = androidx.compose.foundation.layout.b_2.s(modifier, p5.c_2.d, 0.0f, 2)
        val outwardOnlyLabel = qc.z_2.i(composerImpl, R.string.add_commuter_route_outward_only)
        val outwardOnly = outwardOnlyState.value as Boolean
        composerImpl.startReplaceGroup(-1945695010)
        val viewModelChanged = composerImpl.changedInstance(viewModel)
        var toggleSlot = composerImpl.rememberedValue()
        if (viewModelChanged || toggleSlot === empty) {
            toggleSlot = ViewModelEventHandler(viewModel, 0)
            composerImpl.updateRememberedValue(toggleSlot)
        }
        val onToggle = toggleSlot as kotlin.jvm.functions.Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        io.sentry.config.a_2.j(checkboxModifier, false, outwardOnlyLabel, outwardOnly, onToggle, composerImpl, 6, 2)
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d = ScreenContentLambda(viewModel, changed, 0)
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
 * The activity receives the flag under the key "UNSIGNED". No FLAG_ACTIVITY_NEW_TASK is added, so
 * context should be an Activity.
 */
fun openHalftaxPlusShop(context: Context, unsigned: Boolean) {
    context.startActivity(
        Intent(
            context,
            HalftaxPlusShopActivity::class.java,
        ).apply {
            putExtras(bundleOf("UNSIGNED" to unsigned))
        },
    )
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
        val selectorImpl = selector as com.ralderex.wheel_picker_compose.core.i_2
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
 * Centres the marker and camera on the selected stop if there is one, otherwise on the current
 * location, otherwise on the view model's default location.
 */
fun TimetableMap(
    viewModel: TimetableViewModel,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-2143416742)
    if ((((if (composerImpl.changedInstance(viewModel)) 4 else 2) or changed) and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
        val stopState = androidx.compose.runtime.c_2.l(viewModel.selectedStop, null, null, composerImpl, 48, 2)
        val stop = stopState.value as Stop?
        val stopLocation = if (stop != null) LatLng(stop.latitude, stop.longitude) else null
        val currentLocation = viewModel.currentLocation
        val currentLocationState =
            io.sentry.config.a_2.F(currentLocation, currentLocation.value, composerImpl, 0)
        composerImpl.startReplaceGroup(463411289)
        val viewModelChanged = composerImpl.changedInstance(viewModel)
        var refreshSlot = composerImpl.rememberedValue()
        val empty = m_2.Empty
        if (viewModelChanged || refreshSlot === empty) {
            refreshSlot = TimetableViewModelAction(viewModel, 0)
            composerImpl.updateRememberedValue(refreshSlot)
        }
        val refreshAction = refreshSlot as kotlin.jvm.functions.Function0<Any?>
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(463449199)
        val effectChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(refreshAction)
        var effectSlot = composerImpl.rememberedValue()
        if (effectChanged || effectSlot === empty) {
            effectSlot = androidx.compose.runtime.v_2(15, viewModel, refreshAction)
            composerImpl.updateRememberedValue(effectSlot)
        }
        val lifecycleEffect = effectSlot as kotlin.jvm.functions.Function2<Any?, Any?, Any?>
        composerImpl.endReplaceGroup()
        n0.c_2.m(lifecycleEffect, composerImpl, 0)
        val mapModifier =
            m1_2.d(
                m1_2.c(
                    androidx.compose.foundation.q_2.e(
                        androidx.compose.ui.q_2.a,
                        androidx.compose.ui.graphics.w_2.c,
                        e0_2.a,
                    ),
                    1.0f,
                ),
                280.0f,
            )
        val boxPolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.a, false)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = androidx.compose.ui.a_2.c(composerImpl, mapModifier)
        val constructor = androidx.compose.ui.node.m_2.b
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, boxPolicy)
        androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            unnamed.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.d, materialized)
        // The stop wins over the current location, which wins over the default location.
        val target: LatLng =
            stopLocation ?: (currentLocationState.value as LatLng? ?: viewModel.defaultLocation)
        val cameraInitializer = CameraStateInitializer(11)
        composerImpl.startReplaceableGroup(-1911106014)
        val saver = CameraPositionState.Saver
        val cameraPositionState =
            e0.j_2.c(
                arrayOf<Any>(),
                saver,
                null,
                CameraPositionStateFactory(cameraInitializer),
                composerImpl,
                72,
                0,
            ) as CameraPositionState
        composerImpl.endReplaceGroup()
        val markerState = MarkerKt.rememberMarkerState(null, target, composerImpl, 0, 1)
        // Marker and camera are reassigned on every run of this body, so any earlier camera move
        // is replaced by target at zoom 16 whenever this recomposes.
        markerState.position = target
        cameraPositionState.position = CameraPosition.fromLatLngZoom(target, 16.0f)
        val fillModifier = m1_2.c
        // 0 is PackageManager.PERMISSION_GRANTED. The my-location layer is shown only when fine
        // location is granted.
        val locationGranted =
            m1.a_2.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
        val styleOptions =
            MapStyleOptions.loadRawResourceStyle(
                context,
                if (GlobalKt.isNightMode()) R.raw.google_maps_dark else R.raw.google_maps_light,
            )
        GoogleMapKt.GoogleMap(
            false,
            fillModifier,
            cameraPositionState,
            null,
            null,
            MapProperties(
                true,
                false,
                locationGranted,
                styleOptions,
            ),
            null,
            MapUiSettings(false, false, false, false, false, false, false, false, false, false),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            b0.f_2.e(
                -1521510117,
                HalftaxPlusMapContent(viewModel, stopState, stopLocation, refreshAction, markerState, context),
                composerImpl,
            ),
            composerImpl,
            (CameraPositionState.`$stable` shl 6) or 0x30 or (MapProperties.`$stable` shl 15) or
                (MapUiSettings.`$stable` shl 21),
            1572864,
            65369,
        )
        composerImpl.startReplaceGroup(496274105)
        val openMapLabel = qc.z_2.i(composerImpl, R.string.timetable_open_trip_map_accessibility)
        composerImpl.startReplaceGroup(-1893645099)
        val openChanged = composerImpl.changedInstance(context) or composerImpl.changed(stopState)
        var openSlot = composerImpl.rememberedValue()
        if (openChanged || openSlot === empty) {
            openSlot = OpenTripMapAction(0, context, stopState)
            composerImpl.updateRememberedValue(openSlot)
        }
        val openTripMap = openSlot as kotlin.jvm.functions.Function0<Any?>
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-1893639654)
        val labelChanged = composerImpl.changed(openMapLabel)
        var descriptionSlot = composerImpl.rememberedValue()
        if (labelChanged || descriptionSlot === empty) {
            descriptionSlot = androidx.work.impl.utils.j_2(openMapLabel, 26)
            composerImpl.updateRememberedValue(descriptionSlot)
        }
        val contentDescription = descriptionSlot as kotlin.jvm.functions.Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        z4_2.l(
            openTripMap,
            androidx.compose.ui.semantics.l_2.a(fillModifier, false, contentDescription),
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            TimetableComposables.openMapIcon,
            composerImpl,
            805306368,
            508,
        )
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d = androidx.compose.runtime.x_2(viewModel, changed, 25)
    }
}

/**
 * A null LiveData value starts the stepper at 0. Defaults are spacing 4 and R.color.textColor.
 */
fun LiveDataStepper(
    modifier: androidx.compose.ui.t?,
    value: y0_2,
    minValue: Int?,
    maxValue: Int?,
    step: Int,
    spacing: Float,
    textColorRes: Int,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) {
    var currentModifier = modifier
    var currentStep = step
    var currentSpacing = spacing
    var currentColorRes = textColorRes
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(574521153)
    val modifierDefault = defaults and 1
    var dirty =
        if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(value)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(minValue)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(maxValue)) 2048 else 1024)
    }
    var stepperDirty = dirty or 0x6000
    val spacingDefault = defaults and 0x20
    if (spacingDefault != 0) {
        stepperDirty = 0x36000 or dirty
    } else if ((0x30000 and changed) == 0) {
        stepperDirty = stepperDirty or (if (composerImpl.changed(spacing)) 131072 else 65536)
    }
    val colorDefault = defaults and 0x40
    if (colorDefault != 0) {
        stepperDirty = stepperDirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        stepperDirty = stepperDirty or (if (composerImpl.changed(textColorRes)) 1048576 else 524288)
    }
    if ((0x92493 and stepperDirty) == 599186 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            currentModifier = androidx.compose.ui.q_2.a
        }
        if (spacingDefault != 0) {
            currentSpacing = 4f
        }
        if (colorDefault != 0) {
            currentColorRes = R.color.textColor
        }
        val storedValue = value.value as Int?
        val startValue = storedValue ?: 0
        composerImpl.startReplaceGroup(-20479448)
        val valueChanged = composerImpl.changedInstance(value)
        var updateSlot = composerImpl.rememberedValue()
        if (valueChanged || updateSlot === m_2.Empty) {
            // Stepper updates go through a MapValueUpdater holding value, which is rebuilt
            // whenever value changes.
            updateSlot = MapValueUpdater(6, value)
            composerImpl.updateRememberedValue(updateSlot)
        }
        val onValueUpdated = updateSlot as kotlin.jvm.functions.Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        Stepper(
            currentModifier,
            startValue,
            minValue,
            maxValue,
            currentSpacing,
            currentColorRes,
            onValueUpdated,
            composerImpl,
            stepperDirty and 0x3fff8e,
        )
        currentStep = 1
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d =
            LiveDataStepperContent(
                currentModifier, value, minValue, maxValue, currentStep, currentSpacing, currentColorRes,
                changed, defaults,
            )
    }
}

/**
 * The displayed count is remembered without keys. It starts from the first value, and later
 * changes to value do not reset it.
 */
fun Stepper(
    modifier: androidx.compose.ui.t?,
    value: Int,
    minValue: Int?,
    maxValue: Int?,
    spacing: Float,
    textColorRes: Int,
    onValueUpdated: kotlin.jvm.functions.Function1<Any?, Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(168665415)
    var dirty =
        if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(value)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(minValue)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(maxValue)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(1)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(spacing)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(textColorRes)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onValueUpdated)) 8388608 else 4194304)
    }
    if ((0x492493 and dirty) == 4793490 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(-20469571)
        var countSlot = composerImpl.rememberedValue()
        val empty = m_2.Empty
        if (countSlot === empty) {
            countSlot = androidx.compose.runtime.c_2.A(value)
            composerImpl.updateRememberedValue(countSlot)
        }
        val countState = countSlot as l1_2
        composerImpl.endReplaceGroup()
        val countText = (countState.value as Number).toInt().toString()
        composerImpl.startReplaceGroup(-20463383)
        val stepFlag = dirty and 0xe000
        val callbackFlag = dirty and 0x1c00000
        // Decrement is rebuilt when minValue, the step slot or onValueUpdated changes. Increment
        // is rebuilt on the same terms but with maxValue in place of minValue.
        val decrementChanged = ((dirty and 0x380) == 256) or (stepFlag == 16384) or (callbackFlag == 8388608)
        var decrementSlot = composerImpl.rememberedValue()
        if (decrementChanged || decrementSlot === empty) {
            decrementSlot = StepperButtonAction(minValue, onValueUpdated, countState, 0)
            composerImpl.updateRememberedValue(decrementSlot)
        }
        val onDecrement = decrementSlot as kotlin.jvm.functions.Function0<Any?>
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-20457879)
        val incrementChanged = (stepFlag == 16384) or ((dirty and 0x1c00) == 2048) or (callbackFlag == 8388608)
        var incrementSlot = composerImpl.rememberedValue()
        if (incrementChanged || incrementSlot === empty) {
            incrementSlot = StepperButtonAction(maxValue, onValueUpdated, countState, 1)
            composerImpl.updateRememberedValue(incrementSlot)
        }
        val onIncrement = incrementSlot as kotlin.jvm.functions.Function0<Any?>
        composerImpl.endReplaceGroup()
        val shiftedDirty = dirty shr 3
        a.a_2.j(
            modifier,
            countText,
            onDecrement,
            onIncrement,
            spacing,
            textColorRes,
            composerImpl,
            (dirty and 0xe) or (shiftedDirty and 0xe000) or (shiftedDirty and 0x70000),
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d =
            StepperContent(modifier, value, minValue, maxValue, spacing, textColorRes, onValueUpdated, changed)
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

fun ListCard(
    list: ArrayList<*>,
    content: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-183916716)
    if ((((if (composerImpl.changedInstance(list)) 4 else 2) or changed or (if (composerImpl.changedInstance(content)) 32 else 16)) and 0x13) ==
        18 && composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        nf.c_2.l(
            null,
            0L,
            null,
            0.0f,
            0.0f,
            p5.c_2.a,
            null,
            b0.f_2.e(-1599101748, AbosLambda(5, list, content), composerImpl),
            composerImpl,
            12779520,
            95,
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d = androidx.compose.runtime.v_2(list, content, changed, 12)
    }
}

fun LastPurchasesPlaceholder(
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-1856317020)
    if (changed == 0 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
        val placeholder = qc.z_2.i(composerImpl, R.string.last_purchases_placeholder)
        composerImpl.startReplaceGroup(-2059465901)
        val contextChanged = composerImpl.changedInstance(context)
        var linkSlot = composerImpl.rememberedValue()
        if (contextChanged || linkSlot === m_2.Empty) {
            linkSlot = CicoLinkHandler(context, 2)
            composerImpl.updateRememberedValue(linkSlot)
        }
        val onLinkClick = linkSlot as kotlin.jvm.functions.Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        z9.d_2.k(
            n1.c_2.X(placeholder, context, onLinkClick, 4),
            true,
            m1_2.c(androidx.compose.foundation.layout.b_2.q(androidx.compose.ui.q_2.a, p5.c_2.d), 1.0f),
            0,
            0,
            composerImpl,
            432,
            24,
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d = a5.a_2(changed, 17)
    }
}

fun LastPurchasesTabs(
    viewModel: ProductsViewModel,
    onClickAction: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(1406311597)
    if ((((if (composerImpl.changedInstance(viewModel)) 4 else 2) or changed or (if (composerImpl.changedInstance(onClickAction)) 32 else 16)) and
            0x13) == 18 && composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(-232986441)
        var tabSlot = composerImpl.rememberedValue()
        // The selected tab starts at 0 and is kept across recompositions.
        if (tabSlot === m_2.Empty) {
            tabSlot = androidx.compose.runtime.c_2.x(0)
            composerImpl.updateRememberedValue(tabSlot)
        }
        val selectedTab = tabSlot as k1_2
        composerImpl.endReplaceGroup()
        val currentPurchases = androidx.compose.runtime.c_2.m(viewModel.currentPurchases, composerImpl)
        val archivedPurchases = androidx.compose.runtime.c_2.m(viewModel.archivedPurchases, composerImpl)
        val tabTitles =
            z9.a_2.K(
                arrayOf(
                    qc.z_2.i(composerImpl, R.string.last_purchases_current_tab),
                    qc.z_2.i(composerImpl, R.string.last_purchases_archive_tab),
                ),
            )
        val tabModifier =
            androidx.compose.foundation.layout.b_2.s(androidx.compose.ui.q_2.a, p5.c_2.d, 0.0f, 2)
        AppTheme(
            false,
            b0.f_2.e(
                -1764326449,
                HalftaxPlusMapContent(
                    archivedPurchases,
                    tabTitles,
                    tabModifier,
                    selectedTab,
                    currentPurchases,
                    onClickAction,
                    1,
                ),
                composerImpl,
            ),
            composerImpl,
            48,
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d = androidx.compose.runtime.v_2(viewModel, onClickAction, changed, 11)
    }
}

fun ShopThemedContent(
    onAction: kotlin.jvm.functions.Function1<Any?, Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(44728167)
    if ((((if (composerImpl.changedInstance(onAction)) 4 else 2) or changed) and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        AppTheme(
            false,
            b0.f_2.e(-2097427575, ShopScreenContent(onAction, 1), composerImpl),
            composerImpl,
            48,
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d = androidx.compose.runtime.x_2(onAction, changed, 29)
    }
}

fun TicketsIconButton(
    onClick: kotlin.jvm.functions.Function0<Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-544452407)
    val dirty = (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed
    if ((dirty and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        z4_2.l(
            onClick,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            TicketsComposables.iconButtonContent,
            composerImpl,
            (dirty and 0xe) or 0x30000000,
            510,
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d = HomeSectionContent(changed, 2, onClick)
    }
}

fun TravellerOptions(
    viewModel: TravellerSelectionViewModel,
    bikesStepperLiveData: y0_2,
    dogsStepperLiveData: y0_2,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-998162743)
    val dirty =
        (if (composerImpl.changedInstance(viewModel)) 4 else 2) or changed or
            (if (composerImpl.changedInstance(bikesStepperLiveData)) 32 else 16) or
            (if (composerImpl.changedInstance(dogsStepperLiveData)) 256 else 128)
    if ((dirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val enabledState = io.sentry.config.a_2.F(viewModel.optionsEnabled, true, composerImpl, 48)
        val optionsVisible =
            io.sentry.config.a_2.F(viewModel.optionsVisible, false, composerImpl, 48).value as Boolean
        val optionsEnabled = enabledState.value as Boolean
        composerImpl.startReplaceGroup(-432457006)
        val viewModelChanged = composerImpl.changedInstance(viewModel)
        var changeSlot = composerImpl.rememberedValue()
        if (viewModelChanged || changeSlot === m_2.Empty) {
            changeSlot = DepartureBoardCallback(viewModel, 29)
            composerImpl.updateRememberedValue(changeSlot)
        }
        val onOptionChanged = changeSlot as kotlin.jvm.functions.Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        k9.b_2.l(
            optionsVisible,
            optionsEnabled,
            onOptionChanged,
            viewModel.bikeStepperConfig,
            viewModel.dogStepperConfig,
            bikesStepperLiveData,
            dogsStepperLiveData,
            composerImpl,
            (dirty shl 12) and 0x3f0000,
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d = ActivationScreenContent(viewModel, bikesStepperLiveData, dogsStepperLiveData, changed, 9)
    }
}

fun TicketSubmissionScreen(
    viewModel: TravellerSelectionViewModel2,
    onSubmit: kotlin.jvm.functions.Function0<Any?>,
    onCancel: kotlin.jvm.functions.Function0<Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(408558025)
    if (((changed or (if (composerImpl.changedInstance(viewModel)) 4 else 2) or (if (composerImpl.changedInstance(onSubmit)) 32 else 16) or
            (if (composerImpl.changedInstance(onCancel)) 256 else 128)) and 0x93) == 146 && composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(-2067919460)
        var firstSlot = composerImpl.rememberedValue()
        val empty = m_2.Empty
        // firstState starts true and secondState starts false; both are remembered once.
        if (firstSlot === empty) {
            firstSlot = androidx.compose.runtime.c_2.A(true)
            composerImpl.updateRememberedValue(firstSlot)
        }
        val firstState = firstSlot as l1_2
        var secondSlot = androidx.glance.appwidget.protobuf.m0_2.g(composerImpl, false, -2067917731)
        if (secondSlot === empty) {
            secondSlot = androidx.compose.runtime.c_2.A(false)
            composerImpl.updateRememberedValue(secondSlot)
        }
        val secondState = secondSlot as l1_2
        composerImpl.endReplaceGroup()
        val itemsState = io.sentry.config.a_2.F(viewModel.items, emptyList<Any>(), composerImpl, 48)
        val busyState = io.sentry.config.a_2.F(viewModel.isBusy, false, composerImpl, 48)
        val resultContract = androidx.fragment.app.h1_2(9)
        composerImpl.startReplaceGroup(-2067907128)
        val viewModelChanged = composerImpl.changedInstance(viewModel)
        var resultSlot = composerImpl.rememberedValue()
        if (viewModelChanged || resultSlot === empty) {
            resultSlot = ActivityResultHandler(10, viewModel, firstState)
            composerImpl.updateRememberedValue(resultSlot)
        }
        val onResult = resultSlot as kotlin.jvm.functions.Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        val launcher = k9.b_2.R(resultContract, onResult, composerImpl)
        val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
        composerImpl.startReplaceGroup(-2067895461)
        val effectChanged = composerImpl.changedInstance(viewModel)
        var effectSlot = composerImpl.rememberedValue()
        if (effectChanged || effectSlot === empty) {
            effectSlot = androidx.compose.runtime.v_2(21, viewModel, firstState)
            composerImpl.updateRememberedValue(effectSlot)
        }
        val lifecycleEffect = effectSlot as kotlin.jvm.functions.Function2<Any?, Any?, Any?>
        composerImpl.endReplaceGroup()
        n0.c_2.m(lifecycleEffect, composerImpl, 0)
        AppTheme(
            false,
            b0.f_2.e(
                588718311,
                CicoComposableLambda(
                    itemsState,
                    secondState,
                    onCancel,
                    viewModel,
                    launcher,
                    context,
                    onSubmit,
                    busyState,
                ),
                composerImpl,
            ),
            composerImpl,
            48,
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d = ActivationScreenContent(viewModel, onSubmit, onCancel, changed, 8)
    }
}

/**
 * dateState is seeded from selectedDate only once, so a later selectedDate does not reset it.
 * validState starts true.
 */
fun DatePickerBottomSheet(
    sheetState: m8_2,
    selectedDate: Calendar,
    minDate: Calendar,
    calendar: Calendar?,
    onDateSelected: kotlin.jvm.functions.Function1<Any?, Any?>?,
    onDismiss: kotlin.jvm.functions.Function0<Any?>?,
    header: kotlin.jvm.functions.Function2<Any?, Any?, Any?>?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(1486961707)
    val dirty =
        changed or (if (composerImpl.changed(sheetState)) 4 else 2) or (if (composerImpl.changedInstance(selectedDate)) 32 else 16) or
            (if (composerImpl.changedInstance(minDate)) 256 else 128) or (if (composerImpl.changedInstance(calendar)) 2048 else 1024) or
            (if (composerImpl.changedInstance(onDateSelected)) 16384 else 8192) or 0x180000 or
            (if (composerImpl.changedInstance(header)) 8388608 else 4194304)
    if ((0x492493 and dirty) == 4793490 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(1864170198)
        var dateSlot = composerImpl.rememberedValue()
        val empty = m_2.Empty
        if (dateSlot === empty) {
            dateSlot = androidx.compose.runtime.c_2.A(selectedDate)
            composerImpl.updateRememberedValue(dateSlot)
        }
        val dateState = dateSlot as l1_2
        var validSlot = androidx.glance.appwidget.protobuf.m0_2.g(composerImpl, false, 1864172302)
        if (validSlot === empty) {
            validSlot = androidx.compose.runtime.c_2.A(true)
            composerImpl.updateRememberedValue(validSlot)
        }
        val validState = validSlot as l1_2
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(1864177199)
        // onConfirm is rebuilt only when onDateSelected changes; dateState is the same remembered
        // object every time.
        val callbackChanged = (0xe000 and dirty) == 16384
        var confirmSlot = composerImpl.rememberedValue()
        if (callbackChanged || confirmSlot === empty) {
            confirmSlot = SelectionConfirmAction(onDateSelected, dateState, 1)
            composerImpl.updateRememberedValue(confirmSlot)
        }
        val onConfirm = confirmSlot as kotlin.jvm.functions.Function0<Any?>
        composerImpl.endReplaceGroup()
        val pickerContent =
            b0.f_2.e(-795919509, AboDialogContent(dateState, minDate, calendar, validState, 1), composerImpl)
        pb.j0_2.a(
            sheetState,
            validState,
            onConfirm,
            onDismiss,
            pickerContent,
            header,
            composerImpl,
            (dirty and 0xe) or 0x36c30 or ((dirty shr 3) and 0x380000),
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d =
            ShopDateContent(sheetState, selectedDate, minDate, calendar, onDateSelected, onDismiss, header, changed)
    }
}

/**
 * Highlighted text is bold in textColor; otherwise it is regular weight in darkGrayText. Defaults
 * bit 4 takes the style from the theme typography.
 */
fun HighlightedText(
    text: String,
    highlighted: Boolean,
    style: androidx.compose.ui.text.n0_2?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(1250595204)
    val dirty0 = changed or (if (composerImpl.changed(text)) 4 else 2) or (if (composerImpl.changed(highlighted)) 32 else 16)
    var currentStyle = style
    val styleFlag =
        if ((defaults and 4) == 0) {
            if (composerImpl.changed(style)) 256 else 128
        } else {
            128
        }
    var dirty = dirty0 or styleFlag
    if ((dirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startDefaults()
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            if ((defaults and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
        } else if ((defaults and 4) != 0) {
            currentStyle = (composerImpl.consume(hb_2.a) as gb).h
            dirty = dirty and 0x380.inv()
        }
        composerImpl.endDefaults()
        val weight =
            if (highlighted) androidx.compose.ui.text.font.w_2.h else androidx.compose.ui.text.font.w_2.f
        val colorRes: Int
        if (highlighted) {
            composerImpl.startReplaceGroup(1125756676)
            colorRes = R.color.textColor
        } else {
            composerImpl.startReplaceGroup(1125758055)
            colorRes = R.color.darkGrayText
        }
        val color = qc.t.e(composerImpl, colorRes)
        composerImpl.endReplaceGroup()
        fb_2.b(
            text, null, color, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, currentStyle,
            composerImpl, dirty and 0xe, (dirty shl 12) and 0x380000, 65498,
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d = ShopSectionContent(text, highlighted, currentStyle, changed, defaults)
    }
}

/**
 * initialTab only seeds the remembered index on first composition; later values are ignored.
 * Defaults bit 8 starts at tab 0, and bit 0x10 uses a remembered default onTabSelected.
 */
fun TabbedContent(
    tabs: List<*>,
    content: b0.e_2,
    modifier: androidx.compose.ui.t,
    initialTab: Int,
    onTabSelected: kotlin.jvm.functions.Function1<Any?, Any?>?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) {
    var startTab = initialTab
    var currentOnTabSelected = onTabSelected
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-69953317)
    val dirty0 = (if (composerImpl.changedInstance(tabs)) 4 else 2) or changed
    val initialTabDefault = defaults and 8
    var dirty =
        if (initialTabDefault != 0) {
            dirty0 or 0xc00
        } else {
            dirty0 or (if (composerImpl.changed(initialTab)) 2048 else 1024)
        }
    val onTabDefault = defaults and 0x10
    if (onTabDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onTabSelected)) 16384 else 8192)
    }
    if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (initialTabDefault != 0) {
            startTab = 0
        }
        val empty = m_2.Empty
        if (onTabDefault != 0) {
            composerImpl.startReplaceGroup(-22910316)
            var defaultSlot = composerImpl.rememberedValue()
            if (defaultSlot === empty) {
                defaultSlot = DayIteratorFunction(3)
                composerImpl.updateRememberedValue(defaultSlot)
            }
            currentOnTabSelected = defaultSlot as kotlin.jvm.functions.Function1<Any?, Any?>
            composerImpl.endReplaceGroup()
        }
        composerImpl.startReplaceGroup(-22909439)
        var indexSlot = composerImpl.rememberedValue()
        if (indexSlot === empty) {
            indexSlot = androidx.compose.runtime.c_2.x(startTab)
            composerImpl.updateRememberedValue(indexSlot)
        }
        val selectedIndex = indexSlot as k1_2
        composerImpl.endReplaceGroup()
        val currentIndex = selectedIndex.intValue
        val columnPolicy =
            z_2.a(androidx.compose.foundation.layout.i_2.c, androidx.compose.ui.b_2.m, composerImpl, 0)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = androidx.compose.ui.a_2.c(composerImpl, androidx.compose.ui.q_2.a)
        val constructor = androidx.compose.ui.node.m_2.b
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, columnPolicy)
        androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            unnamed.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.d, materialized)
        ja_2.c(
            currentIndex,
            modifier,
            0L,
            0L,
            b0.f_2.e(768983913, TabIndicatorLambda(currentIndex, 3), composerImpl),
            null,
            b0.f_2.e(-1041926807, TabRowContent(tabs, currentIndex, selectedIndex), composerImpl),
            composerImpl,
            1597488,
            44,
        )
        androidx.compose.animation.j0_2.b(
            selectedIndex,
            null,
            null,
            null,
            "",
            null,
            b0.f_2.e(-1764776108, AnimatedContentLambda(currentOnTabSelected, content, 1), composerImpl),
            composerImpl,
            1597446,
            46,
        )
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.d = TabsContent(tabs, content, modifier, startTab, currentOnTabSelected, changed, defaults)
    }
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

fun logMessage(message: String) {
    io.sentry.j3_2.w().r(message)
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
