/*
 * Implements an RxJava predicate and function in one class, with the kind value chosen by a shared
 * companion instance. As a filter, kind 2 accepts only DragPositionEvent values, and every other
 * kind accepts present Optionals. As a mapper, every kind unwraps an Optional.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import com.ralderel.sdk.core.internal.ui.dragabble.DragPositionEvent
import io.reactivex.rxjava3.functions.Predicate as Filter
import io.reactivex.rxjava3.functions.Function as Mapper
import java.util.Optional

// Shared implementation; kind selects which check and mapping an instance applies.
internal class OptionalFilterMapper(private val kind: Int) : Mapper<Any, Any>, Filter<Any> {

    companion object {
        @JvmField val OPTIONAL_PRESENT: OptionalFilterMapper = OptionalFilterMapper(0)
        @JvmField val OPTIONAL_ACTIVITY: OptionalFilterMapper = OptionalFilterMapper(1)
        @JvmField val DRAGGABLE_OVERLAY: OptionalFilterMapper = OptionalFilterMapper(2)
        @JvmField val OPTIONAL_UNWRAP: OptionalFilterMapper = OptionalFilterMapper(3)
        @JvmField val OPTIONAL_PASS: OptionalFilterMapper = OptionalFilterMapper(4)
    }

    override fun test(t: Any): Boolean {
        return when (kind) {
            // Any kind other than 2 casts its input to Optional, so a non-Optional input throws
            // ClassCastException.
            0 -> (t as Optional<*>).isPresent
            2 -> t is DragPositionEvent
            else -> (t as Optional<*>).isPresent
        }
    }

    override fun apply(t: Any): Any {
        return when (kind) {
            // get() throws NoSuchElementException on an empty Optional. Streams should therefore
            // apply the presence filter before this mapping.
            1 -> (t as Optional<*>).get()
            else -> (t as Optional<*>).get()
        }
    }
}
