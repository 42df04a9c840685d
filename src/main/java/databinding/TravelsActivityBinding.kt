/*
 * Binds the travels screen by hand: the constructor passes the shared views to
 * AbstractProfileBinding and looks up the header, the empty text and the six price texts.
 * setViewModel, or a change of the view model's isLoading or travelsResponse, marks the binding
 * dirty and requests a rebind. executeBindings then moves its callback to the current view model
 * and copies the fields into the views.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.databinding.AbstractProfileBinding
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * The binding of the layout travels_activity: the receipts, its views found by id. The period, the
 * loading bar, each kind's row (enabled when it holds receipts, with its total) and the empty text
 * follow the view model's fields.
 */
class TravelsActivityBinding(view: View) : AbstractProfileBinding(
    null, view,
    view.findViewById(R.id.rootLayout),
    view.findViewById(R.id.imageOne),
    view.findViewById(R.id.backButton),
    view.findViewById(R.id.containerTwo),
    view.findViewById(R.id.imageTwo),
    view.findViewById(R.id.containerThree),
    view.findViewById(R.id.imageThree),
    view.findViewById(R.id.containerFour),
    view.findViewById(R.id.imageFour),
    view.findViewById(R.id.loadingBar),
    view.findViewById(R.id.containerFive),
    view.findViewById(R.id.imageFive),
    view.findViewById(R.id.containerSix),
    view.findViewById(R.id.imageSix),
) {
    private val headerText: TextView = view.findViewById(R.id.headerText)
    private val emptyText: TextView = view.findViewById(R.id.emptyText)
    /**
     * Paired by position with the six view-model texts in executeBindings, so abosPrice shows
     * priceLabel2 and summaryPrice shows travelTotalPrice; reordering either list swaps the prices
     * shown.
     */
    private val prices = listOf(R.id.abosPrice, R.id.cicoPrice, R.id.htaPlusPrice, R.id.multicardsPrice, R.id.ticketsPrice, R.id.summaryPrice)
        .map { view.findViewById<TextView>(it) }

    private var dirty = true

    private val rebind = object : Observable.OnPropertyChangedCallback() {
        // Any property change on a watched field, whatever its id, schedules a full rebind.
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = requestRebind()
    }

    init {
        view.tag = null
        setRootTag(view)
    }

    /** The view model whose fields are watched: the screen assigns the viewModel field directly. */
    private var observed: ProfileViewModel? = null

    override fun setViewModel(viewModel: ProfileViewModel?) {
        this.viewModel = viewModel
        requestRebind()
    }

    override fun requestRebind() {
        dirty = true
        super.requestRebind()
    }

    override fun hasPendingBindings() = dirty

    override fun executeBindings() {
        // Cleared before binding, so a change fired during this pass marks the binding dirty again
        // and schedules another pass.
        dirty = false
        // Compared by identity, and done before the null check below, so setting viewModel to null
        // still unsubscribes from the old one.
        if (observed !== viewModel) {
            observed?.let { it.isLoading.removeOnPropertyChangedCallback(rebind); it.travelsResponse.removeOnPropertyChangedCallback(rebind) }
            observed = viewModel
            observed?.let { it.isLoading.addOnPropertyChangedCallback(rebind); it.travelsResponse.addOnPropertyChangedCallback(rebind) }
        }
        val vm = viewModel ?: return
        val loaded = vm.travelsResponse.get() != null
        loadingBar.visibility = if (vm.isLoading.get() == true) View.VISIBLE else View.GONE
        backButton.isClickable = loaded
        headerText.text = vm.virtualCard.get() as String?
        headerText.contentDescription = vm.datePeriodDescription.get() as String?
        val texts = listOf(vm.priceLabel2, vm.swissPassMobileCard, vm.priceLabel, vm.priceText, vm.priceWithCurrency, vm.travelTotalPrice)
        prices.zip(texts).forEach { (price, text) -> price.text = (text as ObservableField<*>).get() as String? }
        val rows = listOf(rootLayout to vm.aboTicketsPresence, containerTwo to vm.travelHasCico, containerThree to vm.htaPlusContracts,
            containerFour to vm.multicards, containerFive to vm.ticketsPresence, containerSix to vm.anyReceiptPresence)
        // A row is enabled only when its field is exactly true; null disables it too, e.g.
        // containerTwo when travelHasCico has no value.
        rows.forEach { (row, present) -> setRowEnabled(row, (present as ObservableField<*>).get() == true) }
        // Shown only once a response is loaded and anyReceiptPresence is not true; while no
        // response exists it stays hidden.
        emptyText.visibility = if (loaded && vm.anyReceiptPresence.get() != true) View.VISIBLE else View.GONE
    }

    private fun setRowEnabled(row: ViewGroup, enabled: Boolean) {
        row.isEnabled = enabled
        // Only direct children follow; deeper views keep their own state.
        row.children.forEach { it.isEnabled = enabled }
    }
}
