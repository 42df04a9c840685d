/*
 * Supplies the view model factory lazily. It uses the resolved owner's default factory when the
 * owner provides one, otherwise the CardPagerAdapter's own default factory.
 */
package ch.datatrans.payment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryLambda(
    private val owner: CardPagerAdapter,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        (this.viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: this.owner.defaultViewModelProviderFactory
}
