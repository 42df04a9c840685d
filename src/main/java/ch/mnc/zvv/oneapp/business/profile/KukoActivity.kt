/*
 * Presents the NOVA communication-preferences form. It binds a KukoViewModel, fills four dropdowns
 * (three contact media and one language) from fixed lists, and connects each one both ways. A
 * SelectionItemClickListener reports picks with slot indices 0 to 3, and a property-change
 * callback on the matching view model field updates the dropdown. The submit button and the
 * loading observer are wired through shared action and observer classes.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.KukoFormBinding
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.ClickActionListener
import ch.mnc.zvv.oneapp.business.abos.FunctionDelegateObserver
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences.Language
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences.Medium
import dialogs.ListUtils

/**
 * Handling of NOVA kuko (customer communication preferences)
 */
class KukoActivity : DataBindingActivity() {

	override fun getScreenTitle(): String =
		getString(R.string.customer_communication_preferences_screen_title)

	val viewModel: KukoViewModel by lazy(LazyThreadSafetyMode.NONE) {
		KukoViewModel(application)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The form is inflated detached, and the view model is set before bindView so the first
		// bind already has its data.
		val boundBinding: KukoFormBinding = DataBindingUtil.inflate(layoutInflater, R.layout.kuko_activity, null, false)
		boundBinding.viewModel = viewModel
		bindView(boundBinding)

		boundBinding.submitButton.setOnClickListener(ClickActionListener(this, 12))
		// dropdownTwo is also the language dropdown set up below, so this editor action applies to
		// the language field.
		boundBinding.dropdownTwo.setOnEditorActionListener(DoneActionListener())
		(binding as KukoFormBinding?)?.let {
			// The dropdown names do not follow the slot order: dropdownFour holds the first
			// medium, dropdownThree the second, dropdownOne the third and dropdownTwo the
			// language.
			val firstDropDown = it.dropdownFour
			// Only the first slot offers Letter, while the second and third offer Email, Sms and
			// Inactive.
			val mediumList = ListUtils.toList(
					Medium.Letter,
					Medium.Email,
					Medium.Inactive
			)
			firstDropDown.setAdapter(ArrayAdapter<Any>(firstDropDown.context, android.R.layout.simple_dropdown_item_1line, mediumList))
			// The listener receives the same list the adapter shows, plus slot index 0. The
			// second, third and language dropdowns use indices 1, 2 and 3.
			firstDropDown.setOnItemClickListener(SelectionItemClickListener(this, mediumList, 0))
			// Each medium field has its own callback class tied to its own dropdown, so changing
			// the field order means changing the callback class as well.
			viewModel.firstMedium.addOnPropertyChangedCallback(CommunicationMediumBinding(firstDropDown, this))
			firstDropDown.setDropDownBackgroundResource(R.drawable.background_dropdown)
			val secondDropDown = it.dropdownThree
			val secondMediumList = ListUtils.toList(
					Medium.Email,
					Medium.Sms,
					Medium.Inactive
			)
			secondDropDown.setAdapter(ArrayAdapter<Any>(secondDropDown.context, android.R.layout.simple_dropdown_item_1line, secondMediumList))
			secondDropDown.setOnItemClickListener(SelectionItemClickListener(this, secondMediumList, 1))
			viewModel.secondMedium.addOnPropertyChangedCallback(MediumDropdownBinding(secondDropDown, this))
			secondDropDown.setDropDownBackgroundResource(R.drawable.background_dropdown)
			val thirdDropDown = it.dropdownOne
			val thirdMediumList = ListUtils.toList(
					Medium.Email,
					Medium.Sms,
					Medium.Inactive
			)
			thirdDropDown.setAdapter(ArrayAdapter<Any>(thirdDropDown.context, android.R.layout.simple_dropdown_item_1line, thirdMediumList))
			thirdDropDown.setOnItemClickListener(SelectionItemClickListener(this, thirdMediumList, 2))
			viewModel.thirdMedium.addOnPropertyChangedCallback(ContactMediumDropdownBinding(thirdDropDown, this))
			thirdDropDown.setDropDownBackgroundResource(R.drawable.background_dropdown)
			val languageList = ListUtils.toList(
					Language.DE,
					Language.FR,
					Language.IT,
					Language.EN
			)
			val languageDrop = it.dropdownTwo
			languageDrop.setAdapter(ArrayAdapter<Any>(languageDrop.context, android.R.layout.simple_dropdown_item_1line, languageList))
			languageDrop.setOnItemClickListener(SelectionItemClickListener(this, languageList, 3))
			viewModel.language.addOnPropertyChangedCallback(LanguageDropdownBinding(languageDrop, this))
			languageDrop.setDropDownBackgroundResource(R.drawable.background_dropdown)
			// The loading flag is observed with this activity as the lifecycle owner, so updates
			// arrive only while the activity is active.
			viewModel.isLoading.observe(this, FunctionDelegateObserver(BoardActionHandler(it, 16), 6))
		}
	}

	companion object {
		const val defaultFlag = 0
	}
}

/** Opens the communication preferences (e.g. from the traveller editor's e-mail dialog). */
fun android.content.Context.startKuko() = startActivity(android.content.Intent(this, KukoActivity::class.java))
