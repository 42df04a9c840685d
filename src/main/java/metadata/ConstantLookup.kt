/*
 * Picks a constant table by index: 0 reads the observer's propertyConstants, any other index reads
 * defaultValueConstants, keyed by the given PassListContinuation.
 */
package metadata

class ConstantLookup(@JvmField val index: Int) : (CombinedSourceObserver, PassListContinuation) -> Any? {
    override fun invoke(observer: CombinedSourceObserver, key: PassListContinuation): Any? = when (index) {
        0 -> observer.propertyConstants[key]
        else -> observer.defaultValueConstants[key]
    }

    companion object {
        @JvmField
        val INDEX_ZERO = ConstantLookup(0)
        @JvmField
        val INDEX_ONE = ConstantLookup(1)
    }
}
