package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

    class TravellerSemantics(@JvmField val traveller: Traveller, @JvmField val middleName: String?, @JvmField val suffix: String?, @JvmField val kind: Int) : (androidx.compose.ui.semantics.x_2) -> Unit {
        override operator fun invoke(semanticsReceiver: androidx.compose.ui.semantics.x_2) {
            val fullname = traveller.fullname
            // A null middleName becomes empty, so fullname "F" with suffix "S" reads "F  S". A
            // null suffix is appended as "null".
            androidx.compose.ui.semantics.v_2.g(semanticsReceiver, fullname + " " + (middleName ?: "") + " " + suffix)
        }
    }
