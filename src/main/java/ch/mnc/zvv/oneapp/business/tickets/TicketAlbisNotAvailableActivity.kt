/*
 * Binds a compose layout and draws the shared ButtonLambdas.lambdaThree content, and returns the
 * Uetliberg Albis ticket string as the screen title.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Bundle
import androidx.compose.runtime.currentComposer

import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding

class TicketAlbisNotAvailableActivity : DataBindingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content= ComposeBinding.inflate(layoutInflater).also {
            bindView(it)
        }.composeView
        // Fixed content from ButtonLambdas.lambdaThree (the regional day pass card); this screen reads
        // no intent data.
        content.setContent { ButtonLambdas.lambdaThree.invoke(currentComposer, 0) }
    }

    /**
     * The title is a fixed string resource, independent of the drawn content.
     */
    override fun getScreenTitle(): String {
        return getString(R.string.shop_tickets_uetliberg_albis)
    }
}
