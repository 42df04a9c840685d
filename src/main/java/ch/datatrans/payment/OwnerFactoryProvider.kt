/*
 * Returns the PaymentHost's default ViewModelProvider.Factory, reading it anew on each invocation.
 */
package ch.datatrans.payment

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class OwnerFactoryProvider(
    @JvmField val host: PaymentHost
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return host.defaultViewModelProviderFactory
    }
}
