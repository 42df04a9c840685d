/*
 * Acts as a callback for the options activity and picks, by its fixed type, what to do with the
 * value: submit a code, show a dialog, store terms acceptance, or open the terms URL.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.common.ProductType
import dialogs.DialogUtils
import kotlinx.coroutines.launch

class MulticardOptionsHandler(private val activity: MulticardOptionsActivity, private val type: Int): (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        // The casts assume the value matches the type: a String for 0 and 1 and a Boolean for 2. A
        // mismatch throws ClassCastException.
        when(type) {
            0 -> {
                val code = value as String
                activity.showProgressForJob(activity.lifecycleScope.launch {
                    activity.viewModel.submitCode(ProductType.MULTICARD, code)
                    activity.dismissProgress()
                }, null)
            }

            1 -> {
                DialogUtils.showDialog(activity, value as String)
            }

            2 -> {
                activity.viewModel.acceptedTermsPref = value as Boolean
            }

            else -> {
                activity.lifecycleScope.launch {
                    val url = activity.viewModel.loadTermsUrl()
                    // A null terms URL opens nothing.
                    if (url != null) {
                        activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(url)
                        })
                    }
                }
            }
        }
    }
}
