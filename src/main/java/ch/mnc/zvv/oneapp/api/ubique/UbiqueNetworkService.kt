/*
 * Lazily builds one shared Retrofit client for UbiqueApi. It pulls the Context, an OkHttpClient
 * builder and Gson from Koin, and attaches a disk cache under the app cache directory.
 */
package ch.mnc.zvv.oneapp.api.ubique

import android.content.Context
import com.google.gson.Gson
import di.Injector
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

object UbiqueNetworkService {

    private lateinit var retrofit: Retrofit
    /**
     * Null until the first api call; every later call returns this same instance.
     */
    private var api: UbiqueApi? = null

    /**
     * Synchronized so concurrent first calls build only one instance; baseUrl is used only on the
     * first call and ignored on later calls.
     */
    @Synchronized
    fun api(baseUrl: String): UbiqueApi {
        if (api == null) {
            // Builds the client and the API once, blocking the caller until done
            runBlocking {
                val context = Injector.getFromKoin(null, Context::class.java) as Context
                val cache = Cache(File(context.cacheDir, "http_cache"), 10L * 1024 * 1024) // 10 MB cache
                val okHttpClientBuilder = Injector.getFromKoin(null, OkHttpClient.Builder::class.java) as OkHttpClient.Builder
                // The cache is set before build, so this client stores responses in the http_cache
                // directory.
                val okHttpClient = okHttpClientBuilder.cache(cache).build()
                val gson = Injector.getFromKoin(null, Gson::class.java) as Gson

                retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()

                api = retrofit.create(UbiqueApi::class.java)
            }

            return api!!
        } else {
            return api!!
        }
    }
}
