/*
 * Holds the communication-preferences form state: three contact media, an e-mail address and a
 * language, all starting as undefined or empty. saveAllowed is derived from those fields. The
 * initial load is launched in viewModelScope when the model is created.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.isValidEmail
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences.Language
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences.Medium
import ch.mnc.zvv.oneapp.repository.RepositoryStub
import dialogs.ListUtils
import di.AppComposables
import kotlinx.coroutines.launch

class KukoViewModel(application: Application) : BaseViewModel(application) {

	@JvmField
	val enabled: ObservableBoolean = ObservableBoolean(true)

	@JvmField
	val isLoading = MutableLiveData(false)

	val firstMedium = NonNullObservableField<Medium>(Medium.Undefined)

	val secondMedium = NonNullObservableField<Medium>(Medium.Undefined)

	val thirdMedium = NonNullObservableField<Medium>(Medium.Undefined)

	@JvmField
	val email = NonNullObservableField<String>("")

	val language = NonNullObservableField<Language>(Language.undefined)

	/**
	 * The dependencies make saveAllowed notify whenever any medium or the e-mail changes, and
	 * get() recomputes the value each time. For example, Email in any slot with an invalid address
	 * gives false. No Email slot with an empty address gives true. No Email slot with a non-empty
	 * invalid address gives false.
	 */
	@JvmField
	val saveAllowed = object : ObservableBoolean(firstMedium, secondMedium, thirdMedium, email) {
		override fun get(): Boolean {
			val communicationOptions = ListUtils.toList(firstMedium, secondMedium, thirdMedium)
			val emailSelected = communicationOptions.any { it.get() == Medium.Email }
			val emailValid = email.get().isValidEmail()

			if (emailSelected && !emailValid) {
				return false
			}
			return email.get().isEmpty() || emailValid
		}
	}

	/**
	 * The repository is resolved from Koin when the view model is constructed.
	 */
	private val repository = AppComposables.getFromKoin(null, RepositoryStub::class.java)

	init {
		viewModelScope.launch {
			isLoading.value = true
			isLoading.value = false
			// The preferences load after that: the loader hides the progress and, once they are in,
			// sets isLoading again, which lets the form be saved.
			CommunicationPreferencesLoader(this@KukoViewModel)
		}
	}

	companion object {
		const val defaultFlag = 0
	}

}
