/*
 * Shows the day-ticket shop screen. onCreate inflates and binds the Compose layout, then sets
 * ShopScreenContent with index 0 as its content, under the title taken from the day tickets string
 * resource.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.os.Bundle

import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding

class ShopDayTicketsActivity : DataBindingActivity() {

    override fun getScreenTitle() = getString(R.string.shop_tickets_day_tickets_switzerland)

    /**
     * Same shop screen content as the other shop activities, under its own index.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)

        binding.composeView.setContent {
            ShopScreenContent(this, 0).Content()
        }
    }
}
