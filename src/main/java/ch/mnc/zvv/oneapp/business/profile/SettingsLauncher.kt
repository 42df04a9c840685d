/*
 * Starts SettingsActivity from the given context with an empty extras bundle; Java callers use it
 * as a static method.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

object SettingsLauncher {

    @JvmStatic
    fun start(context: Context) {
        val bundle = bundleOf()
        val intent = Intent(context, SettingsActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
