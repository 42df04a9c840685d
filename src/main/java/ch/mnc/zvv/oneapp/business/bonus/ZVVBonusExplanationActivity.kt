/*
 * Shows the kickback explanation screen by inflating a ComposeBinding, passing it to bindView and
 * setting BonusCardStyles.cardStyle as the ComposeView's content, under the same combined title as
 * the other bonus screens.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.os.Bundle
import androidx.compose.runtime.currentComposer
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding

class ZVVBonusExplanationActivity : DataBindingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        (this.binding as ComposeBinding?)?.composeView?.setContent { BonusCardStyles.cardStyle.invoke(currentComposer, 0) }
    }

    /**
     * The title joins kickback_title and kickback_market_test with one space.
     */
    override fun getScreenTitle(): String {
        return getString(R.string.kickback_title) + " " + getString(R.string.kickback_market_test)
    }
}
