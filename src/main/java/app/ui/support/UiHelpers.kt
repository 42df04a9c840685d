package app.ui.support

import android.animation.LayoutTransition
import android.content.ComponentCallbacks
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.ext.android.getKoinScope as koinScopeOf
import org.koin.core.scope.Scope

/**
 * The application context that App.onCreate sets, and the small view helpers the screens share.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
object UiHelpers {

    /** Set once by App.onCreate (and again when the language changes). */
    @JvmStatic
    lateinit var appContext: Context

    @JvmStatic
    fun requireAppContext(): Context = appContext

    @JvmStatic
    @JvmName("appContextOf")
    fun getAppContext(): Context = appContext

    @JvmStatic
    fun uiAppContext(): Context = appContext

    @JvmStatic
    fun applicationContext(): Context = appContext.applicationContext ?: appContext

    @JvmStatic
    fun getKoinScope(callbacks: ComponentCallbacks): Scope = callbacks.koinScopeOf()

    @JvmStatic
    fun getLayoutInflater(view: View): LayoutInflater = LayoutInflater.from(view.context)

    /** Animates the children of viewGroup as they appear, disappear or change size. */
    @JvmStatic
    fun enableLayoutTransitions(viewGroup: ViewGroup) {
        val transition = viewGroup.layoutTransition ?: LayoutTransition().also { viewGroup.layoutTransition = it }
        transition.enableTransitionType(LayoutTransition.CHANGING)
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * appContext.resources.displayMetrics.density + 0.5f).toInt()

    /** Two ints in one long, the first in the high half, as compose packs offsets and sizes. */
    @JvmStatic
    fun packIntPair(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL)
}
