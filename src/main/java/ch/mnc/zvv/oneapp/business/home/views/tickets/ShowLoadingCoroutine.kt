/*
 * Shows a please-wait message as the stop name and marks the view not ready. It then waits for the
 * app scope and collects hint resource IDs until the flow ends.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import androidx.compose.foundation.text.input.internal.c_2
import androidx.glance.appwidget.protobuf.m0_2
import ch.mnc.zvv.oneapp.business.common.AppGlobals
import ch.mnc.zvv.oneapp.integration.R

context(sharedState: TicketsViewModel)
suspend fun showLoading()
{
	sharedState.stopName.emit(m0_2.i(R.string.alert_please_wait_message, "getString(...)"))

	sharedState.isReady.emit(false)

	AppGlobals.scope.awaitReady()

	sharedState.hintResIdFlow.collect(c_2(sharedState, 15))
}
