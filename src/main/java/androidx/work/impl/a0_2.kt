package androidx.work.impl

import android.os.Build
import android.os.Trace
import checkin.CheckoutState

/**
 * Dispatches on kind, which only the constructors set. Kind 0 ends a worker's trace after a stop,
 * and any other kind builds a modifier from the three stored values.
 */
class a0_2 private constructor(
    val kind: Int,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : (Any?) -> Any? {
    constructor(worker: androidx.work.y_2, isTraceEnabled: Boolean, tag: String?, workerWrapper: k0_2) : this(0, isTraceEnabled, worker, tag, workerWrapper)
    constructor(isChecked: Boolean, onCheckedChange: CheckoutState, modifier: Function0<Unit>, checked: Function0<Unit>) : this(1, isChecked, onCheckedChange, modifier, checked)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Stops the worker and ends its async trace section
            0 -> {
                val worker = first as androidx.work.y_2
                val tag = second as String?
                val workerWrapper = third as k0_2
                val t = p1 as Throwable
                // Only an x_2 carries a stop reason, so any other throwable leaves the worker
                // running here.
                if (t is x_2) {
                    worker.stop(t.a())
                }
                if (flag) {
                    if (tag != null) {
                        // An async trace section is ended by tag and id, so both must match the
                        // pair used to begin it.
                        val id = workerWrapper.a.hashCode()
                        // From API 29 the call is direct. Below that, asyncTraceEnd is found by
                        // reflection and cached in z9.d_2.d, so the lookup runs once.
                        if (Build.VERSION.SDK_INT >= 29) {
                            q3.a_2.b(z9.d_2.M(tag), id)
                        } else {
                            val label = z9.d_2.M(tag)
                            try {
                                if (z9.d_2.d == null) {
                                    z9.d_2.d = Trace::class.java.getMethod(
                                        "asyncTraceEnd",
                                        Long::class.javaPrimitiveType,
                                        String::class.java,
                                        Int::class.javaPrimitiveType
                                    )
                                }
                                z9.d_2.d.invoke(null, z9.d_2.a_3, label, id)
                            } catch (e: Exception) {
                                z9.d_2.w("asyncTraceEnd", e)
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                val modifier = p1 as androidx.compose.ui.t
                androidx.compose.foundation.q_2.k(
                    modifier,
                    !flag,
                    null,
                    androidx.compose.ui.semantics.g(0),
                    androidx.compose.runtime.o_2(first as CheckoutState, second as Function0<Unit>, third as Function0<Unit>, 6),
                    2
                )
            }
        }
    }
}
