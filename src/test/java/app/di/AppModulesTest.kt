/*
 * Starts Koin with the modules that overridable() returns under Robolectric, then checks the
 * OkHttpClient.Builder it provides and the full interceptor chain that
 * ApiClient.createOkHttpClient(true) builds. Both comparisons are of lists of classes, so they
 * check order as well as membership.
 */
package app.di

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import app.network.ApiClient
import app.network.AuthInterceptor
import app.network.ClientIdInterceptor
import app.network.CombinedSourceObserver
import app.network.LanguageInterceptor
import app.network.TestDataTimeoutInterceptor
import ch.mnc.zvv.oneapp.business.overridable
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppModulesTest {

    /**
     * Koin's context is global, so stopping it after each test lets the next startKoin begin
     * without one already running.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun theAppsModulesBuildTheApiClientWithItsInterceptorsInOrder() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(overridable())
        }

        // The builder from Koin holds only the logging interceptor and CombinedSourceObserver.
        // OkHttp runs interceptors in the order interceptors() lists them.
        val builder = KoinJavaComponent.get<OkHttpClient.Builder>(OkHttpClient.Builder::class.java)
        assertEquals(listOf(HttpLoggingInterceptor::class, CombinedSourceObserver::class), builder.interceptors().map { it::class })
        // The app is not debuggable here, so no request or response is logged.
        assertEquals(HttpLoggingInterceptor.Level.NONE, (builder.interceptors()[0] as HttpLoggingInterceptor).level)
        // A factory: each caller configures a builder of its own.
        assertNotSame(builder, KoinJavaComponent.get<OkHttpClient.Builder>(OkHttpClient.Builder::class.java))

        // The client built with true lists the same two first, then the auth, client id, language
        // and test data timeout interceptors, in that order.
        assertEquals(
            listOf(HttpLoggingInterceptor::class, CombinedSourceObserver::class, AuthInterceptor::class, ClientIdInterceptor::class,
                LanguageInterceptor::class, TestDataTimeoutInterceptor::class),
            ApiClient.createOkHttpClient(true).interceptors.map { it::class },
        )
    }
}
