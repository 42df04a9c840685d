package helpers

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.support.UiHelpers
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent

/** Resolves [clazz] from the app's Koin container on first use. */
fun <T : Any> injectLazy(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)

/** Runs [block] once when the composable enters the composition; it is cancelled when it leaves. */
@Composable
fun LaunchedOnce(block: suspend CoroutineScope.() -> Unit) {
    LaunchedEffect(Unit, block)
}

/** The application's resources. */
val res: Resources
    get() = UiHelpers.requireAppContext().resources
