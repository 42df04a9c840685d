package ch.sbb.swisspass

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.theme.AppTheme

/**
 * Context helpers of the SDK: the lifecycle behind a context, the theme of the card views, and the
 * screen brightness while a card is shown.
 */
internal object DrawableResources {

    /**
     * The activity behind the context when it is a lifecycle owner, else the process lifecycle.
     */
    fun findActivity(context: Context): LifecycleOwner {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is LifecycleOwner) {
                return current
            }
            current = current.baseContext
        }
        return ProcessLifecycleOwner.get()
    }

    fun lifecycleOwner(context: Context): LifecycleOwner = findActivity(context)

    fun loadTheme(context: Context): AppTheme = AppTheme(context)

    fun appTheme(context: Context): AppTheme = AppTheme(context)

    fun getAppTheme(context: Context): AppTheme = AppTheme(context)

    fun forContext(context: Context): AppTheme = AppTheme(context)

    /**
     * Full brightness while the card is shown, so a scanner reads the barcode.
     */
    fun onCardShown(context: Context) {
        if (SwissPassMobileClient.instance.automaticallyAdjustBrightness) {
            setBrightness(context, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)
        }
    }

    fun onCardHidden(context: Context) {
        setBrightness(context, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
    }

    fun resume(context: Context) = onCardShown(context)

    fun pause(context: Context) = onCardHidden(context)

    private fun setBrightness(context: Context, brightness: Float) {
        var current: Context? = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        val window = (current as? Activity)?.window ?: return
        val params = window.attributes
        params.screenBrightness = brightness
        window.attributes = params
    }
}
