/*
 * Entry screen of the shop. start opens it from any Context. onCreate binds the layout with the
 * navigation bar and sets ShopLambdas.firstScreen as its Compose content.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.currentComposer

import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import databinding.ActivityComposeNoScrollWithNavbarBinding

class ShopRootActivity : DataBindingActivity() {

    override fun getScreenTitle() = getString(R.string.shop_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityComposeNoScrollWithNavbarBinding.inflate(layoutInflater)
        bindView(binding)
        // firstScreen is invoked directly with the current composer and 0 as its two arguments.
        binding.composeView.setContent { ShopLambdas.firstScreen.invoke(currentComposer, 0) }
    }

    companion object {
        /**
         * The intent names only this activity and carries no extras or flags.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ShopRootActivity::class.java))
        }
    }
}
