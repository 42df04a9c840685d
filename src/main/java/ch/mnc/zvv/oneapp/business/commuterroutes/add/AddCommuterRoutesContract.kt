/*
 * Result of the add-route screen: Ok carries a nullable route and Cancelled carries nothing. Both
 * are Parcelable.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import android.os.Parcelable
import ch.mnc.zvv.oneapp.models.CommuterRoute
import kotlinx.parcelize.Parcelize

class AddCommuterRoutesContract {

    sealed class Result : Parcelable {
        @Parcelize
        data class Ok(val commuterRoute: CommuterRoute?) : Result()

        @Parcelize
        object Cancelled : Result()
    }
}
