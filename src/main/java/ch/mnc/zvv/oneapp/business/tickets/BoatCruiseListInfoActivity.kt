/*
 * Shows the boat cruise info page: onCreate binds a compose view and draws the shared
 * ContentLambdas.contentLambda, reading no intent data.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Bundle
import androidx.compose.runtime.currentComposer

import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding

class BoatCruiseListInfoActivity : DataBindingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content= ComposeBinding.inflate(layoutInflater).also {
            bindView(it)
        }.composeView
        // The same shared lambda is drawn on every opening; the activity keeps no state of its
        // own.
        content.setContent { ContentLambdas.contentLambda.invoke(currentComposer, 0) }
    }


    override fun getScreenTitle(): String {
        return getString(R.string.boat_cruise_title)
    }
}
