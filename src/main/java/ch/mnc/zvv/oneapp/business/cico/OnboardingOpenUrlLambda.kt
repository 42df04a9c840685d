/*
 * Opens the terms URL from the view model in a viewing app; a null URL opens nothing.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Intent
import android.net.Uri

class OnboardingOpenUrlLambda(private val activity: OnboardingCicoActivity) {
    suspend operator fun invoke() {
        activity.viewModel.loadTermsUrl()?.let {
            val openUrlIntent = Intent(Intent.ACTION_VIEW)
            openUrlIntent.data = Uri.parse(it)
            activity.startActivity(openUrlIntent)
        }
    }
}
