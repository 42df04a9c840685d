/*
 * Passes color and an offset of half h0.f_2.d(p1.d()) minus half p1.V(strokeWidth) to i0.e_2.H;
 * for example, 100 and 4 give 48.
 */
package ch.mnc.zvv.oneapp.compose.components

class CenterDrawBehind(val color: Long, val strokeWidth: Float) : Function1<i0.e_2, Unit> {

    override fun invoke(p1: i0.e_2): Unit {
        i0.e_2.H(
            p1,
            color,
            h0.f_2.d(p1.d()) / 2f - p1.V(strokeWidth) / 2f,
            0L,
            i0.i_2(p1.V(strokeWidth), 0, 0.0f, 0, 30),
            108
        )
    }
}
