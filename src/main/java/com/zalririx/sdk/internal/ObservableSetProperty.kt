/*
 * A property delegate for the warning set that passes the new set to the owner's listener after
 * each assignment.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ObservableSetProperty(
    initialValue: LinkedHashSet<JourneyTracking.Warning>,
    private val owner: WarningManager
) :
    ObservableProperty<MutableSet<JourneyTracking.Warning>>(initialValue) {

    /**
     * Runs only when the property is reassigned, not when the set is changed in place. An equal
     * set or a null listener produces no callback.
     */
    override fun afterChange(
        property: KProperty<*>,
        oldValue: MutableSet<JourneyTracking.Warning>,
        newValue: MutableSet<JourneyTracking.Warning>
    ) =
        if (oldValue != newValue) {
            owner.listener?.onWarningsUpdated(newValue) ?: Unit
        } else Unit
}
