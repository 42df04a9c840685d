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

abstract class UiHelpers {
    @JvmField
    val variant: Int = 26

    override fun hashCode(): Int {
        return when (variant) {
            // variant is always 26, so the hash comes from the class-derived name. All instances
            // of one subclass therefore share a hash.
            26 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (variant) {
            26 -> {
                // !! throws NullPointerException when f() returns null for this class.
                val name = b0_2.a.b(javaClass).f()
                name!!
            }
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Reading ctx before it is assigned throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var ctx: Context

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
        fun enableLayoutTransitions(view: View) {
            // Views that are not ViewGroups are left unchanged.
            val viewGroup = view as? ViewGroup

            viewGroup?.let {
                val layoutTransition = LayoutTransition().apply {
                    // CHANGING is off by default in LayoutTransition and is switched on here, so
                    // bounds changes of children animate as well.
                    enableTransitionType(LayoutTransition.CHANGING)
                }
                viewGroup.layoutTransition = layoutTransition
            }

            // Keeps the animation local to this group, so parent containers do not animate when it
            // changes size.
            viewGroup?.layoutTransition?.setAnimateParentHierarchy(false)
        }

        /**
         * Computes the difference between [oldList] and [newList] and dispatches it to [updates].
         */
        @JvmStatic
        fun <T : Any> dispatchDiffUpdates(
            updates: u0_2,
            oldList: kotlin.collections.List<T>,
            newList: kotlin.collections.List<T>,
            contentsAreEqual: (oldItem: T, newItem: T) -> Boolean,
        ) {
            val diffResult = s.c(
                r0_2(
                    contentsAreEqual,
                    oldList,
                    newList,
                ),
            )
            diffResult.a(updates)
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
        fun View.getLayoutInflater(): LayoutInflater {
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            return context.getSystemService("layout_inflater") as LayoutInflater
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

        @JvmStatic
        fun isValidFraction(value: Double?, fallback: Boolean): Boolean {
            if (value == null) {
                return fallback
            }
            // null returns the fallback. NaN is rejected, and both bounds 0.0 and 1.0 are
            // accepted.
            return !value.isNaN() && value >= 0.0 && value <= 1.0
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
        fun runBlockingUninterruptible(block: suspend CoroutineScope.() -> Any?): Any? {
            // Clears any pending interrupt on this thread, so runBlocking starts without it. The
            // flag is consumed and not set again afterwards.
            Thread.interrupted()
            return runBlocking(EmptyCoroutineContext) { block() }
        }

        @JvmStatic
        fun CommuterRouteAddScreen(
            viewModel: ch.mnc.zvv.oneapp.business.commuterroutes.add.g0_2,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(1926119608)
            if ((((if (impl.h(viewModel)) 4 else 2) or changed) and 3) == 2 && impl.z()) {
                impl.Q()
            } else {
                val booleanState = androidx.compose.runtime.c_2.l(
                    viewModel.Q.value as kotlinx.coroutines.flow.o_2,
                    true,
                    null,
                    impl,
                    48,
                    2,
                )
                kb.a_2.T(
                    false,
                    b0.f_2.e(
                        1303618522,
                        ch.mnc.zvv.oneapp.business.commuterroutes.add.n_2(viewModel, booleanState),
                        impl,
                    ),
                    impl,
                    48,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.business.commuterroutes.add.h_2(viewModel, changed, 5)
            }
        }

        @JvmStatic
        fun TextInputLayout.updateHintAppearance() {
            // The hint appearance is applied first so the colors set below take precedence over
            // it.
            setHintTextAppearance(R.style.TextInputStyleMaterialHintAppearanceFocus)
            val editText = editText
            if (editText != null) {
                val text = editText.text
                // A gray hint is used only when the field is blank and not focused. Every other
                // state, including a null editText, falls through to the links color.
                if (text != null && text.isBlank()) {
                    val field: View? = this.editText
                    if (field != null && !field.hasFocus()) {
                        setHintTextColor(ColorStateList.valueOf(m1.a_2.getColor(context, R.color.darkGrayText)))
                        setDefaultHintTextColor(
                            ColorStateList.valueOf(m1.a_2.getColor(context, R.color.darkGrayText)),
                        )
                        return
                    }
                }
            }
            setHintTextColor(ColorStateList.valueOf(m1.a_2.getColor(context, R.color.links)))
            setDefaultHintTextColor(ColorStateList.valueOf(m1.a_2.getColor(context, R.color.links)))
        }

        @JvmStatic
        fun ShopOffers(composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(-1836213520)
            if (changed == 0 && impl.z()) {
                impl.Q()
            } else {
                val context = impl.j(AndroidCompositionLocals_androidKt.b) as Context
                ShopSection(
                    R.string.shop_title_zvv_zpass,
                    b0.f_2.e(1492012268, ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.i_2(context, 2), impl),
                    impl,
                    54,
                )
                ShopSection(
                    R.string.shop_title_national_offers,
                    b0.f_2.e(463296213, ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.i_2(context, 3), impl),
                    impl,
                    54,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = a5.a_2(changed, 27)
            }
        }

        @JvmStatic
        fun ImageView.setImageOrHide(resId: Int) {
            // Resource id 0 hides the view but leaves the previous image set.
            if (resId != 0) {
                setImageResource(resId)
                visibility = View.VISIBLE
                return
            }
            visibility = View.GONE
        }

        @JvmStatic
        fun MobileCoBrowsingIndicator(
            mobileCoBrowsingIndicatorConfig: m_2,
            highlighted: Boolean,
            shape: r.d_2,
            indicatorResourceWrapper: ca.i_2,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as u_2
            impl.Z(-860592689)
            var isHighlighted = highlighted
            // Bit 2 of defaults means highlighted was not supplied, and false is used in its
            // place.
            if ((defaults and 2) != 0) {
                isHighlighted = false
            }
            val shadowColor = com.ralderel.sdk.core.internal.utils.h_2.a(mobileCoBrowsingIndicatorConfig.f)
            val borderColor = com.ralderel.sdk.core.internal.utils.h_2.a(mobileCoBrowsingIndicatorConfig.b)
            val backgroundColor = com.ralderel.sdk.core.internal.utils.h_2.a(mobileCoBrowsingIndicatorConfig.a)
            val iconColor = com.ralderel.sdk.core.internal.utils.h_2.a(mobileCoBrowsingIndicatorConfig.c)
            val padding = mobileCoBrowsingIndicatorConfig.g
            // The size is 60 plus the padding, and 20 % more while highlighted. With padding 4
            // that is 64, or 76.8 when highlighted. The icon gets half of the animated size.
            val baseSize = 60 + padding
            // 20 % larger while highlighted
            val size = androidx.compose.animation.core.i_2.a(
                if (isHighlighted) baseSize + 0.2f * baseSize else baseSize,
                null,
                impl,
                0,
                14,
            )
            val sizeValue = (size.value as b1.e_2).a
            val modifierCompanion = androidx.compose.ui.q_2.a
            var modifier = androidx.compose.ui.draw.h_2.b(m1_2.k(modifierCompanion, sizeValue), shape)
            if (isHighlighted) {
                // API 29 and later use the w_2.b / w_2.d path with 4f and zero offsets. Older
                // versions use h_2.i with the padding and the shadow color for both color
                // arguments.
                if (Build.VERSION.SDK_INT >= 29) {
                    val opaqueShadowColor = androidx.compose.ui.graphics.w_2.b(shadowColor, 1.0f)
                    val shadowAlpha = androidx.compose.ui.graphics.w_2.d(shadowColor)
                    val noOffset = 0f
                    modifier = androidx.compose.ui.draw.h_2.d(
                        modifier,
                        unnamed.c_2(opaqueShadowColor, shadowAlpha, 4f, noOffset, noOffset, noOffset),
                    )
                } else {
                    modifier = androidx.compose.ui.draw.h_2.i(modifier, padding, shape, shadowColor, shadowColor, 4)
                }
            }
            val boxModifier = androidx.compose.foundation.q_2.e(
                androidx.compose.foundation.q_2.f(
                    androidx.compose.foundation.layout.b_2.t(modifier, padding, padding, padding, padding),
                    3f,
                    borderColor,
                    shape,
                ),
                backgroundColor,
                shape,
            )
            val center = androidx.compose.ui.b_2.e
            impl.Y(733328855)
            val measurePolicy = androidx.compose.foundation.layout.p_2.f(center, impl, 6)
            impl.Y(-1323940314)
            val compositeKeyHash = impl.S.hashCode()
            val localMap = impl.l()
            val constructor = androidx.compose.ui.node.m_2.b
            val skippableContent = androidx.compose.ui.layout.s.l(boxModifier)
            impl.b0()
            if (impl.R) {
                impl.k(constructor)
            } else {
                impl.l0()
            }
            androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.g, measurePolicy)
            androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.f, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
            if (impl.R || impl.K() != compositeKeyHash) {
                unnamed.a_2.v(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
            }
            skippableContent.invoke(s2_2(impl), impl, 0)
            impl.Y(2058660585)
            a.a_2.k(
                m1_2.k(modifierCompanion, (size.value as b1.e_2).a / 2),
                indicatorResourceWrapper,
                b0.f_2.b(impl, -2081010808, com.ralderel.sdk.module.mobilecobrowsing.internal.ui.f_2(iconColor, size)),
                impl,
                448,
                0,
            )
            impl.q(false)
            impl.q(true)
            impl.q(false)
            impl.q(false)
            val scope = impl.s() ?: return
            scope.d = com.ralderel.sdk.module.mobilecobrowsing.internal.ui.g(
                mobileCoBrowsingIndicatorConfig,
                isHighlighted,
                shape,
                indicatorResourceWrapper,
                changed,
                defaults,
            )
        }

        @JvmStatic
        fun TextView.enableLinks(linkColor: Int, onLinkClicked: (String) -> Unit) {
            movementMethod = LinkMovementMethod.getInstance()
            // Converting to String drops any spans already on the text before n1.c_2.W builds the
            // new text.
            val content = text.toString()
            val viewContext = context
            text = n1.c_2.W(content, viewContext, onLinkClicked, linkColor)
        }

        @JvmStatic
        fun CommuterRouteSaveButton(
            viewModel: ch.mnc.zvv.oneapp.business.commuterroutes.add.g0_2,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(-1204026371)
            if ((((if (impl.h(viewModel)) 4 else 2) or changed) and 3) == 2 && impl.z()) {
                impl.Q()
            } else {
                val activity = j0_2.D(impl.j(AndroidCompositionLocals_androidKt.b) as Context)
                val from = androidx.compose.runtime.c_2.l(viewModel.v, null, null, impl, 48, 2)
                val to = androidx.compose.runtime.c_2.l(viewModel.x, null, null, impl, 48, 2)
                val via = androidx.compose.runtime.c_2.l(viewModel.w, null, null, impl, 48, 2)
                val days = androidx.compose.runtime.c_2.l(viewModel.y, emptyList<Any>(), null, impl, 48, 2)
                val alternative = androidx.compose.runtime.c_2.l(viewModel.z, false, null, impl, 48, 2)
                val firstTime = androidx.compose.runtime.c_2.l(viewModel.A, null, null, impl, 48, 2)
                val secondTime = androidx.compose.runtime.c_2.l(viewModel.B, null, null, impl, 48, 2)
                val thirdTime = androidx.compose.runtime.c_2.l(viewModel.C, null, null, impl, 48, 2)
                val fourthTime = androidx.compose.runtime.c_2.l(viewModel.H, null, null, impl, 48, 2)
                val busy = androidx.compose.runtime.c_2.l(viewModel.M, false, null, impl, 48, 2)
                val sameFromToError = qc.z_2.i(impl, R.string.tickets_shop_same_from_to_error)
                val sameViaError = qc.z_2.i(impl, R.string.tickets_shop_same_via_other_error)
                val spacing = p5.c_2.d
                val modifier = androidx.compose.foundation.layout.b_2.u(
                    androidx.compose.ui.q_2.a,
                    spacing,
                    0.0f,
                    spacing,
                    spacing,
                    2,
                )
                // The button is enabled only with from, to, at least one day, and the first two
                // times. It also needs either alternative or both the third and fourth times, and
                // it must not be busy. via is optional.
                val enabled = from.value != null && to.value != null &&
                    !(days.value as Collection<*>).isEmpty() &&
                    firstTime.value != null && secondTime.value != null &&
                    ((alternative.value as Boolean) || thirdTime.value != null && fourthTime.value != null) &&
                    !(busy.value as Boolean)
                impl.X(-1456768647)
                // The click lambda is rebuilt whenever one of the captured values changes, so it
                // never uses stale route fields or error strings.
                val invalid = impl.f(from) or impl.f(to) or impl.f(via) or impl.h(activity) or
                    impl.f(sameViaError) or impl.f(sameFromToError) or impl.h(viewModel)
                var remembered = impl.K()
                if (invalid || remembered == androidx.compose.runtime.m_2.a) {
                    val onClick = v_2(from, to, via, activity, sameViaError, sameFromToError, viewModel)
                    impl.i0(onClick)
                    remembered = onClick
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                impl.q(false)
                k9.b_2.c(onClick, modifier, enabled, null, null, k0_2.a, impl, 196656, 24)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.business.commuterroutes.add.h_2(viewModel, changed, 6)
            }
        }

        @JvmStatic
        fun TextView.setTextOrHide(value: String?) {
            // null hides the view but keeps the old text. An empty string is shown as VISIBLE.
            if (value != null) {
                text = value
                visibility = View.VISIBLE
                return
            }
            visibility = View.GONE
        }

        @JvmStatic
        fun FirstCommuterRouteMessage(composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(-1670199817)
            if (changed == 0 && impl.z()) {
                impl.Q()
            } else {
                impl.X(1654500130)
                var remembered = impl.K()
                if (remembered == androidx.compose.runtime.m_2.a) {
                    remembered = ch.mnc.zvv.oneapp.business.cico.w0_2(20)
                    impl.i0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val semanticsProperties = remembered as (Any?) -> Unit
                impl.q(false)
                val modifierCompanion = androidx.compose.ui.q_2.a
                val modifier = androidx.compose.foundation.layout.b_2.u(
                    androidx.compose.foundation.layout.b_2.s(
                        androidx.compose.ui.semantics.l_2.a(modifierCompanion, true, semanticsProperties),
                        p5.c_2.d,
                        0.0f,
                        2,
                    ),
                    0.0f,
                    0.0f,
                    0.0f,
                    p5.c_2.c,
                    7,
                )
                val verticalAlignment = androidx.compose.ui.b_2.j
                val measurePolicy = h1_2.a(p5.d_2.c, verticalAlignment, impl, 54)
                val compositeKeyHash = impl.S.hashCode()
                val localMap = impl.l()
                val materialized = androidx.compose.ui.a_2.c(impl, modifier)
                val constructor = androidx.compose.ui.node.m_2.b
                impl.b0()
                if (impl.R) {
                    impl.k(constructor)
                } else {
                    impl.l0()
                }
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.f, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                if (impl.R || impl.K() != compositeKeyHash) {
                    unnamed.a_2.v(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.d, materialized)
                androidx.compose.foundation.q_2.c(
                    qc.v_2.h(R.drawable.ic_i, 6, impl),
                    null,
                    androidx.compose.foundation.layout.b_2.u(m1_2.d(modifierCompanion, 25f), 0.0f, 2f, 0.0f, 0.0f, 13),
                    null,
                    null,
                    0.0f,
                    null,
                    impl,
                    432,
                    120,
                )
                val message = qc.z_2.i(impl, R.string.first_commuter_route_message)
                val style = (impl.j(hb_2.a) as gb).k
                fb_2.b(
                    message, modifierCompanion, qc.t.e(impl, R.color.darkGrayText), 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, style, impl, 48, 0, 65528,
                )
                impl.q(true)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = a5.a_2(changed, 15)
            }
        }

        @JvmStatic
        fun getActivityAnimationResource(context: Context, attr: Int): Int {
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            // -1 when the attribute has no resource in Animation_Activity. The array is recycled
            // before returning.
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }

        @JvmStatic
        fun HalftaxPlusNotActivated(
            offer: HtaPlusBalanceInfo,
            calendar: Calendar,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(1848655786)
            val flags = (if (impl.h(offer)) 4 else 2) or changed or (if (impl.h(calendar)) 32 else 16)
            if ((flags and 0x13) == 18 && impl.z()) {
                impl.Q()
            } else {
                val context = impl.j(AndroidCompositionLocals_androidKt.b) as Context
                n1.c_2.I(
                    offer.contract,
                    calendar,
                    R.string.halbtax_plus_purchase_not_activated_title,
                    false,
                    ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.e_2.a,
                    b0.f_2.e(
                        -1923835555,
                        ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.q_2(context, offer, 1),
                        impl,
                    ),
                    impl,
                    (flags and 0x70) or 0x36180,
                    8,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.o_2(offer, calendar, changed, 1)
            }
        }

        @JvmStatic
        fun TicketWidgetContent(
            modifier: androidx.glance.p_2,
            ticket: Ticket,
            width: Float,
            height: Float,
            isPortrait: Boolean,
            isSmall: Boolean,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(-822857646)
            // Each of the six arguments adds 4 or 2 shifted by 3 per slot. The mask keeps bit 0
            // and bit 1 of every slot, and 74898 is 0x12492, so the test passes only when bit 0 is
            // clear and every slot has bit 1 set. Bit 1 is set when that argument's check returned
            // false, or when changed already carries that bit.
            if (((changed or (if (impl.f(modifier)) 4 else 2) or (if (impl.h(ticket)) 32 else 16) or
                    (if (impl.c(width)) 256 else 128) or (if (impl.c(height)) 2048 else 1024) or
                    (if (impl.g(isPortrait)) 16384 else 8192) or (if (impl.g(isSmall)) 131072 else 65536)) and
                    0x12493) == 74898 && impl.z()
            ) {
                impl.Q()
            } else {
                k9.b_2.j(
                    kb.a_2.G(modifier),
                    0,
                    0,
                    b0.f_2.e(
                        -1459979666,
                        ch.mnc.zvv.oneapp.compose.p_2(isSmall, isPortrait, ticket, width, height, 0),
                        impl,
                    ),
                    impl,
                    3072,
                    2,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.compose.k_2(modifier, ticket, width, height, isPortrait, isSmall, changed, 0)
            }
        }

        @JvmStatic
        fun packInts(first: Int, second: Int): Long {
            // The same layout as roundToIntOffset. packInts(1, -1) is 0x00000001FFFFFFFF.
            return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
        }

        @JvmStatic
        fun HalftaxPlusActivationScreen(
            onConfirm: (String) -> Unit,
            onCancel: () -> Unit,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(631899331)
            if ((((if (impl.h(onConfirm)) 4 else 2) or changed or (if (impl.h(onCancel)) 32 else 16)) and 0x13) == 18 &&
                impl.z()
            ) {
                impl.Q()
            } else {
                impl.X(934954223)
                var remembered = impl.K()
                if (remembered == androidx.compose.runtime.m_2.a) {
                    remembered = androidx.compose.runtime.c_2.A("")
                    impl.i0(remembered)
                }
                val textState = remembered as l1_2
                impl.q(false)
                kb.a_2.T(false, b0.f_2.e(2104700513, x_2(onConfirm, onCancel, textState), impl), impl, 48)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = androidx.compose.runtime.v_2(onConfirm, onCancel, changed, 17)
            }
        }

        @JvmStatic
        fun HomeScreenContent(action: () -> Unit, composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(871595779)
            if ((((if (impl.h(action)) 4 else 2) or changed) and 3) == 2 && impl.z()) {
                impl.Q()
            } else {
                kb.a_2.T(false, b0.f_2.e(1734128929, s3_2(1, action), impl), impl, 48)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = q3_2(changed, 1, action)
            }
        }

        @JvmStatic
        fun WidgetMessage(enabled: Boolean, composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(-1912380679)
            if ((((if (impl.g(enabled)) 4 else 2) or changed) and 3) == 2 && impl.z()) {
                impl.Q()
            } else {
                val context = impl.j(androidx.glance.i_2.b) as Context
                k9.b_2.j(
                    kb.a_2.G(androidx.glance.n_2.a),
                    0,
                    0,
                    b0.f_2.e(-99318179, ch.mnc.zvv.oneapp.compose.q_2(enabled, context, 0), impl),
                    impl,
                    3072,
                    6,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.compose.l_2(enabled, changed)
            }
        }

        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // Raw bits keep NaN payloads and -0f exactly as given, so unpacking returns the same
            // float bits.
            val firstBits = java.lang.Float.floatToRawIntBits(first).toLong()
            return (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL) or (firstBits shl 32)
        }

        @JvmStatic
        fun PageIndicator(
            currentPage: Int,
            pageCount: Int,
            enabled: Boolean,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(722406793)
            if ((((if (impl.d(currentPage)) 4 else 2) or changed or (if (impl.d(pageCount)) 32 else 16) or
                    (if (impl.g(enabled)) 256 else 128)) and 0x93) == 146 && impl.z()
            ) {
                impl.Q()
            } else if (pageCount > 1) {
                val primaryColor = r2.i_2(R.color.primary)
                k9.b_2.j(
                    k9.a_2.J(kb.a_2.G(androidx.glance.n_2.a), 0.0f, 8f, 13),
                    0,
                    0,
                    b0.f_2.e(
                        -1088993430,
                        ch.mnc.zvv.oneapp.compose.r_2(primaryColor, currentPage, pageCount, enabled),
                        impl,
                    ),
                    impl,
                    3072,
                    6,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.compose.j_2(currentPage, pageCount, changed, enabled)
            }
        }

        @JvmStatic
        fun PriceLabel(
            price: Int,
            changed: Int,
            composer: androidx.compose.runtime.n_2,
            modifier: androidx.compose.ui.t,
        ) {
            val impl = composer as u_2
            var currentModifier = modifier
            impl.Z(-523660264)
            // OR-ing 0x30 always sets bit 4, so only the price slot and bit 0 of changed decide
            // the 0x13 == 18 test.
            if ((((if (impl.d(price)) 4 else 2) or changed or 0x30) and 0x13) == 18 && impl.z()) {
                impl.Q()
            } else {
                OutlinedLabel(
                    qc.z_2.h(
                        R.string.price_with_currency,
                        arrayOf<Any>(ch.mnc.zvv.oneapp.extensions.n0_2.b(31, price)),
                        impl,
                    ),
                    impl,
                    48,
                )
                currentModifier = androidx.compose.ui.q_2.a
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.business.home.views.tickets.l_2(price, currentModifier, changed)
            }
        }

        @JvmStatic
        fun OutlinedLabel(text: String, composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(-695360556)
            // Slot 0 is computed from text only when changed leaves its bits 1–2 empty. Otherwise
            // the caller's bits are used as given, and the modifier slot is handled the same way
            // below.
            var flags = if ((changed and 6) == 0) {
                changed or (if (impl.f(text)) 4 else 2)
            } else {
                changed
            }
            val modifierCompanion = androidx.compose.ui.q_2.a
            if ((changed and 0x30) == 0) {
                flags = flags or (if (impl.f(modifierCompanion)) 32 else 16)
            }
            if ((flags and 0x13) == 18 && impl.z()) {
                impl.Q()
            } else {
                val borderWidth = 1.44.toFloat()
                val borderColor = qc.t.e(impl, R.color.icons)
                val cornerRadius = 2f
                val modifier = androidx.compose.foundation.q_2.f(
                    modifierCompanion,
                    borderWidth,
                    borderColor,
                    r.e_2.a(cornerRadius),
                )
                val measurePolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.a, false)
                val compositeKeyHash = impl.S.hashCode()
                val localMap = impl.l()
                val materialized = androidx.compose.ui.a_2.c(impl, modifier)
                val constructor = androidx.compose.ui.node.m_2.b
                impl.b0()
                if (impl.R) {
                    impl.k(constructor)
                } else {
                    impl.l0()
                }
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.f, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                if (impl.R || impl.K() != compositeKeyHash) {
                    unnamed.a_2.v(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.d, materialized)
                val style = (impl.j(hb_2.a) as gb).o
                val fontSize = p5.a_2.b
                val textColor = qc.t.e(impl, R.color.icons)
                fb_2.b(
                    text, androidx.compose.foundation.layout.b_2.r(modifierCompanion, 10f, cornerRadius), textColor,
                    fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, impl,
                    (flags and 0xe) or 0xc30, 0, 65520,
                )
                impl.q(true)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.business.home.views.d_2(text, changed)
            }
        }

        @JvmStatic
        fun TicketQrCode(
            ticket: Ticket,
            width: Float,
            height: Float,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(-1553203653)
            if ((((if (impl.h(ticket)) 4 else 2) or changed or (if (impl.c(width)) 32 else 16) or
                    (if (impl.c(height)) 256 else 128)) and 0x93) == 146 && impl.z()
            ) {
                impl.Q()
            } else {
                val context = impl.j(androidx.glance.i_2.b) as Context
                val density = context.resources.displayMetrics.density
                // Converts to pixels with the display density and truncates. The QR code is a
                // square sized to the smaller side: 100 x 80 at density 2.5 gives 250 x 200, so a
                // 200 px code.
                val (widthPx, heightPx) = Pair((width * density).toInt(), (density * height).toInt())
                val bitmap = ticket.qrCode(Math.min(widthPx, heightPx)).d() as Bitmap
                yf.c_2.e(
                    androidx.glance.d_2(bitmap),
                    context.getString(R.string.ticket_qrcode_icon_accessibility),
                    kb.a_2.G(androidx.glance.n_2.a),
                    1,
                    null,
                    impl,
                    0,
                    16,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.compose.m_2(ticket, width, height, changed)
            }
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

        @JvmStatic
        fun ShopSection(
            titleRes: Int,
            content: b0.e_2,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(2115433807)
            if ((changed and 0x13) == 18 && impl.z()) {
                impl.Q()
            } else {
                nf.c_2.l(
                    null,
                    0L,
                    p5.d_2.a,
                    0.0f,
                    0.0f,
                    0,
                    null,
                    b0.f_2.e(-512890169, l0_2(titleRes, content), impl),
                    impl,
                    12779904,
                    91,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.business.home.views.d_2(titleRes, content, changed)
            }
        }

        @JvmStatic
        fun ShopScreen(composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(-1740733251)
            if (changed == 0 && impl.z()) {
                impl.Q()
            } else {
                var remembered = impl.K()
                val empty = androidx.compose.runtime.m_2.a
                if (remembered == empty) {
                    remembered = androidx.compose.runtime.c_2.n(impl)
                    impl.i0(remembered)
                }
                val coroutineScope = remembered as CoroutineScope
                val tabs = listOf(
                    qc.z_2.i(impl, R.string.shop_tab_all_offers),
                    qc.z_2.i(impl, R.string.shop_tab_favorites),
                )
                impl.X(-381333867)
                val tabsChanged = impl.f(tabs)
                var rememberedPageCount = impl.K()
                // The page-count lambda is remembered per tabs list and rebuilt only when tabs
                // changes.
                if (tabsChanged || rememberedPageCount == empty) {
                    rememberedPageCount = b1_2(tabs, 2)
                    impl.i0(rememberedPageCount)
                }
                @Suppress("UNCHECKED_CAST")
                val pageCount = rememberedPageCount as () -> Int
                impl.q(false)
                val pagerState = c1_2.b(0, pageCount, impl, 6, 2)
                val currentPage = pagerState.j()
                kb.a_2.T(
                    false,
                    b0.f_2.e(
                        1891235167,
                        ch.mnc.zvv.oneapp.business.shop.a0_2(pagerState, currentPage, tabs, coroutineScope),
                        impl,
                    ),
                    impl,
                    48,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = a5.a_2(changed, 26)
            }
        }

        @JvmStatic
        fun TicketWidgetBox(
            ticket: Ticket,
            modifier: androidx.glance.p_2,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(-501364251)
            val flags = (if (impl.h(ticket)) 4 else 2) or changed or (if (impl.f(modifier)) 32 else 16)
            if ((flags and 0x13) == 18 && impl.z()) {
                impl.Q()
            } else {
                jf.a_2.a(
                    modifier,
                    0,
                    0,
                    b0.f_2.e(2023340591, ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.t(ticket, 9), impl),
                    impl,
                    ((flags shr 3) and 0xe) or 0xc00,
                    6,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = androidx.compose.runtime.v_2(ticket, modifier, changed, 23)
            }
        }

        @JvmStatic
        fun TicketWidget(tickets: ArrayList<Ticket>, composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(2032413417)
            if ((((if (impl.h(tickets)) 4 else 2) or changed) and 3) == 2 && impl.z()) {
                impl.Q()
            } else {
                impl.Y(-534706435)
                val preferences = impl.j(androidx.glance.i_2.c) as androidx.datastore.preferences.core.b_2
                impl.q(false)
                // A missing stored index means 0. An index outside the list falls back to the
                // first ticket with isFallback true. An empty tickets list throws
                // NoSuchElementException from first().
                val selectedIndex = preferences.a(ch.mnc.zvv.oneapp.compose.i_2.d) as Int?
                val selectedTicket = tickets.getOrNull(selectedIndex ?: 0)
                // fall back to the first ticket when the stored index is out of range
                val (ticket, isFallback) = if (selectedTicket == null) {
                    Pair(tickets.first(), true)
                } else {
                    Pair(selectedTicket, false)
                }
                val size = (impl.j(androidx.glance.i_2.a) as b1.g).a
                val (width, height) = Pair(b1.g.b(size), b1.g.a(size))
                // A square size counts as landscape. isSmall compares the longer side against 270,
                // so 250 x 300 is portrait and not small.
                val isPortrait = width < height
                val isSmall = (if (isPortrait) height else width) < 270.0f
                val modifier = k9.a_2.I(kb.a_2.F(kb.a_2.G(androidx.glance.n_2.a)), 8f)
                val white = androidx.compose.ui.graphics.w_2.e
                val background = r2.h_2(white)
                jf.a_2.a(
                    modifier.d(androidx.glance.c_2(background)),
                    0,
                    0,
                    b0.f_2.e(
                        1783760179,
                        ch.mnc.zvv.oneapp.compose.s(ticket, tickets, isFallback, isPortrait, width, height, isSmall),
                        impl,
                    ),
                    impl,
                    3072,
                    6,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = z1_2(tickets, changed, 1)
            }
        }

        @JvmStatic
        fun TicketWidgetLayout(
            modifier: androidx.glance.p_2,
            ticket: Ticket,
            width: Float,
            height: Float,
            isPortrait: Boolean,
            isSmall: Boolean,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(-690204380)
            val flags = changed or (if (impl.f(modifier)) 4 else 2) or (if (impl.h(ticket)) 32 else 16) or
                (if (impl.c(width)) 256 else 128) or (if (impl.c(height)) 2048 else 1024) or
                (if (impl.g(isPortrait)) 16384 else 8192) or (if (impl.g(isSmall)) 131072 else 65536)
            if ((0x12493 and flags) == 74898 && impl.z()) {
                impl.Q()
            } else {
                jf.a_2.a(
                    modifier,
                    0,
                    0,
                    b0.f_2.e(
                        -1154762258,
                        ch.mnc.zvv.oneapp.compose.p_2(isSmall, isPortrait, ticket, width, height, 1),
                        impl,
                    ),
                    impl,
                    (flags and 0xe) or 0xc00,
                    4,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.compose.k_2(modifier, ticket, width, height, isPortrait, isSmall, changed, 1)
            }
        }

        @JvmStatic
        fun Separator(modifier: androidx.compose.ui.t, composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(-355105627)
            if ((changed and 3) == 2 && impl.z()) {
                impl.Q()
            } else {
                z4_2.g(modifier, 0.0f, qc.t.e(impl, R.color.separator), impl, 6, 2)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.compose.components.p_2(modifier, changed, 1)
            }
        }

        @JvmStatic
        fun SeparatorLine(
            width: Float,
            height: Float,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as u_2
            var lineWidth = width
            var lineHeight = height
            impl.Z(-532413146)
            var flags = changed or 6
            val heightDefault = defaults and 2
            // When bit 2 of defaults is set, the height is treated as supplied (0x36) and later
            // taken from the line width. Otherwise the height slot is computed only if changed
            // leaves bits 4–5 empty.
            if (heightDefault != 0) {
                flags = changed or 0x36
            } else if ((changed and 0x30) == 0) {
                flags = flags or (if (impl.c(lineHeight)) 32 else 16)
            }
            if ((flags and 0x13) == 18 && impl.z()) {
                impl.Q()
            } else {
                lineWidth = p5.c_2.a
                if (heightDefault != 0) {
                    lineHeight = lineWidth
                }
                val color = qc.t.e(impl, R.color.separator)
                z4_2.g(
                    androidx.compose.foundation.layout.b_2.r(androidx.compose.ui.q_2.a, lineWidth, lineHeight),
                    0.0f,
                    color,
                    impl,
                    0,
                    2,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = x0_2(lineWidth, lineHeight, changed, defaults)
            }
        }

        @JvmStatic
        fun WidgetLogo(modifier: androidx.glance.p_2, composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            var currentModifier = modifier
            impl.Z(-922904841)
            if (((changed or 6) and 3) == 2 && impl.z()) {
                impl.Q()
            } else {
                val logo = androidx.glance.a_2(R.drawable.ic_logo_zvv_widget)
                val logoWidth = r2.c_2(80f)
                val widthModifier: androidx.glance.p_2 = androidx.glance.layout.w_2(logoWidth)
                val logoHeight = r2.c_2(40f)
                val sizeModifier = widthModifier.d(androidx.glance.layout.o_2(logoHeight))
                val padding = 8f
                yf.c_2.e(logo, null, k9.a_2.J(sizeModifier, padding, padding, 12), 1, null, impl, 48, 16)
                currentModifier = androidx.glance.n_2.a
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.business.tickets.a_2(currentModifier, changed, 6)
            }
        }

        @JvmStatic
        fun TimeWheelPicker(
            modifier: androidx.compose.ui.t,
            time: LocalTime,
            action: () -> Unit,
            onTimeSelected: (LocalTime) -> Unit,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(1151838592)
            val flags = changed or 6 or (if (impl.h(time)) 32 else 16)
            val currentModifier: androidx.compose.ui.t
            // The flags always include 6 for the modifier slot. The 0x493 mask checks bit 0 and
            // bit 1 of slots 0, 1 and 3; 1170 is 0x492.
            if ((flags and 0x493) == 1170 && impl.z()) {
                impl.Q()
                currentModifier = modifier
            } else {
                impl.S()
                if ((changed and 1) != 0 && !impl.x()) {
                    impl.Q()
                    currentModifier = modifier
                } else {
                    currentModifier = androidx.compose.ui.q_2.a
                }
                impl.r()
                impl.X(-1490973229)
                var remembered = impl.K()
                val empty = androidx.compose.runtime.m_2.a
                if (remembered == empty) {
                    // The picker starts at 200 and is replaced once onSized reports the measured
                    // size. The item size below is derived from this state.
                    remembered = androidx.compose.runtime.c_2.A(b1.e_2(200.0f))
                    impl.i0(remembered)
                }
                val pickerHeight = remembered as l1_2
                impl.q(false)
                val fillWidth = m1_2.c(currentModifier, 1.0f)
                impl.X(-1490969428)
                var rememberedOnSized = impl.K()
                if (rememberedOnSized == empty) {
                    rememberedOnSized = ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.f_2(pickerHeight, 22)
                    impl.i0(rememberedOnSized)
                }
                @Suppress("UNCHECKED_CAST")
                val onSized = rememberedOnSized as (Any?) -> Unit
                impl.q(false)
                val boxModifier = androidx.compose.ui.layout.s.n(fillWidth, onSized)
                val measurePolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.a, false)
                val compositeKeyHash = impl.S.hashCode()
                val localMap = impl.l()
                val materialized = androidx.compose.ui.a_2.c(impl, boxModifier)
                val constructor = androidx.compose.ui.node.m_2.b
                impl.b0()
                if (impl.R) {
                    impl.k(constructor)
                } else {
                    impl.l0()
                }
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.f, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                if (impl.R || impl.K() != compositeKeyHash) {
                    unnamed.a_2.v(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.d, materialized)
                val itemSize = n1.c_2.H((pickerHeight.value as b1.e_2).a, 200)
                val style = (impl.j(hb_2.a) as gb).j
                val textColor = qc.t.e(impl, R.color.textColor)
                val selectorProperties = n0.c_2.N(
                    true,
                    r.e_2.a(5f),
                    androidx.compose.ui.graphics.w_2.b(qc.t.e(impl, R.color.primary), 0.2f),
                    androidx.compose.foundation.q_2.a(qc.t.e(impl, R.color.primary), 1f),
                    impl,
                    0,
                )
                impl.X(-1470676393)
                var rememberedOnSnapped = impl.K()
                if (rememberedOnSnapped == empty) {
                    rememberedOnSnapped = androidx.compose.runtime.snapshots.p_2(onTimeSelected, 10)
                    impl.i0(rememberedOnSnapped)
                }
                @Suppress("UNCHECKED_CAST")
                val onSnapped = rememberedOnSnapped as (Any?) -> Unit
                impl.q(false)
                jf.a_2.i(
                    null, time, null, null, h0_2.HOUR_24, itemSize, 5, style, textColor, selectorProperties, action,
                    onSnapped, impl, (flags and 0x70) or 0x186000, 6, 13,
                )
                impl.q(true)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = r2_2(currentModifier, time, action, onTimeSelected, changed, 7)
            }
        }
    }
}
