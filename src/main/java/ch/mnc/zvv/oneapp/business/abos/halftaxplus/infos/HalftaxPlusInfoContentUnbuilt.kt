package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.n_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.SemanticsBlock
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils
import theme.LayoutDimens

/** The widget bodies of HalftaxPlusInfoContent (cases 6 and up, and the negative ones), which no caller builds, as they stood. Left out as code that nothing calls. */
class HalftaxPlusInfoContentUnbuilt(val context: Context, val caseIndex: Int) {
    fun invoke(info: Any?, composerArg: Any?, changedArg: Any?): Any {
        // Cases 6 and above, and the negative ones, are the widget bodies.
        if (context != null && caseIndex !in 0..5) return invokeWidget(context, composerArg)
        return Unit
    }

    // The widget bodies, still written against the composer.
    private fun invokeWidget(context: Context, p2: Any?): Any {
        when (this.caseIndex) {
            6 -> {
                val composer = p2 as n_2
                // The string comes straight from context rather than from the composer, and unlike
                // the cases above this body has no changed check.
                val string = context.getString(R.string.widget_no_valid_tickets)
                val sizeValue = z9.a_2.E(16)
                val fontSize = b1.m_2(sizeValue)
                val flags = androidx.glance.text.c_2()
                val style2 = androidx.glance.text.h_2(null, fontSize, null, flags, 109)
                n1.c_2.N(string, null, style2, 0, composer, 0, 10)
                return Unit
            }

            else -> {
                val composer = p2 as n_2
                p9.f_2.y(null, composer, 0)
                val modifier = kb.a_2.F(androidx.glance.n_2.a)
                // It always nests case 6 as its content, so changing case 6 changes this branch
                // too.
                jf.a_2.a(modifier, 1, 1, b0.f_2.e(331583049, HalftaxPlusInfoContent(context, 6), composer),
                    composer, 3072, 0)
                return Unit
            }
        }
    }
}
