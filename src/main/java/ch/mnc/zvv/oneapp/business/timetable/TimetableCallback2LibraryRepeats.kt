// Library code that R8 merged into business.timetable.TimetableCallback2, moved here as it stood: kotlinx-coroutines' semaphore
// cancellation (kind 11 and its constructor), the payment SDK's screens whose classes are not in the source (kinds
// 13 to 22) and kotlinx-serialization's descriptor builders (kinds 23 to 28 and the rest). No file creates these kinds.
package ch.mnc.zvv.oneapp.business.timetable

import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import app.semaphore.CancellableContinuationDelegate
import app.semaphore.SemaphoreWaiter
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse
import ch.datatrans.payment.C
import ch.datatrans.payment.E3
import ch.datatrans.payment.F3
import ch.datatrans.payment.G0
import ch.datatrans.payment.Ge
import ch.datatrans.payment.Hb
import ch.datatrans.payment.Lf
import ch.datatrans.payment.M3
import ch.datatrans.payment.Q5
import ch.datatrans.payment.S0
import ch.datatrans.payment.p9_2

class TimetableCallback2LibraryRepeats(val target: Any, val kind: Int) {
    /**
     * This constructor always uses kind 11 and stores only target1; target2 is not kept.
     */
    constructor(target1: SemaphoreWaiter, target2: CancellableContinuationDelegate) : this(target1, 11) {
    }
    fun invoke(param: Any?): Any? {
        return when (kind) {
            11 -> {
                val semaphoreAdapter = this.target as SemaphoreWaiter
                val cause = param as Throwable?
                semaphoreAdapter.cancel(null)
                Unit
            }
            13 -> C.a(this.target as C, param as Boolean?)
            14 -> E3.a(this.target as F3, param as PaymentCardRecognitionIntentResponse?)
            15 -> Hb.a(this.target as Hb, param as Boolean)
            16 -> Lf.c(this.target as Map<*, *>, param as Ge?)
            17 -> Lf.a(this.target as G0, param as Ge?)
            18 -> Lf.a(this.target as Q5, param as Ge?)
            19 -> S0.a(this.target as Button, param as Boolean?)
            20 -> S0.a(this.target as S0, param as M3?)
            21 -> S0.a(this.target as AppCompatTextView, param as String?)
            22 -> p9_2.a(this.target as p9_2, param as Unit)
            23 -> {
                val serializer = this.target as ie.b_2
                val result = param as ke.a_2
                result.b = serializer.b?.descriptor?.annotations ?: emptyList()
                Unit
            }
            24 -> {
                val serializer = this.target as ie.g
                val result = param as ke.a_2
                ke.a_2.a(result, "type", me.h1_2.b)
                // The descriptor name has the form "kotlinx.serialization.Polymorphic<" + name +
                // ">".
                ke.a_2.a(result, "value", nf.c_2.s("kotlinx.serialization.Polymorphic<" + serializer.a.f() + ">", ke.j_2.c, emptyArray<ke.g>()))
                result.b = serializer.b
                Unit
            }
            25 -> {
                val self = this.target as AbstractCollection<*>
                // Comparing by identity stops a collection that contains itself from recursing
                // forever in toString.
                if (param === self) "(this Collection)" else param.toString()
            }
            26 -> {
                val map = this.target as AbstractMap<*, *>
                val it = param as Map.Entry<*, *>

                val sb = StringBuilder()
                var key = it.key
                // A key or value that is the map itself prints as "(this Map)", so a
                // self-containing map cannot recurse. The output has the form "key=value".
                if (key === map) {
                    key = "(this Map)"
                }
                else {
                    key = key.toString()
                }
                sb.append(key)
                sb.append('=')
                var value = it.value
                if (value === map) {
                    value = "(this Map)"
                }
                else {
                    value = value.toString()
                }
                sb.append(value)
                sb.toString()
            }
            27 -> {
                val serializer = this.target as me.v_2
                val result = param as ke.a_2
                val typeAnnotations = serializer.c as List<Annotation>
                result.b = typeAnnotations
                Unit
            }
            28 -> {
                val descriptor = this.target as ke.g
                val index = param as Int
                // index must be a valid element index of descriptor. The result has the form
                // "<f(index)>: <h(index).a()>".
                descriptor.f(index) + ": " + descriptor.h(index).a()
            }
            else -> {
                val serializer = this.target as ie.b_2
                val result = param as ke.a_2
                ke.a_2.a(result, "first", serializer.b.descriptor)
                ke.a_2.a(result, "second", (serializer.c as ie.d_2).descriptor)
                ke.a_2.a(result, "third", (serializer.d as ie.d_2).descriptor)
                Unit
            }
        }
    }
}
