package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters

class JourneyStateAwareFactory(
    private val factoryOwner: PlaceholderMarker,
    private val parametersProvider: ParametersProvider,
    private val journeyStateInformerProvider: ScopedProvided<JourneyStateHolder>
) : ScopedProvided<StationLookupSwitch> {
    /**
     * Builds a new StationLookupSwitch on every call. The cast throws ClassCastException if the
     * provider returns anything other than ZalririxSdkParameters.
     */
    override fun get(): StationLookupSwitch {
        val zalririxSdkParameters = parametersProvider.get() as ZalririxSdkParameters
        val journeyStateInformer = journeyStateInformerProvider.get()
        return StationLookupSwitch(
            zalririxSdkParameters,
            journeyStateInformer
        )
    }
}
