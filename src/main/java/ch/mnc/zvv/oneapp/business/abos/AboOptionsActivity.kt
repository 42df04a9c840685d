/*
 * Lets the user pick abo options, a travel class and a validity period, on a data-bound screen
 * backed by AboPurchaseViewModel. onCreate binds the layout and sends radio button checks into the
 * view model's class and period LiveData. It reruns the view model's filter whenever any filter
 * source changes. A traveller picked elsewhere arrives as a fragment result and triggers a rebuild
 * of the tariff combination. checkValidityDate handles a newly chosen start time and reloads the
 * criteria under a progress indicator only when the day changes.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Bundle
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.getDayOfYear
import ch.mnc.zvv.oneapp.extensions.launchWithProgress
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import app.databinding.AbosBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboOptionsActivity : DataBindingActivity() {

    val viewModel by viewModel<AboPurchaseViewModel> { DEFAULT_PARAMETERS }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewBinding = AbosBinding.inflate(layoutInflater)
        viewBinding.setAbosViewModel(viewModel)

        bindView(viewBinding)

        // The first and fourth buttons both set the class. Only a button whose id is
        // firstClassButton picks Class1; any other id picks Class2.
        viewBinding.fourthOptionButton.setOnCheckedChangeListener { _, checked -> onClassChecked(viewBinding.fourthOptionButton, checked) }
        viewBinding.thirdOptionButton.setOnCheckedChangeListener { _, checked -> onPeriodChecked(viewBinding.thirdOptionButton, checked) }
        viewBinding.firstOptionButton.setOnCheckedChangeListener { _, checked -> onClassChecked(viewBinding.firstOptionButton, checked) }
        viewBinding.secondOptionButton.setOnCheckedChangeListener { _, checked -> onPeriodChecked(viewBinding.secondOptionButton, checked) }
        viewBinding.titleText.setOnClickListener(AboOptionsClickListener(this, 3))
        viewBinding.fourthOptionText.setOnClickListener(AboOptionsClickListener(this, 2))
        viewBinding.iconView.setOnClickListener(AboOptionsClickListener(this, 0))

        viewBinding.confirmButton.setOnClickListener(AboOptionsClickListener(this, 1))
        // Dismisses every DialogFragment attached to this activity's fragment manager, whatever
        // kind of dialog it is.
        viewBinding.closeButton.setOnClickListener {
            supportFragmentManager.closeCalendarIfVisible()
        }
        // Each filter source triggers a full viewModel.filter(). LiveData also delivers a source's
        // current value when the observer becomes active, so right after start the filter can run
        // once for each source that already holds a value.
        viewModel.filterSources.forEach {
            it.observe(this) {
                viewModel.filter()
            }
        }
        viewModel.errorLiveData.observe(this) {
            showErrorDialog(it)
        }
        // When a traveller result comes back, its first traveller is taken and the tariff combination is rebuilt.
        supportFragmentManager.setFragmentResultListener("REQUEST_TRAVELLERS", this) { _, result ->
            result.getParcelableArrayList<Traveller>("BUNDLE_TRAVELLERS")?.firstOrNull()?.let { viewModel.travellerLiveData.value = it }
            // Runs even when the result holds no traveller, so the combination is then rebuilt
            // from the traveller that was already set.
            viewModel.updateTariffCombinationHolder()
        }
    }

    private fun showErrorDialog(cause: Throwable?) {
        val errorTitle = getString(R.string.abo_travellers_no_offer_popup_header)
        val message = cause?.message
        OfferErrorDialog.errorDialog(this, errorTitle, message)
    }

    // The view model reports its errors as texts.
    private fun showErrorDialog(message: String?) {
        OfferErrorDialog.errorDialog(this, getString(R.string.abo_travellers_no_offer_popup_header), message)
    }

    override fun getScreenTitle(): String? = screenTitleText
    private val screenTitleText
        get() = getString(R.string.abo_options_title)

    // Reloads the offers only when the chosen day differs from the day of the current offer
    fun checkValidityDate(time: Long?) {
        // With no offer loaded, the left side is null and never equals a day number, so the reload
        // always happens; a null time stands for now. Only the day of the year is compared: an
        // offer valid from day 40 and a chosen time on day 40 of another year count as the same
        // day.
        if (viewModel.offers.firstOrNull()?.validFromTime?.getDayOfYear() != (time ?: currentCalendar().timeInMillis).getDayOfYear()) {
            // showProgressForJob ties the progress display to the coroutine. updateCriteria runs
            // in the block, onFinish invokes an AboOptionsClickHandler built with argument 1, and
            // onError passes the failure to showErrorDialog.
            showProgressForJob(
                lifecycleScope.launchWithProgress(
                    block = { viewModel.updateCriteria(time, false) },
                    onFinish = { AboOptionsClickHandler(this@AboOptionsActivity, 1)(Unit) },
                    onError = { showErrorDialog(it) }
                ),
                null
            )
        }
    }

    fun onClassChecked(optionView: RadioButton, checked: Boolean) {
        // A change listener also fires with checked false for a button that is being unchecked.
        // Returning early then means only the newly checked button writes to the view model.
        if (!checked) return

        viewModel.klassLiveData.value = if (optionView.id == R.id.firstClassButton) {
            ProductOptionsClass.Class1
        } else {
            ProductOptionsClass.Class2
        }
    }

    fun onPeriodChecked(option: RadioButton, checked: Boolean) {
        if (!checked) return

        // periodLeftButton maps to periodSegments[0] and any other id to periodSegments[1], so the
        // list must hold at least two entries or the read throws IndexOutOfBoundsException.
        viewModel.periodSegmentsLiveData.value = if (option.id == R.id.periodLeftButton) {
            viewModel.periodSegments[0]
        } else {
            viewModel.periodSegments[1]
        }
    }
}

/** Closes the date picker sheet of the screen when one is shown. */
private fun FragmentManager.closeCalendarIfVisible() {
    // dismissAllowingStateLoss still dismisses after the activity state has been saved, where a
    // plain dismiss would throw.
    fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
}

/** The day of the year of this time in the app's calendar. */
private fun Long.getDayOfYear(): Int = ch.mnc.zvv.oneapp.extensions.getDayOfYear(this)
