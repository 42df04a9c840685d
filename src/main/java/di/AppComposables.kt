package di

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/**
 * What the app's classes resolve from Koin, which App.onCreate starts, and the small resource helpers
 * beside it.
 */
object AppComposables {

    /** The listener that BaseApplication registers for the activities and removes again. */
    @JvmField
    var sharedCache: Any? = null

    /** Parameters for a definition: the holder that the function gives, or its value as the one parameter. */
    private fun parameters(parameters: (() -> Any?)?): (() -> ParametersHolder)? = parameters?.let {
        { it().let { value -> value as? ParametersHolder ?: parametersOf(value) } }
    }

    @JvmStatic
    fun <T : Any> lazyInject(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)

    inline fun <reified T : Any> lazyInject(): Lazy<T> = lazyInject(T::class.java)

    @JvmStatic
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)

    @JvmStatic
    fun <T : Any> getFromKoin(qualifier: Qualifier?, clazz: Class<T>): T = KoinJavaComponent.get(clazz, qualifier)

    inline fun <reified T : Any> getFromKoin(): T = getFromKoin(null, T::class.java)

    @JvmStatic
    fun <T : Any> getInstance(qualifier: Qualifier?, clazz: Class<T>): T = KoinJavaComponent.get(clazz, qualifier)

    /** The instance of clazz, made with the parameters that the function gives. */
    @JvmStatic
    fun <T : Any> get(parameters: (() -> Any?)?, clazz: Class<T>): T = KoinJavaComponent.get(clazz, null, parameters(parameters))

    inline fun <reified T : Any> get(): T = getFromKoin(null, T::class.java)

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun resolve(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    @JvmStatic
    fun loadDrawable(context: Context, @DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    /** Runs the work on a new thread with the given name. */
    @JvmStatic
    fun postToNewThread(work: Runnable, name: String) = Thread(work, name).start()
}
