package ch.datatrans.payment

import android.view.MenuItem
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel

/**
 * The card form of a payment screen: its view models and its menu.
 */
class CardFormHolder(activity: ComponentActivity) {
    @JvmField
    val state: Lazy<FormState> = activity.viewModels<FormState>()

    val formState: Lazy<ViewModel> = state

    val scannerViewModel: Lazy<ViewModel> = activity.viewModels<CreditCardScannerViewModel>()

    /** The scan item shows only where a card scanner is available. */
    fun updateMenuItems(next: MenuItem, scanner: MenuItem) {
        next.isVisible = true
        scanner.isVisible = (scannerViewModel.value as CreditCardScannerViewModel).creditCardScannerHelper.isAvailable
    }
}
