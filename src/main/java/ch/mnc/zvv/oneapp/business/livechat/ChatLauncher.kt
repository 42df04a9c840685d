/*
 * Opens LiveChatActivity at most once at a time, passing an optional PIN and a flag that asks for
 * a PIN as intent extras; it also serves as an RxJava error consumer that logs failures.
 */
package ch.mnc.zvv.oneapp.business.livechat

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.os.bundleOf
import io.reactivex.rxjava3.functions.Consumer as Consumer2

object ChatLauncher : Consumer2<Throwable> {

    fun start(
        context: Context,
        pin: String? = null,
        askForPin: Boolean = false
    ) {
        // The flag is set before startActivity, so repeated calls do nothing until
        // LiveChatActivity.onDestroy clears it.
        if (!LiveChatActivity.active) {
            LiveChatActivity.active = true
            val params = bundleOf(
                Pair(LiveChatActivity.BUNDLE_PIN, pin),
                Pair(LiveChatActivity.BUNDLE_ASK_FOR_PIN, askForPin)
            )
            Intent(context, LiveChatActivity::class.java).also {
                it.putExtras(params)
                context.startActivity(it)
            }
        }
    }

    override fun accept(it: Throwable) {
        Log.e("ChatLauncher", it.message ?: it.toString(), it)
    }
}
