/*
 * Runs the action chosen by i when invoked: 0 returns the intent's journey in a one-element list,
 * and any other value finishes the activity.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.os.Build
import android.os.Parcelable
import ch.mnc.zvv.oneapp.models.CicoJourney

class CicoActivityAction(private val activity: CicoReportActivity, private val i: Int) : () -> Any {
    override fun invoke(): Any {
        return when (this.i) {
            0 -> {
                val extras = this.activity.intent.extras!!
                val parcelable: Parcelable? =
                    if (Build.VERSION.SDK_INT < 33) {
                        extras.getParcelable("BUNDLE_JOURNEY")
                    } else {
                        extras.getParcelable("BUNDLE_JOURNEY", CicoJourney::class.java)
                    }
                listOf(parcelable!!)
            }
            else -> {
                this.activity.finish()
                Unit
            }
        }
    }
}
