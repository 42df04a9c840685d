package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import ch.mnc.zvv.oneapp.business.home.views.HomeScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.TimetableScreenViewModel as TimetableViewModel
import kotlinx.coroutines.CoroutineScope

internal class HomeScreenContent(
    private val pagerState: PagerState,
    private val selectedTab: Int,
    private val statusInfos: List<Pair<String, Boolean>>,
    private val services: List<Float>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: HomeViewModel,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val timetableViewModel: TimetableViewModel,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        // Mask 3 keeps the two low flag bits. Only the value 2 together with z() skips everything
        // below.
        if ((n and 3) == 2 && (composer as androidx.compose.runtime.u_2).z()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.q_2.a
            val fullWidth: androidx.compose.ui.t = androidx.compose.foundation.layout.m1_2.c(modifier, 1.0f)
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.i_2.c, androidx.compose.ui.b_2.m, composer, 0
            )
            // The key hash is read before the node is emitted and compared with K() further down.
            val keyHash: Int = androidx.compose.runtime.c_2.r(composer)
            val composerImpl = composer as androidx.compose.runtime.u_2
            val compositionLocals = composerImpl.l()
            val composedModifier = androidx.compose.ui.a_2.c(composer, fullWidth)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            // Emits the column layout node
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, compositionLocals)
            val setKeyHash = androidx.compose.ui.node.m_2.j
            // The key hash is written when R is set or when K() differs from keyHash. Otherwise it
            // is left alone.
            if (composerImpl.R || composerImpl.K() != keyHash) {
                unnamed.a_2.v(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, composedModifier)
            // The first child fills the full width. It hosts the tab content built from the same
            // pagerState the pager below uses.
            androidx.compose.foundation.layout.b_2.a(
                androidx.compose.foundation.layout.m1_2.c(modifier, 1.0f), null, false,
                b0.f_2.e(
                    -371169932,
                    HomeBoxContent(pagerState, selectedTab, statusInfos, services, coroutineScope),
                    composer
                ),
                composer, 3078, 6
            )
            val alignment: androidx.compose.ui.i_2 = androidx.compose.ui.b_2.j
            // The pager gets the same pagerState object as the box above, so the tabs and the
            // pages are driven by one state. Its content is HomePagerContent2.
            a.a_2.i(
                pagerState,
                androidx.compose.foundation.layout.m1_2.c(androidx.compose.foundation.layout.m1_2.r(modifier), 1.0f),
                null, null, 0, 0.0f, alignment,
                null, false, false, null, null, null,
                b0.f_2.e(266060480, HomePagerContent2(viewModel, homeScreenViewModel, timetableViewModel), composer),
                composer, 1572912, 3072, 8124
            )
            // Reached once per run of the else branch, after both children are emitted.
            composerImpl.q(true)
        }
    }
}
