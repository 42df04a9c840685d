/*
 * Builds the authentication settings screen. It inflates configure_authentication_activity as a
 * ProfileEditBinding, attaches a ProfileSettingsViewModel, and wires the editEmailConfirm and
 * editPseudoConfirm buttons to ConfigureAuthClickListener with indices 0 and 1.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileEditBinding
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R

class ConfigureAuthenticationActivity : DataBindingActivity() {

	/**
	 * With LazyThreadSafetyMode.NONE there is no locking, so the first read must come from a
	 * single thread; here that is onCreate.
	 */
	val viewModel: ProfileSettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
		ProfileSettingsViewModel(application)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The binding is inflated with a null parent and is not attached, and bindView runs only
		// after the view model and both listeners are set.
		val binding: ProfileEditBinding = DataBindingUtil.inflate(layoutInflater, R.layout.configure_authentication_activity, null, false)
		binding.setViewModel(viewModel)
		binding.editEmailConfirm.setOnClickListener(ConfigureAuthClickListener(this, 0))
		binding.editPseudoConfirm.setOnClickListener(ConfigureAuthClickListener(this, 1))
		bindView(binding)
	}

	override fun getScreenTitle(): String =
		getString(R.string.settings_screen_title)

	companion object {

		const val defaultFlag = 0

	}

}
