package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils
import app.databinding.BaseCicoBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterPhoneNumberActivity : DataBindingActivity() {

    internal val viewModel: PhoneNumberViewModel by viewModel()

    private var lastRegistrations: String? by StringPreference("last phone number registrations", null)

    /** The times of the last registrations, comma-separated, that the confirm action limits by. */
    internal var lastRegistrationsPref: String?
        get() = lastRegistrations
        set(value) { lastRegistrations = value }

    /** Registers the phone number that the screen holds. */
    internal suspend fun registerPhoneNumber() = registerPhoneNumberCoroutine(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        // Inflated with no parent and not attached; the view only becomes the screen's content
        // through setBinding below.
        val binding = DataBindingUtil.inflate<BaseCicoBinding>(inflater, R.layout.register_phone_number_activity, null, false)

        binding.viewModel = viewModel

        binding.confirmButton.setOnClickListener {
            sendPhoneNumber()
        }

        bindView(binding)

        val phoneNumberKit = me.ibrahimsn.lib.PhoneNumberKit(this)
        (this.binding as BaseCicoBinding?)?.let {
            val textInputLayout = it.inputLayout
            phoneNumberKit.d(textInputLayout)
            me.ibrahimsn.lib.PhoneNumberKit.e(phoneNumberKit, this)
            textInputLayout.setStartIconContentDescription(getString(R.string.accessibility_phone_country_code))
        }

        // Any emission closes the screen, whatever its value; the observer is bound to this
        // activity's lifecycle.
        viewModel.changeListener.observe(this) {
            finish()
        }
        // A code that the server refuses (e.g. a wrong one) is told, and the screen stays for another try.
        viewModel.errorMessage.observe(this) { if (!it.isNullOrEmpty()) DialogUtils.showMessage(this, it) }
    }

    override fun getScreenTitle(): String = getString(R.string.settings_screen_title)

    // Sends the number; the progress shows until the server has answered.
    private fun sendPhoneNumber() {
        showProgress()
        lifecycleScope.launch { registerPhoneNumberCoroutine(this@RegisterPhoneNumberActivity) }
    }

    companion object
}
