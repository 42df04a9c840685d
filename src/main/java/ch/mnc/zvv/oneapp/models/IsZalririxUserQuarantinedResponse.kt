package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * holds quarantined info of Zalririx users
 */
@Parcelize
class IsZalririxUserQuarantinedResponse(val quarantined: Boolean) : Parcelable
