package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import ch.mnc.zvv.oneapp.models.Traveller

    class TravellerSemantics(@JvmField val traveller: Traveller, @JvmField val middleName: String?, @JvmField val suffix: String?, @JvmField val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
        override operator fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
            val fullname = traveller.fullname
            // A null middleName becomes empty, so fullname "F" with suffix "S" reads "F  S". A
            // null suffix becomes empty as well.
            semanticsReceiver.contentDescription = fullname + " " + (middleName ?: "") + " " + (suffix ?: "")
        }
    }
