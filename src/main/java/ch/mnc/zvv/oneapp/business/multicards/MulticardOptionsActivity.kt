/*
 * Runs the multicard options screen, where the fare, class, surcharge, period and terms are chosen
 * before buying. The order arrives as a parcelable in the intent, and Koin builds
 * MulticardOrderViewModel from the intent's offers and order. onCreate wires each control to a
 * view model setter, mirrors view model live data back into the views and writes any preselected
 * values into the view model. When the view model emits a NovaOrder, authentication is requested.
 * Once the base class delivers the tickets, the card is saved and the user lands on My Multicards,
 * which sits on top of Home.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.common.OrderBaseActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.extensions.observeLiveData
import ch.mnc.zvv.oneapp.extensions.showFirstPurchaseModal
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import app.databinding.FareSelectionBindingBase
import ch.mnc.zvv.oneapp.business.abos.AboTermsListActivity
import ch.mnc.zvv.oneapp.business.abos.AboTermsRequest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import androidx.core.content.IntentCompat
import ch.mnc.zvv.oneapp.models.NovaOffer
import kotlinx.coroutines.launch
import timber.log.Timber
import ui.setLinkifiedText

class MulticardOptionsActivity : OrderBaseActivity() {

    override fun getScreenTitle(): String = getString(R.string.abo_options_title)

    /**
     * The first access to this property happens in onCreate, so the intent's extras are read only
     * after the activity has its intent.
     */
    override val viewModel: MulticardOrderViewModel by viewModel { DEFAULT_PARAMETERS }

    /** A message under a title; its button runs onClose. Without a message, the title is the message. */
    private fun openDialog(title: Int, message: Int? = null, onClose: () -> Unit) =
        dialogs.DialogUtils.showDialog(this, message ?: title, null, onClose, null, null, null, title.takeIf { message != null }, 0)

    /** Starts the activity of cls with the extras that init puts in. */
    private fun <T> startActivity(cls: Class<T>, init: Intent.() -> Unit) = startActivity(Intent(this, cls).apply(init))

    @Suppress("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val optionsBinding = FareSelectionBindingBase.inflate(layoutInflater).apply {
            viewModel = this@MulticardOptionsActivity.viewModel
        }
        // bindView stores the binding that the safe cast below reads back. If it is null, none of
        // the listeners or period buttons are set up.
        bindView(optionsBinding)

        (binding as FareSelectionBindingBase?)?.run {

            // The callback returns true after either link type is handled.
            acceptTermsTextView.setLinkifiedText(R.color.links) { type ->
                when (type) {
                    AboOptionsTermsAndConditionsType.TERMS_AMBASSADOR -> startActivity(AboTermsListActivity::class.java) {
                        putExtra(AboTermsListActivity.BUNDLE_KEY_TYPE, AboTermsRequest.Type.AMBASSADOR)
                    }
                    AboOptionsTermsAndConditionsType.TERMS_ZVV -> MulticardOptionsHandler(this@MulticardOptionsActivity, 3)(null)
                }
                true
            }

            infoIcon.setOnClickListener {
                // The info dialog pairs a title with a hint, and closing it does nothing further.
                openDialog(R.string.multicard_validate_title, R.string.multicard_validate_hint) {}
            }

            closeIcon.setOnClickListener {
                // The close icon shows only the help title as the message and finishes the screen
                // once the dialog is closed.
                openDialog(R.string.multicard_help_title) { finish() }
            }
            // The end icon, which the binding shows while the order has zones, opens the zones map.
            iconEnd.setOnClickListener(MulticardOptionsClickListener(this@MulticardOptionsActivity, 3))

            cancelButton.setOnClickListener {
                this@MulticardOptionsActivity.viewModel.onCancelClick()
            }

            continueButton.setOnClickListener {
                this@MulticardOptionsActivity.viewModel.onContinueClicked()
            }
            // The view model hands the order on when Buy is tapped: it goes to the payment.
            lifecycleScope.launch {
                // Events other than NovaOrder are ignored. Collection lasts as long as the
                // activity's lifecycle scope.
                this@MulticardOptionsActivity.viewModel.getEventFlow().collect { if (it is NovaOrder) ensureAuthenticated() }
            }

            // Each surcharge listener acts only when its button becomes checked, so the button
            // being unchecked in the same switch does not send a second setSurcharge.
            surchargeOption3.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) this@MulticardOptionsActivity.viewModel.setSurcharge(ProductOptionsClass.Surcharge3)
            }

            surchargeOption2.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) this@MulticardOptionsActivity.viewModel.setSurcharge(ProductOptionsClass.Surcharge2)
            }

            surchargeOption1.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) this@MulticardOptionsActivity.viewModel.setSurcharge(ProductOptionsClass.Surcharge1)
            }

            surchargeOption0.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) this@MulticardOptionsActivity.viewModel.setSurcharge(ProductOptionsClass.Surcharge0)
            }

            // The half and full fare, then the 1st and 2nd class options, write the choice into the view model.
            listOf(optionThree, optionTwo, optionOne, optionSeven).forEachIndexed { index, option ->
                option.setOnCheckedChangeListener(MulticardOptionsCheckedListener(this@MulticardOptionsActivity, index))
            }

            // The promo code button is looked up by id and may be missing from the layout, in
            // which case no listener is set.
            root.findViewById<View>(R.id.promoCodeBadgeButton)?.setOnClickListener {
                this@MulticardOptionsActivity.viewModel.onPromoCodeClick()
            }

            val periodSegments = this@MulticardOptionsActivity.viewModel.periodSegments
            // The period choice depends on the number of segments. One segment shows a single
            // button with its text, two show a left and right pair, and any other count only logs
            // an error and leaves the buttons as the layout defines them.
            when (periodSegments.size) {
                1 -> {
                    periodLeftButton.isVisible = false
                    periodRightButton.isVisible = false
                    periodSingleButton.isVisible = true
                    periodSingleButton.text = periodSegments.first().display()
                }
                2 -> {
                    periodLeftButton.isVisible = true
                    periodRightButton.isVisible = true
                    periodSingleButton.isVisible = false
                    val segment1 = periodSegments.first()
                    val segment2 = periodSegments.last()
                    periodLeftButton.text = segment1.display()
                    periodRightButton.text = segment2.display()
                    periodLeftButton.setOnCheckedChangeListener { _, isChecked ->
                        val model = this@MulticardOptionsActivity.viewModel
                        // The listeners read model.periodSegments again when tapped rather than
                        // using segment1 and segment2 captured above.
                        if (isChecked) model.setPeriodSegment(model.periodSegments.first())
                    }
                    periodRightButton.setOnCheckedChangeListener { _, isChecked ->
                        val model = this@MulticardOptionsActivity.viewModel
                        if (isChecked) model.setPeriodSegment(model.periodSegments.last())
                    }
                }
                else -> {
                    Timber.e("Should never happen")
                }
            }
        }

        // The !! on the extras and on the parcelable throw if the activity was started without
        // them. The typed getParcelable overload exists only from API 33, hence the version
        // branch.
        val extras = intent.extras!!
        val parcelable: NovaOrder? = if (Build.VERSION.SDK_INT < 33) {
            @Suppress("DEPRECATION")
            extras.getParcelable<NovaOrder>("BUNDLE_NOVA_ORDER")
        } else {
            extras.getParcelable("BUNDLE_NOVA_ORDER", NovaOrder::class.java)
        }
        val novaOrder = parcelable!!
        // The loaded traveller sets the fare type only when the order has no preselected fare
        // type, so it never overrides a preselection.
        if (novaOrder.preselectedFareType == null) {
            viewModel.loadResult.observeLiveData(this) { it.displayIfErrorOrEmpty() }
        }
        // Every change in any of the view model's sources triggers a refresh with the new value.
        viewModel.sources.forEach { source -> source.observe(this) { viewModel.refresh(it) } }
        // The continue button's enabled state and the terms checkbox follow the view model. If the
        // binding is null, these updates are skipped.
        viewModel.productButtonEnabledLive.observe(this) {
            (binding as FareSelectionBindingBase?)?.continueButton?.isEnabled = it
        }
        viewModel.acceptedTermsLive.observe(this) {
            (binding as FareSelectionBindingBase?)?.termsCheckBox?.isChecked = it
        }

        // set options if already selected previously
        val model = viewModel
        // Preselections are read from the view model's own order, not from the parcelable read
        // above. They are written after the observers are registered, so the observers see these
        // values.
        val order = model.novaOrder
        order.preselectedClass?.run {
            if (this == ProductOptionsClass.Surcharge) model.isBusyLive.value = true
            else model.selectedSegmentLive.value = this
        }
        order.preselectedDuration?.let { model.periodSegmentsLive.value = it }
        order.preselectedFareType?.let { model.fareTypeLive.value = it }
    }

    /** The loaded main traveller picks the fare: half fare when reduced; without one the fare stays. */
    private fun Traveller?.displayIfErrorOrEmpty() {
        this?.let { viewModel.fareTypeLive.value = if (it.isReduced()) FareType.HALF_FARE else FareType.FULL_FARE }
    }

    /**
     * The card is saved before any navigation, so My Multicards can show it.
     */
    override suspend fun handleTicketsResponse(preorderResponse: PreorderResponse, ticketsResponse: TicketsResponse) {
        viewModel.saveMulticard(preorderResponse, ticketsResponse, true)

        // show the first-purchase modal if needed
        if (viewModel.isFirstPurchasePref) {
            // The flag is cleared before the modal opens, so the modal appears only for the first
            // purchase. In that case My Multicards opens from the modal's callback, and the return
            // stops it opening a second time.
            viewModel.isFirstPurchasePref = false
            showFirstPurchaseModal { openMyMulticards(preorderResponse.transactionAccessToken) }
            return
        }
        openMyMulticards(preorderResponse.transactionAccessToken)
    }

    fun openMyMulticards(tat: String?) {
        // Home starts first, so My Multicards sits above it. The transaction access token, which
        // may be null, is passed so that screen can scroll to the new card.
        HomeActivity.startHome(this)
        startActivity(Intent(this, MyMulticardsActivity::class.java).putExtras(
            bundleOf("BUNDLE_MFK_TAT_TO_SCROLL_TO" to tat))
        )
    }
}

/**
 * The options screen's view model arguments, in the order of its constructor: the offers and the
 * order that startMulticardOptions puts in the intent.
 */
val MulticardOptionsActivity.DEFAULT_PARAMETERS: ParametersHolder
    get() = parametersOf(
        IntentCompat.getParcelableArrayListExtra(intent, "BUNDLE_NOVA_OFFERS", NovaOffer::class.java).orEmpty(),
        IntentCompat.getParcelableExtra(intent, "BUNDLE_NOVA_ORDER", NovaOrder::class.java),
    )
