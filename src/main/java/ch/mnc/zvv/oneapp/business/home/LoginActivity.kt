package ch.mnc.zvv.oneapp.business.home

import android.os.Bundle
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
            // This account button starts the non-SwissPass login.
            setOnClickListener { onLoginWithoutSwisspassClick() }
        }
        binding.swissPassButton.setOnClickListener { onLoginClick() }
        binding.registerButton.setOnClickListener { onRegisterClick() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
