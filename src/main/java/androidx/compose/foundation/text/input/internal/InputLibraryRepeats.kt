package androidx.compose.foundation.text.input.internal

import android.os.Build
import androidx.compose.ui.platform.y2_2

/**
 * The library flow collectors that R8 merged into c_2, as they stood: copies of compose text input, compose ui and data
 * binding code. c_2 keeps the program's collectors; these libraries create their own. Left out of the build as a
 * repeat of library code (left-out.txt).
 */
internal abstract class InputLibraryRepeats {
    suspend fun emit(owner: Any?, kind: Int, value: Any?) {
        when (kind) {
            0 -> {
                val session = owner as a0_2
                // Below API 34 the emitted value is ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    val manager = session.a()
                    val view = session.a
                    k_2.a.a(manager, view)
                }
            }
            1 -> {
                val floatValue = (value as Number).toFloat()
                (owner as y2_2).a.floatValue = floatValue
            }
            2 -> {
                val listener = owner as androidx.databinding.u_2
                val reference = listener.c
                val binding = reference.get() as androidx.databinding.ViewDataBinding?
                if (binding == null) {
                    reference.a()
                }
                if (binding != null) {
                    val current = listener.c
                    binding.h(current.b, 0, current.c)
                }
            }
        }
    }

    // @@end
}
