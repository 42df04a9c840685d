// Library code that R8 merged into helpers.UiHelpers, moved here as it stood: compose-ui velocity tracking, focus
// and semantics lookups, geometry packing and pointer helpers, ui-tooling's composable invocation, kotlin-reflect
// annotations, CalendarView's week grid, emoji2, koin-android and androidx-core's permission check. Its callers
// call the libraries; UiHelpers keeps the program's helpers and screens.
package helpers

import android.animation.LayoutTransition
import android.app.AppOpsManager
import android.content.ComponentCallbacks
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.gestures.w2
import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.foundation.pager.c1_2
import androidx.compose.foundation.pager.w0_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.z4_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.s2_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.input.pointer.r_2
import androidx.compose.ui.input.pointer.t
import androidx.compose.ui.node.d2_2
import androidx.compose.ui.node.i0_2
import androidx.compose.ui.node.i_2
import androidx.compose.ui.node.q_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.recyclerview.widget.s
import androidx.recyclerview.widget.u0_2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.x_2
import ch.mnc.zvv.oneapp.business.abos.r2_2
import ch.mnc.zvv.oneapp.business.commuterroutes.add.k0_2
import ch.mnc.zvv.oneapp.business.commuterroutes.add.v_2
import ch.mnc.zvv.oneapp.business.home.b1_2
import ch.mnc.zvv.oneapp.business.home.q3_2
import ch.mnc.zvv.oneapp.business.home.s3_2
import ch.mnc.zvv.oneapp.business.home.z1_2
import ch.mnc.zvv.oneapp.compose.components.l0_2
import ch.mnc.zvv.oneapp.compose.components.x0_2
import ch.mnc.zvv.oneapp.extensions.r0_2
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Ticket
import com.ralderex.wheel_picker_compose.core.h0_2
import com.google.android.material.textfield.TextInputLayout
import com.kizitonwose.calendarview.model.h_2
import io.sentry.android.core.a0_2
import io.sentry.android.replay.g0_2
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Collections
import java.util.Objects
import app.util3.m_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.b0_2
import kotlin.math.ceil
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import pb.j0_2

abstract class UiHelpersLibraryRepeats {
    companion object {

        @JvmStatic
        fun updateVelocityTracker(tracker: o0.c_2, move: t) {
            // Both axis trackers are emptied together and the stored value in tracker.c is zeroed,
            // so no samples from before this event survive.
            if (r_2.a(move)) {
                val xVelocityTracker: o0.b_2 = tracker.a
                xVelocityTracker.b.fill(null) // Reset array
                xVelocityTracker.c = 0

                val yVelocityTracker: o0.b_2 = tracker.b
                yVelocityTracker.b.fill(null) // Reset array
                yVelocityTracker.c = 0

                tracker.c = 0L
            }

            if (!r_2.c(move)) {
                // Entries in move.k are fed to both axis trackers before the current position, so
                // samples arrive oldest first. A null k adds only the current position.
                val oldestId: List<androidx.compose.ui.input.pointer.d_2> = move.k ?: emptyList()
                for (change in oldestId) {
                    val pointerId: Long = change.a
                    val position: Long = change.c
                    tracker.a.a(pointerId, h0.c_2.d(position))
                    tracker.b.a(pointerId, h0.c_2.e(position))
                }
                // Add current event as well
                val pointerId: Long = move.b
                val position: Long = move.l
                tracker.a.a(pointerId, h0.c_2.d(position))
                tracker.b.a(pointerId, h0.c_2.e(position))
            }

            // This branch and the sampling branch above are exclusive: samples are added only when
            // r_2.c(move) is false, and the gap reset only runs when it is true.
            if (r_2.c(move) && move.b - tracker.c > 40L) {
                // more than 40 ms since the last event: reset the tracker
                val xVelocityTracker: o0.b_2 = tracker.a
                xVelocityTracker.b.fill(null) // Reset array
                xVelocityTracker.c = 0

                val yVelocityTracker: o0.b_2 = tracker.b
                yVelocityTracker.b.fill(null) // Reset array
                yVelocityTracker.c = 0

                tracker.c = 0L
            }

            // This stores move.b on every call, including after a reset. The 40 comparison above
            // therefore always measures against the previous call's move.b.
            tracker.c = move.b
        }

        @JvmStatic
        fun checkPermissionOp(context: Context, permission: String): Int {
            // The pid and uid always belong to this process, so the result describes this app's
            // own access, not a caller's.
            val pid: Int = Process.myPid()
            val uid: Int = Process.myUid()
            var ownerName: String? = context.packageName

            val permResult = context.checkPermission(permission, pid, uid)
            // A runtime denial is final. The app-op check below runs only for permissions that are
            // already granted.
            if (permResult == PackageManager.PERMISSION_DENIED) {
                return PackageManager.PERMISSION_DENIED
            }

            // Permissions without an associated app op are granted as soon as checkPermission
            // passes.
            val op = AppOpsManager.permissionToOp(permission)
            if (op == null) {
                // Not a dangerous op permission
                return PackageManager.PERMISSION_GRANTED
            }
            // Without a package name, take it from the packages of the uid
            if (ownerName == null) {
                val pm = context.packageManager
                val packageNames = pm.getPackagesForUid(uid)
                // A null or empty package list for the uid counts as denied.
                if (packageNames == null || packageNames.isEmpty()) {
                    return PackageManager.PERMISSION_DENIED
                }

                // Assume that the caller is the first one in the list
                ownerName = packageNames[0]
            }

            val hasOwner: Boolean = Process.myUid() == uid && Objects.equals(context.packageName, ownerName)
            val allowed: Int
            if (hasOwner) {
                allowed = if (Build.VERSION.SDK_INT >= 29) {
                    val appOps = context.getSystemService(AppOpsManager::class.java)
                    val callingUid = Binder.getCallingUid()
                    var opStatus = if (appOps == null) {
                        AppOpsManager.MODE_IGNORED
                    } else {
                        appOps.checkOpNoThrow(op, callingUid, ownerName)
                    }
                    // On API 29+ an allowed result is checked a second time against the package
                    // returned by l1.e_2.a for this uid. Only if both checks allow does the
                    // permission pass. A missing AppOpsManager counts as MODE_IGNORED.
                    if (opStatus == AppOpsManager.MODE_ALLOWED) {
                        val proxyPackageName = l1.e_2.a(context)
                        opStatus = if (appOps != null) {
                            appOps.checkOpNoThrow(op, uid, proxyPackageName)
                        } else {
                            AppOpsManager.MODE_IGNORED
                        }
                    }
                    opStatus
                } else {
                    val appOps = context.getSystemService(AppOpsManager::class.java)
                    // Below API 29 the op is noted rather than just checked. The !! throws if
                    // AppOpsManager is unavailable.
                    appOps!!.noteProxyOpNoThrow(op, ownerName)
                }
            } else {
                val appOps = context.getSystemService(AppOpsManager::class.java)
                allowed = appOps!!.noteProxyOpNoThrow(op, ownerName)
            }
            // Any mode other than MODE_ALLOWED, including MODE_DEFAULT, yields -2. That keeps
            // "granted but blocked by the op" apart from PERMISSION_DENIED (-1).
            if (allowed != AppOpsManager.MODE_ALLOWED) {
                // permission granted, but denied by its app op
                return -2
            }

            return PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun dotProduct(v1: FloatArray, v2: FloatArray): Float {
            var result = 0f
            // The loop length comes from v1. A shorter v2 throws ArrayIndexOutOfBoundsException,
            // and extra entries in a longer v2 are ignored.
            repeat(v1.size) { result += v1[it] * v2[it] }
            return result
        }

        @JvmStatic
        fun w0_2.mainAxisOffset(): Float {
            return if (l().e == w2.Horizontal) h0.c_2.d(p()) else h0.c_2.e(p())
        }

        @JvmStatic
        fun Array<Annotation>.findAnnotation(fqName: xc.c_2): ec.d_2? {
            // Only the first annotation whose name equals fqName is wrapped. Later duplicates are
            // ignored.
            val annotation = firstOrNull {
                ec.c_2.a(a.a_2.A(a.a_2.x(it))).a() == fqName
            }
            return if (annotation != null) ec.d_2(annotation) else null
        }

        @JvmStatic
        fun findMethodByParams(
            methods: Array<Method>,
            methodName: String,
            vararg params: Class<*>,
        ): Method {
            // The first method in array order wins. Parameter counts must be equal. At each
            // position the types must either be equal after a.a_2.D, or the declared type must be
            // assignable from the requested one, so a subclass argument matches a supertype
            // parameter.
            val method = methods.firstOrNull { currMethod ->
                // compiled names may carry a suffix after a dash
                (methodName == currMethod.name ||
                    currMethod.name.startsWith("$methodName-")) &&
                    currMethod.parameterTypes.size == params.size &&
                    currMethod.parameterTypes.toList()
                        .zip(
                            params.toList(),
                            transform = { p1: Class<*>, p2: Class<*> ->
                                val p1Primitive = a.a_2.D(p1)
                                val p2Primitive = a.a_2.D(p2)
                                p1Primitive == p2Primitive ||
                                    p1.isAssignableFrom(p2)
                            },
                        )
                        .all { it }
            }

            // Unlike findMethodForArgs, a missing match here throws. That lets the caller catch it
            // as a ReflectiveOperationException.
            if (method == null) {
                throw NoSuchMethodException("$methodName not found")
            }
            return method
        }

        @JvmStatic
        fun findMethodForArgs(clazz: Class<*>, methodName: String, vararg args: Any?): Method? {
            // Null arguments have no class, so they are dropped rather than matched. A null in the
            // middle shifts the types that come after it one position to the left.
            val argClazzes = args.mapNotNull { it?.javaClass }.toTypedArray()
            try {
                val paramLength = argClazzes.size
                // One trailing Int per started group of ten arguments, and at least one. 0 args
                // gives 1, 10 gives 1, 12 gives 2. These Ints are appended after the n_2 parameter
                // below.
                val groupCount = if (paramLength == 0) 1 else ceil(paramLength / 10.0).toInt()
                val groupTypes = (0 until groupCount).map { Int::class.java }.toTypedArray()

                return findMethodByParams(
                    clazz.declaredMethods,
                    methodName,
                    *argClazzes,
                    androidx.compose.runtime.n_2::class.java,
                    *groupTypes,
                )
            } catch (e: ReflectiveOperationException) {
                // if we can't find it w/ parsed params, just pick
                // the first one we can find
                try {
                    // The fallback ignores parameter types completely and returns the first method
                    // whose name matches in declaredMethods order, or null if none does.
                    return clazz.declaredMethods.firstOrNull { currMethod ->
                        currMethod.name == methodName ||
                            currMethod.name.startsWith("$methodName-")
                    }
                } catch (_: ReflectiveOperationException) { }
                return null
            }
        }

        @JvmStatic
        fun generateWeekDays(
            yearMonth: YearMonth,
            firstDayOfWeek: DayOfWeek,
            generateInDates: Boolean,
            outDateStyle: h_2,
        ): ArrayList<kotlin.collections.List<com.kizitonwose.calendarview.model.a_2>> {
            val year = yearMonth.year
            val month = yearMonth.monthValue
            val thisMonthDays = (1..yearMonth.lengthOfMonth()).map {
                val date = LocalDate.of(year, month, it)
                com.kizitonwose.calendarview.model.a_2(date, com.kizitonwose.calendarview.model.c_2.THIS_MONTH)
            }

            val weekDaysGroup: ArrayList<kotlin.collections.List<com.kizitonwose.calendarview.model.a_2>>
            if (generateInDates) {
                // minimalDays 1 places day 1 in week 1 even if that week has a single day of this
                // month. groupBy keeps the keys in first-seen order, so the rows come out in
                // calendar order.
                val weekOfMonthField = WeekFields.of(firstDayOfWeek, 1).weekOfMonth()
                weekDaysGroup = ArrayList(thisMonthDays.groupBy { it.a().get(weekOfMonthField) }.values)
                val firstWeek = weekDaysGroup.first()
                // A short first row is padded at the front with the last days of the previous
                // month. Example: with Monday first, a month starting on Wednesday has 5 days in
                // row one, so the previous month's final 2 days are prepended.
                if (firstWeek.size < 7) {
                    val previousMonth = yearMonth.minusMonths(1L)
                    val inDates = (1..previousMonth.lengthOfMonth()).toList()
                        .takeLast(7 - firstWeek.size)
                        .map {
                            val date = LocalDate.of(previousMonth.year, previousMonth.month, it)
                            com.kizitonwose.calendarview.model.a_2(
                                date,
                                com.kizitonwose.calendarview.model.c_2.PREVIOUS_MONTH,
                            )
                        }
                    weekDaysGroup[0] = inDates + firstWeek
                }
            } else {
                // Without in-dates, rows are cut every 7 days from the 1st, whatever weekday that
                // is. Only the last row can be short.
                weekDaysGroup = ArrayList(thisMonthDays.chunked(7))
            }

            if (outDateStyle == h_2.END_OF_ROW || outDateStyle == h_2.END_OF_GRID) {
                // Pads the last row to 7 with the days that follow its final date. These dates are
                // tagged NEXT_MONTH even though they are computed by adding days.
                if (weekDaysGroup.last().size < 7) {
                    val lastWeek = weekDaysGroup.last()
                    val lastDay = lastWeek.last()
                    val outDates = (1..7 - lastWeek.size).map {
                        val date = lastDay.a().plusDays(it.toLong())
                        com.kizitonwose.calendarview.model.a_2(date, com.kizitonwose.calendarview.model.c_2.NEXT_MONTH)
                    }
                    weekDaysGroup[weekDaysGroup.lastIndex] = lastWeek + outDates
                }

                if (outDateStyle == h_2.END_OF_GRID) {
                    // fill the grid up to six rows
                    while (weekDaysGroup.size < 6) {
                        val lastDay = weekDaysGroup.last().last()
                        val nextRowDates = (1..7).map {
                            val date = lastDay.a().plusDays(it.toLong())
                            com.kizitonwose.calendarview.model.a_2(
                                date,
                                com.kizitonwose.calendarview.model.c_2.NEXT_MONTH,
                            )
                        }
                        weekDaysGroup.add(nextRowDates)
                    }
                }
            }
            return weekDaysGroup
        }

        @JvmStatic
        fun Array<Annotation>.toReflectAnnotations(): ArrayList<ec.d_2> {
            // The list is presized to the array length, so it never grows while being filled.
            val result = ArrayList<ec.d_2>(size)
            for (annotation in this) {
                result.add(ec.d_2(annotation))
            }
            return result
        }

        @JvmStatic
        fun matteEmojiSpanWatcherClass(): Set<*> {
            return try {
                // Looks the class and method up by name, so API levels without them fall into the
                // catch. A null result, a set containing anything other than IntArray, or any
                // Throwable all yield the immutable empty set.
                val emojiConsistencyClass = Class.forName("android.text.EmojiConsistency")
                val emojiConsistencySetMethod = emojiConsistencyClass.getMethod("getEmojiConsistencySet")

                val result = emojiConsistencySetMethod.invoke(null) ?: return Collections.EMPTY_SET
                val emojiConsistencySet = result as Set<*>

                val isValid = emojiConsistencySet.all { it is IntArray }
                if (isValid) emojiConsistencySet else Collections.EMPTY_SET
            } catch (_: Throwable) {
                Collections.EMPTY_SET
            }
        }

        @JvmStatic
        fun ComponentCallbacks.getKoinScope(): eg.a_2 {
            // Throws IllegalStateException when vf.a_2.b has not been set.
            val application = vf.a_2.b ?: error("KoinApplication has not been started")
            return (application.a as dg.a_2).b
        }

        /**
         * Returns the first d2_2 node of the chain whose q0() is true.
         */
        @JvmStatic
        fun i0_2.findFocusableNode(): d2_2? {
            var node: androidx.compose.ui.s? = w.f as androidx.compose.ui.s
            var found: androidx.compose.ui.s? = null
            // Walks the chain starting at w.f. Bit 8 in d gates the whole walk and is rechecked on
            // every node, and the walk stops at the first node whose d lacks it. Only nodes with
            // bit 8 in c are inspected.
            if ((node!!.d and 8) != 0) {
                search@ while (node != null) {
                    if ((node.c and 8) != 0) {
                        var candidate: androidx.compose.ui.s? = node
                        var stack: androidx.compose.runtime.collection.e_2<androidx.compose.ui.s>? = null
                        while (candidate != null) {
                            if (candidate is d2_2) {
                                // A d2_2 is returned only if q0() is true. Otherwise the search
                                // moves on, and null is returned when nothing qualifies.
                                if (candidate.q0()) {
                                    found = candidate
                                    break@search
                                }
                            } else if ((candidate.c and 8) != 0 && candidate is q_2) {
                                var delegate: androidx.compose.ui.s? = candidate.o
                                var count = 0
                                // Delegates of a q_2 with bit 8 are scanned. If exactly one
                                // matches, it becomes the candidate directly without allocating
                                // the stack. From the second match on, the pending candidate and
                                // every later match are pushed onto a stack created on demand with
                                // 16 slots.
                                while (delegate != null) {
                                    if ((delegate.c and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = androidx.compose.runtime.collection.e_2(
                                                    arrayOfNulls<androidx.compose.ui.s>(16),
                                                )
                                            }
                                            if (candidate != null) {
                                                stack.b(candidate)
                                                candidate = null
                                            }
                                            stack.b(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                // A single matching delegate is examined on the next pass.
                                // Otherwise the next candidate comes from i_2.f(stack).
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = i_2.f(stack)
                        }
                    }
                    if ((node.d and 8) == 0) {
                        break
                    }
                    node = node.f
                }
            }
            return found as d2_2?
        }

        @JvmStatic
        fun View.findWindow(): Window? {
            val rootView = rootView
            val decorViewClass = (g0_2.a as Lazy<*>).value as Class<*>?
            if (decorViewClass != null && decorViewClass.isInstance(rootView)) {
                // Both the class and the field come from lazies that may hold null. The window is
                // read only when the root view is an instance of that class, and null is returned
                // otherwise.
                val windowField = (g0_2.b as Lazy<*>).value as Field?
                if (windowField != null) {
                    return windowField.get(rootView) as Window
                }
            }
            return null
        }

        @JvmStatic
        fun invokeComposable(
            className: String,
            methodName: String,
            composer: androidx.compose.runtime.n_2,
            vararg args: Any?,
        ) {
            try {
                val composableClass = Class.forName(className)
                val method = findMethodForArgs(composableClass, methodName, *args)
                    ?: throw NoSuchMethodException("Composable $className.$methodName not found")
                method.isAccessible = true
                if (Modifier.isStatic(method.modifiers)) {
                    method.invokeComposableMethod(null, composer, *args)
                    return
                }
                // Instance methods are invoked on a fresh object built by the public no-argument
                // constructor. getConstructor throws if that constructor is missing, and the
                // exception lands in the catch below.
                method.invokeComposableMethod(composableClass.getConstructor().newInstance(), composer, *args)
            } catch (e: Exception) {
                // The failure is passed to a0_2.s under the PreviewLogger tag and then rethrown
                // unchanged, so callers still receive the original exception.
                a0_2.s("PreviewLogger", "Failed to invoke Composable Method '$className.$methodName'", null)
                throw e
            }
        }

        @JvmStatic
        fun Method.invokeComposableMethod(
            instance: Any?,
            composer: androidx.compose.runtime.n_2,
            vararg params: Any?,
        ) {
            val cParamIndex = parameterTypes.indexOfLast {
                it == androidx.compose.runtime.n_2::class.java
            }
            // Works out how many changed ints follow the composer. cParamIndex 0 gives one int.
            // Otherwise it is ceil((receiver + cParamIndex) / 10), where the receiver counts 1
            // when instance is non-null. Static, cParamIndex 10: ceil(10/10) = 1. The same method
            // with an instance: ceil(11/10) = 2.
            val changedParamCount = when (cParamIndex) {
                0 -> 1
                else -> ceil(((if (instance != null) 1 else 0) + cParamIndex) / 10.0).toInt()
            }

            val changedParamStart = cParamIndex + 1
            val defaultParamStart = changedParamStart + changedParamCount
            val realArgCount = parameterTypes.size

            // Default ints exist only when parameters remain after the changed ints. Their count
            // is ceil(cParamIndex / 31). Example: (String, Int, composer, Int, Int) has
            // cParamIndex 2, one changed int at index 3, defaultParamStart 4 and 5 parameters in
            // total, so ceil(2/31) = 1 default int at index 4.
            val defaultParamCount = if (realArgCount != defaultParamStart) {
                ceil(cParamIndex / 31.0).toInt()
            } else {
                0
            }
            // Every parameter must fall into exactly one of the four groups. If the counts don't
            // match the declared parameter count, the method fails here instead of passing
            // misaligned arguments to invoke.
            if (defaultParamStart + defaultParamCount != realArgCount) {
                throw IllegalStateException("params don't add up to total params")
            }

            // Builds the full argument array in declared order: caller values for indices below
            // cParamIndex, then the composer, then the changed ints, then the default ints. An
            // index below cParamIndex that params does not cover gets the zero value of its
            // primitive type, or null for object types. Values in params past cParamIndex are
            // ignored.
            val args = Array<Any?>(realArgCount) { idx ->
                when (idx) {
                    in 0 until cParamIndex -> when (idx) {
                        in params.indices -> params[idx]
                        else -> when (this.parameterTypes[idx].name) {
                            "long" -> 0L
                            "double" -> 0.0
                            "float" -> 0f
                            "short" -> 0.toShort()
                            "byte" -> 0.toByte()
                            "char" -> 0.toChar()
                            "boolean" -> false
                            "int" -> 0
                            else -> null
                        }
                    }

                    cParamIndex -> composer
                    in changedParamStart until defaultParamStart -> {
                        0
                    }

                    in defaultParamStart until realArgCount -> {
                        // Each of the 21 low bits is set, one per parameter, so the callee uses
                        // its own default for every argument that was not filled from params.
                        2097151 // every default bit set
                    }

                    else -> {
                        error("Unexpected index")
                    }
                }
            }
            invoke(instance, *args)
        }

        @JvmStatic
        fun w0_2.isForwardScroll(): Boolean {
            val isReversed: Boolean = l().h
            // The test !(offset > 0f) also holds for NaN and for 0, so those cases count as
            // forward when the layout is not reversed.
            return (mainAxisOffset() > 0f && isReversed) || (!(mainAxisOffset() > 0f) && !isReversed)
        }

        @JvmStatic
        fun isSpecified(packed: Long): Boolean {
            // The mask clears the sign bit of each 32-bit half before comparing. A value whose
            // halves differ from the marker only in sign counts the same as the marker.
            // isUnspecified is the exact negation.
            return (packed and 0x7fffffff7fffffffL) != 9205357640488583168L
        }

        @JvmStatic
        fun isUnspecified(packed: Long): Boolean {
            return (packed and 0x7fffffff7fffffffL) == 9205357640488583168L
        }

        /**
         * Least squares polynomial fit of degree at most 2 through the given samples,
         * written into [coefficients].
         */
        @JvmStatic
        fun polyFitLeastSquares(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray) {
            if (sampleCount == 0) {
                yf.c_2.J("At least one point must be provided")
            }
            // The degree is capped at 2 and at sampleCount - 1. One sample fits a constant, two
            // fit a line, and three or more fit a parabola. Only the first degree + 1 entries of
            // coefficients are written, so the array must hold at least that many.
            val degree = if (2 >= sampleCount) sampleCount - 1 else 2
            val rows = degree + 1

            // Row i holds x^i for every sample. These are the columns of the Vandermonde matrix,
            // which the loop below orthonormalises with Gram-Schmidt.
            val basis = Array(rows) { FloatArray(sampleCount) }
            for (h in 0 until sampleCount) {
                basis[0][h] = 1.0f
                for (i in 1 until rows) {
                    basis[i][h] = basis[i - 1][h] * x[h]
                }
            }

            val orthonormal = Array(rows) { FloatArray(sampleCount) }
            val upper = Array(rows) { FloatArray(rows) }
            for (j in 0 until rows) {
                val row = orthonormal[j]
                basis[j].copyInto(row, 0, 0, sampleCount)
                for (i in 0 until j) {
                    val previous = orthonormal[i]
                    val dot = dotProduct(row, previous)
                    for (h in 0 until sampleCount) {
                        row[h] -= previous[h] * dot
                    }
                }
                var norm = sqrt(dotProduct(row, row))
                // Duplicate or collinear x values make a row collapse to almost zero. Clamping the
                // norm keeps the division finite; the fit along that direction is then
                // meaningless, but it contains no infinities.
                if (norm < 1e-06f) {
                    norm = 1e-06f
                }
                val inverseNorm = 1.0f / norm
                for (h in 0 until sampleCount) {
                    row[h] *= inverseNorm
                }
                val upperRow = upper[j]
                for (i in 0 until rows) {
                    // The upper-triangular factor: entries left of the diagonal stay 0, and the
                    // rest are the projections of the original basis rows onto the orthonormal row
                    // j.
                    upperRow[i] = if (i < j) 0.0f else dotProduct(row, basis[i])
                }
            }

            // back substitution
            for (i in degree downTo 0) {
                // Solves upper * coefficients = orthonormal * y from the highest degree down,
                // using the coefficients already found. Example: x = [0, 1, 2], y = [1, 3, 7]
                // gives coefficients [1, 1, 1], i.e. 1 + x + x².
                var value = dotProduct(orthonormal[i], y)
                val upperRow = upper[i]
                for (j in degree downTo i + 1) {
                    value -= upperRow[j] * coefficients[j]
                }
                coefficients[i] = value / upperRow[i]
            }
        }

        @JvmStatic
        fun roundToIntOffset(offset: Long): Long {
            val x = Math.round(h0.c_2.d(offset))
            // x goes into the high 32 bits and y into the low 32 bits. y is masked so a negative y
            // does not fill the high half with ones. Math.round on a float rounds half up and
            // clamps to the Int range, so (1.5, -2.5) packs as (2, -2).
            return (Math.round(h0.c_2.e(offset)).toLong() and 0xffffffffL) or (x.toLong() shl 32)
        }

        @JvmStatic
        fun packInts(first: Int, second: Int): Long {
            // The same layout as roundToIntOffset. packInts(1, -1) is 0x00000001FFFFFFFF.
            return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
        }

        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // Raw bits keep NaN payloads and -0f exactly as given, so unpacking returns the same
            // float bits.
            val firstBits = java.lang.Float.floatToRawIntBits(first).toLong()
            return (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL) or (firstBits shl 32)
        }

        @JvmStatic
        fun i0_2.getSemanticsNode(mergingEnabled: Boolean): androidx.compose.ui.semantics.p_2 {
            var node: androidx.compose.ui.s? = w.f as androidx.compose.ui.s
            var found: androidx.compose.ui.s? = null
            if ((node!!.d and 8) != 0) {
                search@ while (node != null) {
                    if ((node.c and 8) != 0) {
                        var candidate: androidx.compose.ui.s? = node
                        var stack: androidx.compose.runtime.collection.e_2<androidx.compose.ui.s>? = null
                        while (candidate != null) {
                            // Unlike findFocusableNode, the first d2_2 found is accepted without
                            // any further test.
                            if (candidate is d2_2) {
                                found = candidate
                                break@search
                            }
                            if ((candidate.c and 8) != 0 && candidate is q_2) {
                                var delegate: androidx.compose.ui.s? = candidate.o
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = androidx.compose.runtime.collection.e_2(
                                                    arrayOfNulls<androidx.compose.ui.s>(16),
                                                )
                                            }
                                            if (candidate != null) {
                                                stack.b(candidate)
                                                candidate = null
                                            }
                                            stack.b(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = i_2.f(stack)
                        }
                    }
                    if ((node.d and 8) == 0) {
                        break
                    }
                    node = node.f
                }
            }
            // Both !! throw NullPointerException when the walk finds no d2_2 or r() returns null.
            // Callers must only use this on nodes that have one.
            val outerSemantics = ((found!! as d2_2) as androidx.compose.ui.s).a
            val config = r()!!
            return androidx.compose.ui.semantics.p_2(outerSemantics, mergingEnabled, this, config)
        }

    }
}
