package com.ralderel.sdk.core.internal.utils

// Library helpers that R8 merged into the SDK's utilities class: copies of kotlin-stdlib, kotlin-reflect,
// kotlinx-serialization, Compose text, Glance, OkHttp and Sentry internals. The program uses the libraries
// themselves, so this file stays out of the build as a repeat of them.

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.b0_2
import androidx.compose.ui.text.font.f0_2
import androidx.compose.foundation.text.z4_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.LocaleListCompat
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyDetailActivity
import ch.mnc.zvv.oneapp.business.home.views.main.MainViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.StatusIncidentsLoaded
import ch.mnc.zvv.oneapp.business.home.views.main.StatusIncidentsLoading
import ch.mnc.zvv.oneapp.business.home.views.main.showStatusIncidents
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatUserHour
import ch.mnc.zvv.oneapp.extensions.mainDispatcher
import ch.mnc.zvv.oneapp.extensions.truncateToMinute
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.helpers.SwissPassManager
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CicoJourney
import io.sentry.exception.SentryHttpClientException
import io.sentry.g3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.serialization.g0_2
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import yb.q0
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs

fun Configuration.getLocaleList(): LocaleListCompat {
    return LocaleListCompat.wrap(locales)
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> ie.d_2<T>.asNullableSerializer(): ie.d_2<T?> {
    // Returned unchanged when descriptor.c() holds; otherwise wrapped by me.r0_2.
    return if (descriptor.c()) this as ie.d_2<T?> else me.r0_2(this)
}

fun isSpecialBuiltinMember(callableMemberDescriptor: yb.c_2): Boolean {
    if (callableMemberDescriptor.name !in hc.f_2.d) return false

    if (dd.e_2.c(callableMemberDescriptor) in hc.f_2.c && callableMemberDescriptor.K().isEmpty()) return true
    if (!vb.i_2.A(callableMemberDescriptor)) return false

    // Recursive: the member counts when any entry of g() counts.
    return callableMemberDescriptor.g().any { isSpecialBuiltinMember(it) }
}

fun <T> Continuation<T>.unwrapIntercepted(): Continuation<*> {
    // Continuations that are not ab.c_2 are returned as they are.
    return (this as? ab.c_2)?.intercepted() ?: this
}

/**
 * The ArrayList constructor copies the elements, so later changes to the vararg array are not
 * seen.
 */
fun arrayListOf(vararg elements: Any?): bg.a_2 = bg.a_2(2, ArrayList(elements.asList()))

infix fun <T : Comparable<T>> T.rangeTo(that: T) = ob.c_2(this, that)

fun oe.f_2.serializerOrThrow(type: Type) =
    io.sentry.config.a_2.J(this, type, true)
        ?: throw ie.m_2(me.t0_2.h(io.sentry.config.a_2.H(type).kotlin))

infix fun ob.f_2.step(step: Int): ob.d_2 {
    // Throws IllegalArgumentException for zero or negative steps.
    checkStep(step > 0, step)
    // The step given must be positive. Its sign is flipped when c is not positive.
    return ob.d_2(a, b, if (c > 0) step else -step)
}

// Synthesizes bold and/or italic when the loaded font doesn't provide the requested weight or style
fun synthesizeTypeface(
    fontSynthesis: Int,
    typeface: Any,
    font: b0_2,
    requestedWeight: FontWeight,
    requestedStyle: Int
): Any {
    // Values that are not Typefaces are returned unchanged.
    if (typeface !is Typeface) return typeface

    // Weight is synthesized only when bold or heavier is requested and the loaded font is lighter
    // than bold. Example: a font of weight 400 asked for 700 is drawn at 700.
    val synthesizeWeight = if ((fontSynthesis == 1 || fontSynthesis == 2) && font.b != requestedWeight) {
        val boldWeight = FontWeight.d
        requestedWeight >= boldWeight && font.b.weight < boldWeight.weight
    } else {
        false
    }
    // Any non-zero style counts, but only 1 turns italic on in the call below.
    val synthesizeStyle = (fontSynthesis == 1 || fontSynthesis == 3) && requestedStyle != 0

    if (!synthesizeStyle && !synthesizeWeight) return typeface

    val finalWeight = if (synthesizeWeight) requestedWeight.weight else font.b.weight
    val italic = synthesizeStyle && requestedStyle == 1
    return f0_2.a.a(typeface, finalWeight, italic)
}

infix fun Int.downTo(to: Int): ob.f_2 {
    // The guard keeps to - 1 from wrapping around to Int.MAX_VALUE when to is Int.MIN_VALUE.
    return if (to <= Int.MIN_VALUE) ob.f_2.d else ob.f_2(this, to - 1, 1)
}

suspend fun updateGlanceState(
    context: Context,
    glanceId: GlanceId,
    block: suspend (MutablePreferences) -> Unit
) {
    // Throws IllegalArgumentException for any other GlanceId type.
    require(glanceId is androidx.glance.appwidget.c_2) {
        "The glance ID is not the one of an App Widget"
    }
    val key = androidx.glance.appwidget.t0_2.h(glanceId.a)
    // The block edits a mutable copy, and that copy is stored as the new state.
    androidx.glance.state.f_2.a.d(context, androidx.glance.state.i_2.a, key) { preferences: Preferences ->
        preferences.toMutablePreferences().apply { block(this) }
    }
}

fun newBuilderWith(value: f8.f_2): f8.e_2 {
    val builder = f8.e_2(2)
    builder.b = value
    return builder
}

fun expandType(substitution: nd.p0_2): nd.p0_2 {
    if (substitution is nd.s) {
        val parameters = substitution.b
        // zip stops at the shorter list, so extra projections or parameters are dropped.
        val arguments = substitution.c.zip(parameters).map { (projection, parameter) ->
            captureIfNeeded(projection, parameter)
        }
        return nd.s(parameters, arguments.toTypedArray(), true)
    }
    return ad.e_2(substitution, 0)
}

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).callSuspendUnintercepted(receiver: R, completion: Continuation<T>): Any? {
    val context = completion.context
    // The empty context takes a separate wrapper from any other context.
    val wrapped = if (context === EmptyCoroutineContext) {
        kotlin.coroutines.intrinsics.d_2(completion)
    } else {
        kotlin.coroutines.intrinsics.e_2(completion, context)
    }
    return (this as Function2<R, Any?, Any?>).invoke(receiver, wrapped)
}

fun <E> listSerializer(elementSerializer: ie.d_2<E>) = me.d_2(elementSerializer, 0)

fun <K, V> mapSerializer(
    keySerializer: ie.d_2<K>,
    valueSerializer: ie.d_2<V>
) = g0_2(keySerializer, valueSerializer)

fun interceptorBuilder(vararg interceptors: f8.c_2): f8.e_2 {
    val builder = f8.e_2(0)
    builder.b = interceptors
    return builder
}

fun captureOkHttpEvent(hub: io.sentry.i0_2, request: Request, response: Response) {
    val urlDetails = io.sentry.util.j_2.a(request.url().toString())
    val mechanism = io.sentry.protocol.j_2()
    mechanism.a = "SentryOkHttpInterceptor"
    val throwable = SentryHttpClientException("HTTP Client Error with status code: " + response.code())
    val exception = io.sentry.exception.a_2(mechanism, throwable, Thread.currentThread(), true)
    val sentryEvent = g3_2(exception)
    val hint = io.sentry.x_2()
    // The raw request and response travel in the hint under these keys, separately from the event
    // fields.
    hint.c(request, "okHttp:request")
    hint.c(response, "okHttp:response")

    val httpRequest = io.sentry.protocol.n_2()
    httpRequest.a = urlDetails.a as String?
    httpRequest.c = urlDetails.b as String?
    httpRequest.j = urlDetails.c as String?
    httpRequest.e = if (hub.s().isSendDefaultPii) request.headers().get("Cookie") else null
    httpRequest.b = request.method()
    httpRequest.f = jf.a_2.K(filterHeaders(hub, request.headers()))

    request.body()?.contentLength()?.let { requestBodySize ->
        // -1 means the size is not available
        if (requestBodySize != -1L) httpRequest.setBodySize(requestBodySize)
    }

    val httpResponse = io.sentry.protocol.p_2()
    httpResponse.a = if (hub.s().isSendDefaultPii) response.headers().get("Set-Cookie") else null
    httpResponse.b = jf.a_2.K(filterHeaders(hub, response.headers()))
    httpResponse.c = response.code()

    response.body()?.contentLength()?.let { responseBodySize ->
        // -1 means the size is not available
        if (responseBodySize != -1L) httpResponse.setBodySize(responseBodySize)
    }

    sentryEvent.d = httpRequest
    sentryEvent.b.c(httpResponse)

    hub.y(sentryEvent, hint)
}

fun requireProvidedNonNull(provided: Any?) {
    if (provided == null) {
        // Thrown at runtime with a message instead of returning null from a non-nullable provider.
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

fun checkStep(condition: Boolean, step: Number) {
    require(condition) { "Step must be positive, was: $step." }
}

fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    // Equal bounds are allowed and return that bound. A NaN receiver fails both comparisons and is
    // returned unchanged.
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    // As with Double, a NaN receiver is returned unchanged.
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

fun Long.coerceIn(range: ob.i_2): Long {
    val end = range.b
    val start = range.a
    // An empty range throws before any comparison.
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return when {
        this < start -> start
        this > end -> end
        else -> this
    }
}

fun Comparable<*>.coerceIn(range: ob.a_2): Comparable<*> {
    val end = range.b
    val start = range.a
    if (range.b()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    if (ob.a_2.d(this, start) && !ob.a_2.d(start, this)) return start
    return if (ob.a_2.d(end, this) && !ob.a_2.d(this, end)) end else this
}

fun captureIfNeeded(projection: nd.n0_2, parameter: q0?): nd.n0_2 {
    // A null parameter or an invariant projection is returned unchanged.
    if (parameter == null || projection.a() == nd.x0_2.INVARIANT) return projection

    if (parameter.A() == projection.a()) {
        if (projection.c()) {
            val noLocks = md.k_2.e
            return nd.e0_2(nd.x_2(noLocks) { projection.b() })
        }
        return nd.e0_2(projection.b())
    }
    return nd.e0_2(ad.a_2(projection, ad.c_2(projection), false, nd.g0_2.c))
}

fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<*> {
    // An ab.a_2 builds its own continuation and skips both wrappers below.
    if (this is ab.a_2) return create(receiver, completion)
    val context = completion.context
    if (context === EmptyCoroutineContext) {
        return kotlin.coroutines.intrinsics.b_2(this, completion, receiver)
    }
    return kotlin.coroutines.intrinsics.c_2(completion, context, this, receiver)
}

fun resolveTextConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
    // The incoming max width is kept only with soft wrap or overflow mode 2, and only when
    // b1.a_2.e holds; otherwise the width is unbounded.
    var maxWidth = if ((softWrap || overflow == 2) && b1.a_2.e(constraints)) {
        b1.a_2.i(constraints)
    } else {
        Int.MAX_VALUE
    }
    // When the min and max widths differ, the width is fitted to the intrinsic width and clamped
    // into that range.
    if (b1.a_2.k(constraints) != maxWidth) {
        maxWidth = androidx.compose.foundation.text.h2_2.n(maxIntrinsicWidth).coerceIn(b1.a_2.k(constraints), maxWidth)
    }
    val maxHeight = b1.a_2.h(constraints)
    // minWidth is always 0. Widths are capped at 262142 unless unbounded (Int.MAX_VALUE). Example:
    // a max width of 300000 becomes 262142.
    val minWidth = minOf(0, 262142)
    val clampedMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else minOf(maxWidth, 262142)
    val maxAllowedHeight = kb.a_2.u(if (clampedMaxWidth == Int.MAX_VALUE) minWidth else clampedMaxWidth)
    val clampedMaxHeight = if (maxHeight != Int.MAX_VALUE) minOf(maxAllowedHeight, maxHeight) else Int.MAX_VALUE
    // The minimum height passed on is never above 0.
    return kb.a_2.d(minWidth, clampedMaxWidth, minOf(maxAllowedHeight, 0), clampedMaxHeight)
}

fun filterHeaders(hub: io.sentry.i0_2, headers: Headers): LinkedHashMap<String, String>? {
    // Null, not an empty map, when default PII is not to be sent; the callers store that null as
    // is.
    if (!hub.s().isSendDefaultPii) return null

    val result = LinkedHashMap<String, String>()
    for (index in 0 until headers.size()) {
        val headerName = headers.name(index)
        // Names are uppercased with Locale.ROOT so the match doesn't depend on the device locale.
        // If a header name repeats, the later value replaces the earlier one, which keeps its
        // first position.
        if (!io.sentry.util.a_2.a.contains(headerName.uppercase(Locale.ROOT))) {
            result[headerName] = headers.value(index)
        }
    }
    return result
}
