package ch.mnc.zvv.oneapp.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.e0_2
import androidx.glance.appwidget.c0_2
import androidx.glance.layout.ColumnScope

object ColumnContent : Function3<ColumnScope, Composer, Int, Unit> {
	override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
		// The background colour and an 18f corner radius are chained onto the base modifier before
		// the content is laid out.
		val modifier = kb.a_2.F(kb.a_2.G(androidx.glance.n_2.a))
			.d(androidx.glance.c_2(r2.h_2(e0_2.e(4292927712L))))
			.d(c0_2(r2.c_2(18f)))
		io.sentry.config.a_2.b(modifier, androidx.glance.layout.c_2.d, ComposableLambdas.secondContent, p2, 384, 0)
		n0.c_2.p(androidx.glance.layout.o_2(r2.d_2.a), p2, 0, 0)
	}
}
