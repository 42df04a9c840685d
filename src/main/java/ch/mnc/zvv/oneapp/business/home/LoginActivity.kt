package ch.mnc.zvv.oneapp.business.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ActivityLoginBinding
import formatting.parseBbTagsWithDefaults

open class LoginActivity : DataBindingActivity() {

    val flow = "onboarding"

    override fun getScreenTitle(): String? = getString(R.string.login_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and not attached; the binding is passed to bindView.
        val binding = DataBindingUtil.inflate<ActivityLoginBinding>(layoutInflater, R.layout.activity_login, null, false)
        bindView(binding)
        binding.accountLoginButton.apply {
            // BB tags in the string resource are parsed before the text is set.
            text = this@LoginActivity.getString(R.string.swisspass_login_with_account_button)
                .parseBbTagsWithDefaults(this@LoginActivity)
            // This account button starts the account login.
            setOnClickListener { onLoginWithoutSwisspassClick() }
        }
        binding.swissPassButton.setOnClickListener { onLoginClick() }
        binding.registerButton.setOnClickListener { onRegisterClick() }
    }

    /** Enters the travel card by hand (the swissPassButton's listener, the second set). */
    fun onLoginClick() = LoginClickListener(this, 1).onClick(null)

    /** Logs in with the account (the accountLoginButton's listener, the first set). */
    fun onLoginWithoutSwisspassClick() = LoginClickListener(this, 0).onClick(null)

    /** Registers the main traveller without a SwissPass. */
    fun onRegisterClick() = LoginClickListener(this, 2).onClick(null)

    companion object {
        const val DEFAULT_VALUE = 0

        /** Opens the login; its result comes back through the launcher. */
        fun launch(launcher: ActivityResultLauncher<Intent>, context: Context) {
            launcher.launch(Intent(context, LoginActivity::class.java))
        }

        fun launchLogin(launcher: ActivityResultLauncher<Intent>, context: Context) = launch(launcher, context)
    }
}
