package app.di

import app.network.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/** Marks the API instance whose client fails every call with a simulated data timeout (a test task). */
const val ZVV_T = "ZVV_T"

fun <T : Any> lazyInject(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)

/** The instance of clazz from Koin, built with the given parameters. */
fun <T : Any> inject(clazz: Class<T>, qualifier: Qualifier? = null, parameters: (() -> ParametersHolder)? = null): T =
    KoinJavaComponent.get(clazz, qualifier, parameters)

/** The parameters of the Retrofit definition for an API: its client, which fails with a data timeout for [ZVV_T]. */
fun parameterSetOf(api: String): ParametersHolder = parametersOf(ApiClient.createOkHttpClient(api == ZVV_T))
