/*
 * Reflective read-only property whose getter and delegate are created lazily and then cached;
 * reading the value through get or invoke calls the getter.
 */
package reflection

import descriptors.PropertyDescriptor
import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlin.reflect.KProperty0

open class PropertyGetterImpl : KPropertyImpl<Any?>, KProperty0<Any?> {
    constructor(
        container: KDeclarationContainer,
        descriptor: PropertyDescriptor
    ) : super(container, descriptor)

    constructor(
        container: KDeclarationContainer,
        name: String,
        signature: String,
        boundReceiver: Any?
    ) : super(container, name, signature, boundReceiver)

    /**
     * PUBLICATION mode lets concurrent first reads each build a GetterImpl, but only one is kept
     * and returned afterwards.
     */
    private val getterLazy = lazy(PUBLICATION) { GetterImpl(this) }
    final override val getter get() = getterLazy.value
    final override fun getDelegate(): Any? = delegateLazy.value
    private val delegateLazy = lazy(PUBLICATION) { accessor }

    final override fun get() = getter.call()
    final override fun invoke() = get()
    final override fun caller() = getter

}
