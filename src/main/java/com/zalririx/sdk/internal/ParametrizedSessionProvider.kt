/*
 * Builds a new HeaderInterceptor2 from the app context and the current SDK parameters on each
 * get(); a parameters object of another type throws ClassCastException.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import app.provider.ScopedProvided

internal class ParametrizedSessionProvider(
    private val component: SdkServiceModule,
    private val parametersProvider: ParametersProvider
) : ScopedProvided<Any> {

    override fun get(): Any {
        val parameters = parametersProvider.get() as ZalririxSdkParameters
        return HeaderInterceptor2(component.appContext, parameters)
    }
}
