/*
 * Runs the block once and stores its return value in the shared reference holder.
 */
package com.ralderel.sdk.core.internal.utils

import kotlin.jvm.internal.Ref

internal fun RunBlockContinuation(result: Ref.ObjectRef<Any?>, block: () -> Any?) {
    result.element = block()
}
