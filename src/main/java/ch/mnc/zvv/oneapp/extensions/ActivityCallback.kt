/*
 * A callback that, when invoked with any argument, hides the progress indicator of its activity if
 * that activity is a BaseActivity. If the activity is not a BaseActivity, nothing happens, and
 * neither closeMode nor the argument changes the result.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.business.BaseActivity

class ActivityCallback(
    val activity: AppCompatActivity,
    val closeMode: Int,
) : Function1<Any?, Unit> {

    override fun invoke(param: Any?) {
        when (closeMode) {
            0 -> {
                val callback = this.activity as? BaseActivity

                callback?.dismissProgress()
            }
            else -> {
                val callback = this.activity as? BaseActivity

                callback?.dismissProgress()
            }
        }
    }
}
