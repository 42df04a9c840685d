/*
 * A callback whose behaviour is picked by kind: 0 starts a location load on the owner's view-model
 * scope, and any other value refreshes the CICO state, increments the service's usage counter and
 * asks for an app rating once that counter reaches 25.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.extensions.requestAppRating
import kotlinx.coroutines.launch

class CicoActionLambda(val owner: CicoViewModel2, val context: Context, val kind: Int) : () -> Unit {


    override fun invoke() {
        when (kind) {
            // Starts loading the location
            0 -> {
                // The location client is built from the application context, not from the possibly
                // activity-bound context held by the lambda.
                val context = context.applicationContext
                com.patloew.colocation.CoLocation.from(context).let {
                    owner.viewModelScope.launch {
                        owner.loadLocation(it, false)
                    }
                }
            }
            else -> {
                /**
                 * Counts the amount a Cico is used
                 */
                val hostActivity = util.findActivity(context)
                val cicoService = owner.cicoService
                cicoService.cicoState.refreshState()
                // The rating request is made on every call from the 25th onward (counts 25, 26 and
                // so on), and is skipped when the host is not an AppCompatActivity.
                cicoService.cicoCount++

                if (cicoService.cicoCount >= 25) {
                    (hostActivity as? androidx.appcompat.app.AppCompatActivity)?.requestAppRating()

                }
            }
        }
    }


}
