// Kinds of ActivityResultHandler that no caller builds (only kind 0 is built, by TripDetailViews), moved
// unchanged from ActivityResultHandler.invoke; left out of the build.
package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import com.zalririx.sdk.internal.M4
import com.zalririx.sdk.internal.be_2
import com.zalririx.sdk.internal.mf_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.r1_2
import kotlinx.coroutines.flow.s1_2

    else -> M4.a(first as s1_2, second as f4.a_2, third as CoroutineScope, fourth as r1_2, fifth as mf_2, result as be_2)
