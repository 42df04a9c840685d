/*
 * Provides four shared singleton functions that take a Composer and a change bitmask. One invoke
 * branches on caseId. Ids 0 to 2 each look up one string resource as a label and pass it to
 * fb_2.b, together with a style and a value read from the composer. Any other id, including
 * CardPreview's 3, uses hard-coded sample text instead. Every branch first tests the bitmask and
 * may skip the work.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import ch.mnc.zvv.oneapp.integration.R

/**
 * caseId picks the branch in invoke; only 0, 1 and 2 have their own branches, so an instance with
 * any other id behaves like CardPreview.
 */
class ComposableButtons(val caseId: Int) : Function3<Any?, Any?, Any?, Any?> {
    companion object {
        @JvmField
        val DoneButton = ComposableButtons(0)

        @JvmField
        val SwisspassLoginButton = ComposableButtons(1)

        @JvmField
        val ContinueButton = ComposableButtons(2)

        @JvmField
        val CardPreview = ComposableButtons(3)
    }

    /**
     * p2 must be a Composer and p3 a Number, or the casts throw ClassCastException; the result is
     * always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseId) {
            0 -> {
                val `$composer` = p2 as Composer
                val `$dirty` = (p3 as Number).toInt()
                // skip when nothing changed and the composer allows skipping
                if ((`$dirty` and 0x11) == 16 && (`$composer` as u_2).z()) {
                    (`$composer` as u_2).Q()
                } else {
                    // Only this resource id differs between branches 0, 1 and 2; their remaining
                    // calls are identical.
                    val label = qc.z_2.i(`$composer`, R.string.done_button)
                    val composerImpl = `$composer` as u_2
                    val style = (composerImpl.j(hb_2.a) as gb).n
                    // The same style and v1_2.a value are repeated in branches 1 and 2, so a
                    // change here must be copied there.
                    fb_2.b(label, null, (composerImpl.j(v1_2.a) as t1_2).b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, `$composer`, 0, 0, 65530)
                }
            }

            1 -> {
                val `$composer` = p2 as Composer
                val `$dirty` = (p3 as Number).toInt()
                // With $dirty = 16 the masked value is 16 and skipping is possible; with 17 or 0
                // the else branch always runs.
                if ((`$dirty` and 0x11) == 16 && (`$composer` as u_2).z()) {
                    (`$composer` as u_2).Q()
                } else {
                    val label = qc.z_2.i(`$composer`, R.string.swisspass_login_manual_button)
                    val composerImpl = `$composer` as u_2
                    val style = (composerImpl.j(hb_2.a) as gb).n
                    fb_2.b(label, null, (composerImpl.j(v1_2.a) as t1_2).b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, `$composer`, 0, 0, 65530)
                }
            }

            2 -> {
                val `$composer` = p2 as Composer
                val `$dirty` = (p3 as Number).toInt()
                if ((`$dirty` and 0x11) == 16 && (`$composer` as u_2).z()) {
                    (`$composer` as u_2).Q()
                } else {
                    val label = qc.z_2.i(`$composer`, R.string.continue_button)
                    val composerImpl = `$composer` as u_2
                    val style = (composerImpl.j(hb_2.a) as gb).n
                    fb_2.b(label, null, (composerImpl.j(v1_2.a) as t1_2).b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, `$composer`, 0, 0, 65530)
                }
            }

            else -> {
                val `$composer` = p2 as Composer
                val `$dirty` = (p3 as Number).toInt()
                if ((`$dirty` and 0x11) == 16 && (`$composer` as u_2).z()) {
                    (`$composer` as u_2).Q()
                } else {
                    // Unlike the other branches, this one uses no resource strings, only literal
                    // texts plus ComponentLambdas.cardContent.
                    io.sentry.config.a_2.l(null, "Title", "Description", null, ComponentLambdas.cardContent, `$composer`, 25008, 9)
                    fb_2.b("Bla bla", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 6, 0, 131070)
                }
            }
        }
        return Unit
    }
}
