// The kind of DispatchingAction that no caller builds (kind 1), moved unchanged from DispatchingAction.invoke;
// left out of the build.
package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.content.Context
import androidx.compose.runtime.State as r3_2
import ch.mnc.zvv.oneapp.models.Stop

            1 -> {
                val context = p0 as Context
                val state = p1 as r3_2<*>
                io.sentry.config.a_2.M(context, state.value as Stop?)
                return Unit
            }
