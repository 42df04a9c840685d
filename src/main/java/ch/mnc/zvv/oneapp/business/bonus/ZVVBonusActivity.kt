/*
 * Shows the kickback overview screen: onCreate inflates a ComposeBinding, hands it to bindView and
 * then fills its ComposeView with the content held by BonusTitleStyles.titleStyle.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.currentComposer
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding

class ZVVBonusActivity : DataBindingActivity() {

    companion object {
        const val SOURCE_ID = 0

        /**
         * Starts the activity with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ZVVBonusActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        // Content is set through this.binding after bindView; if that property is null, the safe
        // calls skip setContent.
        bindView(binding)
        (this.binding as ComposeBinding?)?.composeView?.setContent { BonusTitleStyles.titleStyle.invoke(currentComposer, 0) }
    }

    override fun getScreenTitle(): String {
        return getString(R.string.kickback_title) + " " + getString(R.string.kickback_market_test)
    }
}
