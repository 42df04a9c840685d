package shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.traffic.TrafficScreenViewModel
import org.koin.java.KoinJavaComponent

object AppComponents {

    /** The instance of the class that the app's modules define, created when first read. */
    @JvmStatic
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)

    /** The traffic screen; see [composables.AppComposables.TrafficScreen]. */
    @JvmStatic
    @Composable
    fun TrafficScreen(viewModel: TrafficScreenViewModel, modifier: Modifier = Modifier) = composables.AppComposables.TrafficScreen(viewModel, modifier)
}
