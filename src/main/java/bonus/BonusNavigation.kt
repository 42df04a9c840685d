/*
 * Starts the bonus activity from the given context, with an empty extras bundle.
 */
package bonus

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.bonus.ZVVBonusActivity

/** Opens the bonus (kickback) screen. */
object BonusNavigation {
    @JvmStatic
    fun openBonus(context: Context) {
        val intent = Intent(context, ZVVBonusActivity::class.java)
        // The bundle has no entries, so the activity receives no arguments.
        intent.putExtras(bundleOf())
        context.startActivity(intent)
    }
}
