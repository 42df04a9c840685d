/*
 * Starts the onboarding screen or the phone number registration screen from any given context,
 * each with an empty extras bundle.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

object CicoActivityLauncher {
    fun startOnboarding(context: Context) {
        val intent = Intent(context, OnboardingCicoActivity::class.java).apply {
            putExtras(bundleOf())
        }
        context.startActivity(intent)
    }

    fun startRegisterPhoneNumber(context: Context) {
        val intent = Intent(context, RegisterPhoneNumberActivity::class.java).apply {
            putExtras(bundleOf())
        }
        context.startActivity(intent)
    }
}
