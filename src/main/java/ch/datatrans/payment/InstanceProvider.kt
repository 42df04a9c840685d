/*
 * A zero-argument function that returns the instance fixed at construction on every call.
 */
package ch.datatrans.payment

import kotlin.jvm.internal.Lambda

class InstanceProvider<T>(
    @JvmField val instance: T
) : Lambda<T>(0), () -> T {

    override fun invoke(): T {
        return instance
    }
}
