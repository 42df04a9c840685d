package ch.datatrans.payment

import androidx.lifecycle.ViewModelStoreOwner

/** Holds the view models of a payment screen. */
interface StoreHolder : ViewModelStoreOwner
