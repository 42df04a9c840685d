package com.zalririx.sdk.internal

class UserPaymentsProvider(
    private val module: SdkServiceModule,
    private val httpAdapterProvider: AuthorizedApiProvider,
) : ga.b_2<UserPaymentsApiImpl> {
    /**
     * Every get() builds a new UserPaymentsApiImpl around the adapter returned now.
     */
    override fun get(): UserPaymentsApiImpl {
        val httpAdapter = httpAdapterProvider.get()
        return UserPaymentsApiImpl(
            userHttpService = httpAdapter
        )
    }
}
