package ch.mnc.zvv.oneapp.business.common

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Creates the backend specific stop search view model and its parameters.
 */
class SearchStopViewModelProvider(private val owner: BaseRequestActivity,
                                  private val kind: Int) : () -> Any {
    /**
     * kind 0 returns the stop search view model. kind 1 returns parameters with a null second
     * value; any other kind returns the request alone.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // request type ordinals that are searched with HAFAS
                val backend = when (owner.request.ordinal) {
                    // All other ordinals, namely 0, 1 and 12 to 15, and any above 20, are searched
                    // with NOVA.
                    2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 16, 17, 18, 19, 20 -> Backend.HAFAS
                    else -> Backend.NOVA
                }
                val viewModel: StopSearchViewModel = when (backend) {
                    // The HAFAS view model takes a second, null parameter (no designated stop); the
                    // NOVA one takes only the request.
                    Backend.NOVA -> owner.getViewModel<NovaStopSearchViewModel> { parametersOf(owner.request) }
                    Backend.HAFAS -> owner.getViewModel<HafasStopSearchViewModel> { parametersOf(owner.request, null) }
                }
                viewModel
            }
            1 -> parametersOf(owner.request, null)
            else -> parametersOf(owner.request)
        }
    }
}
