/*
 * Supplies the content lambda for a retry button. It takes the R.string.retry_button text and a
 * style read from the typography local, and passes them to fb_2.b together with the colour read
 * from v1_2.a. The remaining arguments keep their defaults.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.foundation.layout.c0_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s3_2
import ch.mnc.zvv.oneapp.integration.R

object RetryButtonContent : Function3<c0_2, Composer?, Int, Unit> {

    override fun invoke(buttonScope: c0_2, composer: Composer?, i: Int) {
        // Q() is called instead of building content only when the flags masked with 0x11 equal 16
        // and z() holds. For example, i = 0x10 can take this path, while i = 0x11 gives 17 and
        // always builds content.
        if ((i and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).z()) {
            composer.Q()
        } else {
            val text = qc.z_2.i(composer, R.string.retry_button)
            val typography: s3_2 = hb_2.a
            val composerImpl = composer as androidx.compose.runtime.u_2
            // The style is field n of the gb instance read from hb_2.a. The same lookup is used in
            // SelectedOfferCard.
            val style = (composerImpl.j(typography) as gb).n
            fb_2.b(
                text,
                null,
                (composerImpl.j(v1_2.a) as t1_2).b,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                0,
                0,
                65530
            )
        }
    }
}
