package ch.datatrans.payment

/**
 * Supplies the StoreHolder that serves as the ViewModelStoreOwner.
 */
internal class OwnerSupplier(private val owner: StoreHolder) : Function0<StoreHolder> {
    /**
     * Returns the same holder on every call; nothing is created or cached here.
     */
    override fun invoke() = owner
}
