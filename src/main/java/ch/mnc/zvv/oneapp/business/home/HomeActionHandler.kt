/*
 * Routes a selection from the home screen either to a product detail drawer for a Leistung or to a
 * background BonusPassFlex task. The choice depends on which constructor built the handler. The
 * handler works both as a plain function and as a LiveData Observer, and onChanged forwards
 * non-null values to invoke. The argument is cast to the type the branch expects, so a value of
 * the other type throws ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboActionLambda
import ch.mnc.zvv.oneapp.business.abos.AboItem
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex
import ch.mnc.zvv.oneapp.business.abos.DrawerProductLeistung
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.extensions.launchWithProgress
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Traveller
import app.ui.helpers2.UiHelpers
import androidx.lifecycle.lifecycleScope

class HomeActionHandler : (Any?) -> Any?, androidx.lifecycle.Observer<Any?> {

    /** As an Observer of the drawer's selections; a null value does nothing. */
    override fun onChanged(value: Any?) {
        if (value != null) invoke(value)
    }

    /**
     * Set only by the constructors: 0 selects the Leistung branch, and every other value takes the
     * BonusPassFlex branch.
     */
    val kind: Int
    val presenter: HomeFragment
    val context: BaseActivity

    // Handles a selected BonusPassFlex
    constructor(context: BaseActivity, presenter: HomeFragment) {
        this.kind = 1
        this.context = context
        this.presenter = presenter
    }

    // Handles a selected Leistung
    constructor(presenter: HomeFragment, context: BaseActivity) {
        this.kind = 0
        this.presenter = presenter
        this.context = context
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val leistung = p1 as Leistung
                val abosViewModel = presenter.abosViewModel
                // With no selected traveller, nothing is shown.
                val traveller = abosViewModel.selectedTraveller.value as Traveller?
                if (traveller != null) {
                    // Only AboItem entries count; other items in the abos list are skipped.
                    val leistungen = abosViewModel.abos.filterIsInstance<AboItem>().map { it.abo }
                    // Whether another still valid Leistung of the same kind starts after this one ends
                    val hasSuccessor = leistungen.any { other ->
                        other.leistungsId != leistung.leistungsId &&
                            other.customerValidFromTime >= leistung.lastValidTime &&
                            other.durationUnit == leistung.durationUnit &&
                            other.descriptionLines == leistung.descriptionLines &&
                            other.lastValidTime > currentCalendar().timeInMillis
                    }
                    UiHelpers.showDrawerProductDetail(context, DrawerProductLeistung(leistung, hasSuccessor), traveller)
                }
            }
            else -> {
                val pass = p1 as BonusPassFlex
                // Failures of BonusPassFlexTask go to AboActionLambda(context, 3). The launched
                // job is handed to context.addJob, whose progress closes when the job ends.
                context.addJob(
                    context.lifecycleScope.launchWithProgress(
                        block = BonusPassFlexTask(presenter, pass, context, null),
                        onError = AboActionLambda(context, 3),
                        context = getDefaultContext()
                    ).apply { invokeOnCompletion { context.dismissProgress() } },
                    null
                )
            }
        }
        // Both branches return Unit.
        return Unit
    }
}
