/*
 * Provides the menu for the credit card number screen: after inflating it, hands the next and
 * scanner items to the CardFormHolder, and sends taps on them to form submission or to the card
 * scanner.
 */
package ch.datatrans.payment

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import ch.mnc.zvv.oneapp.integration.R

class CreditCardMenuProvider(private val menuHandler: CardFormHolder) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.dtpl_credit_card_number_fragment, menu)
        val next = menu.findItem(R.id.next)
        val scanner = menu.findItem(R.id.scanner)
        // The !! makes a menu resource without either id fail at once with an exception instead of
        // passing null on.
        menuHandler.updateMenuItems(next!!, scanner!!)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false for any other id leaves that item to other menu handlers.
        return when (menuItem.itemId) {
            R.id.next -> {
                (menuHandler.formState.value as FormState).onSubmit()
                true
            }
            R.id.scanner -> {
                (menuHandler.scannerViewModel.value as CreditCardScannerViewModel).creditCardScannerHelper.launch()
                true
            }
            else -> false
        }
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onPrepareMenu(menu: Menu) {
    }
}
