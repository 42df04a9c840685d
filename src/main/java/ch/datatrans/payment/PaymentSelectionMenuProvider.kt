/*
 * Supplies the payment selection screen's options menu. Its cancel item posts a cancel event to
 * the fragment's view model.
 */
package ch.datatrans.payment

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider

/**
 * Payment method selection fragment menu provider.
 */
internal class PaymentSelectionMenuProvider(
    private val fragment: PaymentSelectionFragment
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.dtpl_payment_method_selection_fragment, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    /**
     * Returning true marks the cancel item as handled; any other item returns false, so other
     * handlers may process it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.cancel -> {
            fragment.viewModel.value.cancelEvent.postValue(Unit)
            true
        }
        else -> false
    }

    override fun onMenuClosed(menu: Menu) {
    }
}
